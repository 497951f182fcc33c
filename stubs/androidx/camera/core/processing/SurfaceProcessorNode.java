// Stand-in for CameraX's SurfaceProcessorNode (CameraX is not served): the node's processor.
package androidx.camera.core.processing;

public class SurfaceProcessorNode {
  public final SurfaceProcessorInternal processor;

  public SurfaceProcessorNode(SurfaceProcessorInternal processor) {
    this.processor = processor;
  }
}
