// Stand-in for AndroidX's ActivityResultCallback (the AndroidX activity AAR is not served here).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
  void onActivityResult(O result);
}
