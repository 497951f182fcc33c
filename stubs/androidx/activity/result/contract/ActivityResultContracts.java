// Stand-in for AndroidX's ActivityResultContracts (the AndroidX activity AAR is not served): the
// two document contracts of the Storage Access Framework.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ActivityResultContracts {
  private ActivityResultContracts() {
  }

  /** Input: the suggested file name; output: the Uri of the created document, or null. */
  public static class CreateDocument extends ActivityResultContract<String, Uri> {
    private final String mimeType;

    public CreateDocument() {
      this("*/*");
    }

    public CreateDocument(String mimeType) {
      this.mimeType = mimeType;
    }

    @Override
    public Intent createIntent(Context context, String input) {
      return new Intent(Intent.ACTION_CREATE_DOCUMENT).setType(mimeType).putExtra(Intent.EXTRA_TITLE, input);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
      return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
    }
  }

  /** Input: the accepted mime types; output: the Uri of the chosen document, or null. */
  public static class OpenDocument extends ActivityResultContract<String[], Uri> {
    @Override
    public Intent createIntent(Context context, String[] input) {
      return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input).setType("*/*");
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
      return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
    }
  }
}
