package app.telemetry;

import static org.junit.Assert.assertEquals;

import camera.*;
import capture.ImageReaderHolder;
import image.*;
import imaging.ImageBuffer;
import java.util.ArrayList;
import java.util.List;
import metadata.CaptureResultWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraFramesTest {
  private final List<Object> closed = new ArrayList<>();

  private FrameImage frame(boolean settled) {
    CaptureMetadata result = new CaptureMetadata() {
      public FocusState getFocusState() { return FocusState.PASSIVE_FOCUSED; }
      public ExposureState getExposureState() { return settled ? ExposureState.CONVERGED : ExposureState.SEARCHING; }
      public WhiteBalanceState getWhiteBalanceState() { return WhiteBalanceState.CONVERGED; }
    };
    return new FrameImage() {
      public FrameInfo getFrameInfo() { return new CaptureResultWrapper(result); }
      public void close() { closed.add(this); }
    };
  }

  @Test
  public void onlySettledFramesAreBufferedAndTheOldestBeyondThreeIsClosed() {
    ImageBuffer buffer = new ImageBuffer(new Object());
    TaskDispatcher zsl = new TaskDispatcher(0, new ImageReaderHolder(buffer));
    List<FrameImage> frames = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      FrameImage frame = frame(i != 1);
      frames.add(frame);
      zsl.onImageAvailable(() -> frame);
    }
    assertEquals(List.of(frames.get(4), frames.get(3), frames.get(2)), new ArrayList<>(buffer.frames));
    assertEquals(List.of(frames.get(1), frames.get(0)), closed);
  }
}
