package app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import activityresult.ResultLauncher;
import app.platform.ImageCodec;
import base.LazyHolder;
import channels.MethodResultSink;
import channels.PlatformChannel;
import collections.Lists;
import engine.Engine;
import host.HostActivity;
import messaging.ChannelRegistry;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.geometry.Geometry;
import org.opencv.imgproc.Imgproc;
import refs.PendingResult;
import settings.FlagSource;
import vision.Contour;
import vision.Point;
import vision.Polygon;
import vision.Size;

/**
 * Static helpers: crops a document photo to its four-corner outline, and registers the host's
 * platform channels.
 */
public abstract class DocScanner {
    /**
     * Gates cropDocument. While it yields false, no decoding or image work happens.
     */
    public static final LazyHolder scanEnabled = new LazyHolder(new FlagSource(8));

    /**
     * Returns JPEG bytes of the warped quad, or null when the flag is off, the bytes do not
     * decode, no four-point contour qualifies, or the quad collapses. jpegBytes must be non-null
     * once the flag is on.
     */
    public static final byte[] cropDocument(byte[] jpegBytes) {
        if (!((Boolean) scanEnabled.getValue()).booleanValue()) {
            return null;
        }
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        if (decodeByteArray == null) {
            return null;
        }
        Mat mat = new Mat();
        Utils.a(decodeByteArray, mat);
        Mat mat2 = new Mat();
        Imgproc.c(mat, mat2);
        Imgproc.b(mat2, mat2, new Size(5.0d, 5.0d));
        Mat mat3 = new Mat();
        Imgproc.a(mat2, mat3);
        Imgproc.d(mat3, mat3, new Mat());
        List contours = new ArrayList();
        Imgproc.e(mat3, contours, new Mat());
        // Minimum contour value: the product of the two values later used as bitmap width and
        // height, times 0.2. For example, 1000 by 2000 gives 400000.
        double d = (double) mat.i() * mat.b() * 0.2d;
        int size = contours.size();
        Point[] pointArr = null;
        // Value of the best accepted contour so far. At 0, the first qualifying contour wins.
        double d2 = 0.0d;
        // Keep the largest contour that covers at least a fifth of the image and simplifies to four corners.
        for (int index = 0; index < size; index++) {
            Contour contour = (Contour) contours.get(index);
            double c = Geometry.c(contour);
            // A tie with the current best keeps the earlier contour. d2 only rises when a contour
            // reduces to four points, so a larger non-quad does not raise the bar.
            if (!(c < d) && !(c <= d2)) {
                int count = (int) contour.j();
                Point[] points = new Point[count];
                if (count != 0) {
                    int[] coords = new int[count * 2];
                    contour.f(coords);
                    for (int k = 0; k < count; k++) {
                        int offset = k * 2;
                        points[k] = new Point(coords[offset], coords[offset + 1]);
                    }
                }
                Polygon polygon = new Polygon(Arrays.copyOf(points, count));
                double jpg13 = Geometry.b(polygon);
                Polygon apprx = new Polygon();
                // Tolerance is 2% of what Geometry.b returns for the polygon: 1000 gives 20.
                Geometry.a(polygon, apprx, jpg13 * 0.02d);
                int approxCount = (int) apprx.j();
                Point[] appxPoints = new Point[approxCount];
                if (approxCount != 0) {
                    float[] approxCoords = new float[approxCount * 2];
                    apprx.e(approxCoords);
                    for (int k = 0; k < approxCount; k++) {
                        int offset = k * 2;
                        appxPoints[k] = new Point(approxCoords[offset], approxCoords[offset + 1]);
                    }
                }
                if (approxCount == 4) {
                    pointArr = appxPoints;
                    d2 = c;
                }
            }
        }
        if (pointArr == null) {
            return null;
        }
        // Corners: smallest and largest x + y, smallest and largest y - x.
        Point minSum = null;
        if (pointArr.length != 0) {
            minSum = pointArr[0];
            double best = minSum.x + minSum.y;
            for (int k = 1; k < pointArr.length; k++) {
                Point candidate = pointArr[k];
                double value = candidate.x + candidate.y;
                if (Double.compare(best, value) > 0) {
                    minSum = candidate;
                    best = value;
                }
            }
        }
        Point maxSum = null;
        if (pointArr.length != 0) {
            maxSum = pointArr[0];
            double best = maxSum.x + maxSum.y;
            for (int k = 1; k < pointArr.length; k++) {
                Point candidate = pointArr[k];
                double value = candidate.x + candidate.y;
                if (Double.compare(best, value) < 0) {
                    maxSum = candidate;
                    best = value;
                }
            }
        }
        Point minDiff = null;
        if (pointArr.length != 0) {
            minDiff = pointArr[0];
            double best = minDiff.y - minDiff.x;
            for (int k = 1; k < pointArr.length; k++) {
                Point candidate = pointArr[k];
                double value = candidate.y - candidate.x;
                if (Double.compare(best, value) > 0) {
                    minDiff = candidate;
                    best = value;
                }
            }
        }
        Point maxDiff = null;
        if (pointArr.length != 0) {
            maxDiff = pointArr[0];
            double best = maxDiff.y - maxDiff.x;
            for (int k = 1; k < pointArr.length; k++) {
                Point candidate = pointArr[k];
                double value = candidate.y - candidate.x;
                if (Double.compare(best, value) < 0) {
                    maxDiff = candidate;
                    best = value;
                }
            }
        }
        // Image y grows downward, so this order is top-left, top-right, bottom-right, bottom-left.
        // For the square (0,0),(10,0),(10,10),(0,10), the sums are 0,10,20,10 and y-x is
        // 0,-10,0,10. Ties keep the earliest point, so one point can fill two roles.
        List ordered = Lists.of(new Point[]{minSum, minDiff, maxSum, maxDiff});
        Point tl = (Point) ordered.get(0);
        Point tr = (Point) ordered.get(1);
        Point br = (Point) ordered.get(2);
        Point bl = (Point) ordered.get(3);
        // The longer of each opposite edge pair, truncated: 99.6 becomes 99.
        int width = (int) Math.max(distance(br, bl), distance(tr, tl));
        int height = (int) Math.max(distance(tr, br), distance(tl, bl));
        // Bitmap.createBitmap rejects a zero width or height.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Targets end at width-1 and height-1 so the quad maps onto exactly width by height
        // pixels.
        Mat dsize = Geometry.d(
                new Polygon(new Point[]{tl, tr, br, bl}),
                new Polygon(new Point[]{
                        new Point(0.0d, 0.0d),
                        new Point(width - 1.0d, 0.0d),
                        new Point(width - 1.0d, height - 1.0d),
                        new Point(0.0d, height - 1.0d)
                }));
        Mat mat4 = new Mat();
        Imgproc.f(mat, mat4, dsize, new Size(width, height));
        Bitmap createBitmap = Bitmap.createBitmap(mat4.b(), mat4.i(), Bitmap.Config.ARGB_8888);
        Utils.b(createBitmap, mat4);
        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream2);
        return byteArrayOutputStream2.toByteArray();
    }

    /**
     * Euclidean distance. Math.hypot avoids overflow in the intermediate squares.
     */
    public static final double distance(Point point1, Point point2) {
        return Math.hypot(point1.x - point2.x, point1.y - point2.y);
    }

    /**
     * Takes the waiting sink and clears both holders before replying, so a second result finds
     * nothing to answer. A null str is passed on as is.
     */
    public static final void completePending(PendingResult pendingResult, PendingResult pendingResult2, String str) {
        MethodResultSink pendingForeground = (MethodResultSink) pendingResult.value;
        pendingResult.value = null;
        pendingResult2.value = null;
        if (pendingForeground != null) {
            pendingForeground.reply(str);
        }
    }

    /**
     * The WidgetChannelHandler index selects each channel's behaviour. Both launchers share the
     * two PendingResult holders, and the two FileIoHandlers receive them in swapped order.
     */
    public static final void registerChannels(Engine flutterEngine, HostActivity activity) {
        ChannelRegistry s = flutterEngine.executor.messenger;
        new PlatformChannel(s, "com.tordaria.kakeibo/webp").setHandler(new ImageCodec(10));
        new PlatformChannel(s, "com.tordaria.kakeibo/siri").setHandler(new WidgetChannelHandler(activity, 0));
        new PlatformChannel(s, "com.tordaria.kakeibo/review").setHandler(new WidgetChannelHandler(activity, 1));
        new PlatformChannel(s, "com.tordaria.kakeibo/docscan").setHandler(new WidgetChannelHandler(activity, 2));
        PendingResult pendingResult = new PendingResult();
        PendingResult pendingResult2 = new PendingResult();
        ResultLauncher pickFile = activity.registerForResult(new androidx.fragment.app.O_2(1), new FileIoHandler(pendingResult2, activity, pendingResult));
        ResultLauncher saveFile = activity.registerForResult(new androidx.fragment.app.O_2(2), new FileIoHandler(activity, pendingResult, pendingResult2));
        ChannelRegistry s2 = s;
        new PlatformChannel(s2, "com.tordaria.kakeibo/filepicker").setHandler(new PendingRequestCallback(pendingResult, pendingResult2, pickFile, saveFile));
        new PlatformChannel(s2, "com.tordaria.kakeibo/quickcard").setHandler(new WidgetChannelHandler(activity, 3));
    }
}
