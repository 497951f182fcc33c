/*
 * Crops a photographed document out of JPEG bytes and returns the flattened page as new JPEG
 * bytes. The work runs only when the lazy scanEnabled flag is true. It finds edges in a blurred
 * grayscale copy, keeps the largest outline that reduces to four corners, orders those corners and
 * perspective-warps the image onto an upright rectangle, returning null at each point where no
 * usable page is found. The same class also registers the Flutter method channels, giving the save
 * and pick launchers one shared pair of pending holders that completePending answers and clears.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.platform.ImageCodec;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import settings.FlagSource;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;

public abstract class DocScanner {
    /**
     * Evaluated on the first read in cropDocument and cached by Lazy after that; the value is cast
     * to Boolean, so it must yield one.
     */
    public static final Lazy scanEnabled = LazyKt.lazy(new FlagSource(8));

    /**
     * jpegBytes must be non-null, since its length is read before any check. Each early exit
     * returns null: flag off, undecodable bytes, no four-corner outline, or a collapsed quad.
     */
    public static final byte[] cropDocument(byte[] jpegBytes) {
        if (!((Boolean) scanEnabled.getValue()).booleanValue()) {
            return null;
        }
        // decodeByteArray returns null rather than throwing when the bytes are not a decodable
        // image, which the next check turns into a null result.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        if (bitmap == null) {
            return null;
        }
        Mat image = new Mat();
        // Converts to an RGBA Mat; the bitmap is recycled at once because only the Mat is used for
        // detection and warping.
        Utils.bitmapToMat(bitmap, image);
        bitmap.recycle();
        Mat gray = new Mat();
        Imgproc.cvtColor(image, gray, Imgproc.COLOR_RGBA2GRAY);
        // A 5x5 kernel with sigma 0 lets OpenCV derive sigma from the kernel size; the smoothing
        // keeps texture noise from turning into Canny edges.
        Imgproc.GaussianBlur(gray, gray, new Size(5.0d, 5.0d), 0.0d);
        Mat edges = new Mat();
        // 75 and 200 are Canny's low and high hysteresis thresholds; dilating with an empty kernel
        // uses OpenCV's default 3x3 element to close small gaps so page borders form closed
        // contours.
        Imgproc.Canny(gray, edges, 75.0d, 200.0d);
        Imgproc.dilate(edges, edges, new Mat());
        List contours = new ArrayList();
        // RETR_LIST returns every contour with no nesting, and CHAIN_APPROX_SIMPLE keeps only
        // segment endpoints, which keeps the point copies below short.
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        // The detection Mats are freed here; image must stay alive because the warp reads from it.
        gray.release();
        edges.release();
        // Minimum contour area: the product of the two values later used as bitmap width and
        // height, times 0.2. For example, 1000 by 2000 gives 400000.
        double minArea = (double) image.rows() * image.cols() * 0.2d;
        int size = contours.size();
        Point[] bestQuad = null;
        // Area of the best accepted contour so far. At 0, the first qualifying contour wins.
        double bestArea = 0.0d;
        // Keep the largest contour that covers at least a fifth of the image and simplifies to four corners.
        for (int index = 0; index < size; index++) {
            MatOfPoint contour = (MatOfPoint) contours.get(index);
            double area = Imgproc.contourArea(contour);
            // A tie with the current best keeps the earlier contour. bestArea only rises when a contour
            // reduces to four points, so a larger non-quad does not raise the bar.
            if (!(area < minArea) && !(area <= bestArea)) {
                // Contour points come back as interleaved int x,y pairs; an empty contour leaves
                // points as a zero-length array.
                int count = (int) contour.total();
                Point[] points = new Point[count];
                if (count != 0) {
                    int[] coords = new int[count * 2];
                    contour.get(0, 0, coords);
                    for (int k = 0; k < count; k++) {
                        int offset = k * 2;
                        points[k] = new Point(coords[offset], coords[offset + 1]);
                    }
                }
                // Rebuilt as a float point Mat because arcLength and approxPolyDP work on
                // MatOfPoint2f here.
                MatOfPoint2f polygon = new MatOfPoint2f(Arrays.copyOf(points, count));
                double perimeter = Imgproc.arcLength(polygon, true);
                MatOfPoint2f approx = new MatOfPoint2f();
                // Tolerance is 2% of the polygon's perimeter: 1000 gives 20.
                Imgproc.approxPolyDP(polygon, approx, perimeter * 0.02d, true);
                int approxCount = (int) approx.total();
                Point[] approxPoints = new Point[approxCount];
                if (approxCount != 0) {
                    float[] approxCoords = new float[approxCount * 2];
                    approx.get(0, 0, approxCoords);
                    for (int k = 0; k < approxCount; k++) {
                        int offset = k * 2;
                        approxPoints[k] = new Point(approxCoords[offset], approxCoords[offset + 1]);
                    }
                }
                polygon.release();
                approx.release();
                // Only an outline simplified to exactly four vertices becomes the candidate; other
                // shapes are dropped even when their area is larger.
                if (approxCount == 4) {
                    bestQuad = approxPoints;
                    bestArea = area;
                }
            }
        }
        if (bestQuad == null) {
            // image is the only native Mat still held at this point, so it is released before the
            // null return.
            image.release();
            return null;
        }
        // Corners: smallest and largest x + y, smallest and largest y - x.
        Point minSum = null;
        if (bestQuad.length != 0) {
            minSum = bestQuad[0];
            double best = minSum.x + minSum.y;
            for (int k = 1; k < bestQuad.length; k++) {
                Point candidate = bestQuad[k];
                double value = candidate.x + candidate.y;
                // Strict comparisons mean a tie keeps the earlier vertex in bestQuad order; the
                // same holds for the three searches below.
                if (Double.compare(best, value) > 0) {
                    minSum = candidate;
                    best = value;
                }
            }
        }
        Point maxSum = null;
        if (bestQuad.length != 0) {
            maxSum = bestQuad[0];
            double best = maxSum.x + maxSum.y;
            for (int k = 1; k < bestQuad.length; k++) {
                Point candidate = bestQuad[k];
                double value = candidate.x + candidate.y;
                if (Double.compare(best, value) < 0) {
                    maxSum = candidate;
                    best = value;
                }
            }
        }
        Point minDiff = null;
        if (bestQuad.length != 0) {
            minDiff = bestQuad[0];
            double best = minDiff.y - minDiff.x;
            for (int k = 1; k < bestQuad.length; k++) {
                Point candidate = bestQuad[k];
                double value = candidate.y - candidate.x;
                if (Double.compare(best, value) > 0) {
                    minDiff = candidate;
                    best = value;
                }
            }
        }
        Point maxDiff = null;
        if (bestQuad.length != 0) {
            maxDiff = bestQuad[0];
            double best = maxDiff.y - maxDiff.x;
            for (int k = 1; k < bestQuad.length; k++) {
                Point candidate = bestQuad[k];
                double value = candidate.y - candidate.x;
                if (Double.compare(best, value) < 0) {
                    maxDiff = candidate;
                    best = value;
                }
            }
        }
        // Order is top-left, top-right, bottom-right, bottom-left. For corners (0,0), (100,0),
        // (100,50), (0,50): the sums give (0,0) and (100,50), and y - x gives (100,0) as the
        // minimum of -100 and (0,50) as the maximum of 50.
        List ordered = CollectionsKt.listOf(new Point[]{minSum, minDiff, maxSum, maxDiff});
        Point tl = (Point) ordered.get(0);
        Point tr = (Point) ordered.get(1);
        Point br = (Point) ordered.get(2);
        Point bl = (Point) ordered.get(3);
        // Each side takes the longer of its two opposite edges, truncated to int; a top edge of
        // 100 and a bottom edge of 98.6 give width 100.
        int width = (int) Math.max(distance(br, bl), distance(tr, tl));
        int height = (int) Math.max(distance(tr, br), distance(tl, bl));
        // A quad whose corners coincide or collapse to under one pixel yields 0 here and is
        // rejected before the transform is built.
        if (width <= 0 || height <= 0) {
            image.release();
            return null;
        }
        // The target corners end at width-1 and height-1 so each source corner maps onto the last
        // pixel of the width-by-height output.
        Mat transform = Imgproc.getPerspectiveTransform(
                new MatOfPoint2f(new Point[]{tl, tr, br, bl}),
                new MatOfPoint2f(new Point[]{
                        new Point(0.0d, 0.0d),
                        new Point(width - 1.0d, 0.0d),
                        new Point(width - 1.0d, height - 1.0d),
                        new Point(0.0d, height - 1.0d)
                }));
        Mat warped = new Mat();
        Imgproc.warpPerspective(image, warped, transform, new Size(width, height));
        image.release();
        transform.release();
        // The bitmap is sized from the warped Mat and uses ARGB_8888 to match its four channels,
        // as matToBitmap expects equal dimensions.
        Bitmap output = Bitmap.createBitmap(warped.cols(), warped.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(warped, output);
        warped.release();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 90; the bitmap is recycled once its bytes are in the
        // stream.
        output.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        output.recycle();
        return jpeg.toByteArray();
    }

    /**
     * Straight-line distance between two points; hypot avoids overflow in the intermediate
     * squares.
     */
    public static final double distance(Point point1, Point point2) {
        return Math.hypot(point1.x - point2.x, point1.y - point2.y);
    }

    /**
     * Takes the waiting sink and clears both holders before replying, so a second result finds
     * nothing to answer. A null value is passed on as is.
     */
    public static final void completePending(Ref.ObjectRef pendingResult, Ref.ObjectRef pendingText, String value) {
        MethodChannel.Result sink = (MethodChannel.Result) pendingResult.element;
        pendingResult.element = null;
        pendingText.element = null;
        if (sink != null) {
            sink.success(value);
        }
    }

    /**
     * The WidgetChannelHandler index selects each channel's behaviour. Both launchers share the
     * pendingResult and pendingText holders, and the two FileIoHandlers receive them in swapped order.
     */
    public static final void registerChannels(FlutterEngine flutterEngine, FlutterFragmentActivity activity) {
        // Every channel below is bound to the same Dart executor messenger of this engine.
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        new MethodChannel(messenger, "com.tordaria.kakeibo/webp").setMethodCallHandler(new ImageCodec(10));
        new MethodChannel(messenger, "com.tordaria.kakeibo/siri").setMethodCallHandler(new WidgetChannelHandler(activity, 0));
        new MethodChannel(messenger, "com.tordaria.kakeibo/review").setMethodCallHandler(new WidgetChannelHandler(activity, 1));
        new MethodChannel(messenger, "com.tordaria.kakeibo/docscan").setMethodCallHandler(new WidgetChannelHandler(activity, 2));
        Ref.ObjectRef pendingResult = new Ref.ObjectRef();
        Ref.ObjectRef pendingText = new Ref.ObjectRef();
        // registerForActivityResult must run before the activity reaches STARTED, so
        // registerChannels has to be called during its setup.
        ActivityResultLauncher saveLauncher = activity.registerForActivityResult(new ActivityResultContracts.CreateDocument(), new FileIoHandler(pendingText, activity, pendingResult));
        ActivityResultLauncher pickLauncher = activity.registerForActivityResult(new ActivityResultContracts.OpenDocument(), new FileIoHandler(activity, pendingResult, pendingText));
        // Both launchers and both holders go to this handler, so a call started on this channel
        // and the launcher callback read and clear the same pending state.
        new MethodChannel(messenger, "com.tordaria.kakeibo/filepicker").setMethodCallHandler(new PendingRequestCallback(pendingResult, pendingText, saveLauncher, pickLauncher));
        new MethodChannel(messenger, "com.tordaria.kakeibo/quickcard").setMethodCallHandler(new WidgetChannelHandler(activity, 3));
    }
}
