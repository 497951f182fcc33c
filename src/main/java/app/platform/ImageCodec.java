/*
 * Collects several callback roles in one class. apply switches on kind: 9 answers an empty result,
 * 14 answers null, 16 reads transport contexts from an SQLite database, and any other kind reports
 * whether a cursor has rows. onMethodCall re-encodes image bytes as WebP on a method channel.
 * provideSurface gives a camera surface request a Surface backed by a new SurfaceTexture.
 * onComplete passes its task to HaBridge.a.
 */
package app.platform;

import core.Scope;

import camera.ApplyFunction;
import camera.SurfaceRequest;

import support.ExecutorSource;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Base64;
import android.view.Surface;

import com.huawei.agconnect.common.api.HaBridge;
import com.huawei.hmf.tasks.Task;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class ImageCodec
    implements com.huawei.hmf.tasks.OnCompleteListener,
        functions.Mapper,
        MethodChannel.MethodCallHandler,
        store.StoreFunction,
        ApplyFunction {
  // Selects which behaviour apply() runs.
  public final int kind;

  public ImageCodec(int kind) {
    this.kind = kind;
  }

  /**
   * The second argument is not stored.
   */
  public ImageCodec(int kind, Object unused) {
    this.kind = kind;
  }

  /**
   * Neither argument is kept; kind 1 takes apply's default branch, the cursor row check.
   */
  public ImageCodec(Scope scope, ops.Operation op) {
    this.kind = 1;
  }

  @Override
  public Object apply(Object input) {
    switch (this.kind) {
      case 9:
        // The cast still requires input to be null or a Void.
        Void ignored = (Void) input;
        return futures.Results.EMPTY;
      case 14:
        return null;
      case 16:
        SQLiteDatabase database = (SQLiteDatabase) input;
        // Lists each transport context that has at least one event, once; column 0, the id, is
        // selected but not read.
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
          ArrayList contexts = new ArrayList();
          while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String extras = cursor.getString(3);
            // Extras are stored as Base64 text and decoded to bytes; a null column stays null.
            builder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
            contexts.add(builder.build());
          }
          return contexts;
        } finally {
          // The cursor is closed even when building a context throws.
          cursor.close();
        }
      default:
        // Any kind other than 9, 14 or 16, kind 1 included, expects a Cursor and answers true when
        // it has at least one row.
        return ((Cursor) input).getCount() > 0;
    }
  }

  @Override
  public void onComplete(Task task) {
    HaBridge.a(task);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    Intrinsics.checkNotNullParameter(call, "call");
    if (!Intrinsics.areEqual(call.method, "encode")) {
      result.notImplemented();
      return;
    }
    byte[] bytes = (byte[]) call.argument("bytes");
    Integer qualityArg = (Integer) call.argument("quality");
    // A missing quality defaults to 80; compress reads quality on a 0 to 100 scale.
    int quality = (qualityArg != null) ? qualityArg : 80;
    if (null == bytes) {
      // Only missing bytes count as bad arguments; a missing quality does not.
      result.error("BAD_ARGS", "Expected {bytes, quality}", null);
      return;
    }

    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    if (null == bitmap) {
      // Bytes that do not decode to an image give a null success, not an error.
      result.success(null);
      return;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
    // WEBP_LOSSY exists from API 30; older versions use plain WEBP.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      format = Bitmap.CompressFormat.WEBP_LOSSY;
    } else {
      format = Bitmap.CompressFormat.WEBP;
    }
    bitmap.compress(format, quality, out);
    result.success(out.toByteArray());
  }

  @Override
  public final void provideSurface(SurfaceRequest surfaceRequest) {
    final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    // The buffer size matches the requested resolution, so frames reach the surface at that size.
    surfaceTexture.setDefaultBufferSize(surfaceRequest.resolution.getWidth(),
                                        surfaceRequest.resolution.getHeight());
    surfaceTexture.detachFromGLContext();
    Surface surface = new Surface(surfaceTexture);

    surfaceRequest.supplySurface(surface, ExecutorSource.get(), new surfaces.ReleaseCallback(
                                       1, surface,
                                       surfaceTexture));
  }
}
