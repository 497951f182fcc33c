/*
 * Writes a string to, or reads a string from, a document Uri returned by an activity result,
 * working through the activity's ContentResolver. The constructor's argument order fixes the mode:
 * (context, resultRef, textRef) sets 1 for reading and (textRef, context, resultRef) sets 0 for
 * writing. Both Ref.ObjectRef holders are shared with the code that builds the handler and are
 * passed unchanged to DocScanner.completePending along with the reply. Text is encoded and decoded
 * as UTF-8, and an Exception on either path ends in a null reply instead of escaping.
 */
package app.widget;

import androidx.activity.result.ActivityResultCallback;

import io.flutter.embedding.android.FlutterFragmentActivity;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Receives a Uri or null. Mode 0 writes textRef's text to that Uri and mode 1 reads the Uri as
 * text. Both modes end in DocScanner.completePending.
 */
public final class FileIoHandler implements ActivityResultCallback {

    /**
     * 0 means write and any other value takes the read branch. The constructors only ever assign 0
     * or 1.
     */
    public final int mode;
    public final FlutterFragmentActivity context;
    /**
     * In write mode its element is cast to String and is the text that gets written. Both modes
     * forward it to completePending.
     */
    public final Ref.ObjectRef textRef;
    public final Ref.ObjectRef resultRef;

    public FileIoHandler(FlutterFragmentActivity context, Ref.ObjectRef resultRef, Ref.ObjectRef textRef) {
        this.mode = 1;
        this.context = context;
        this.textRef = textRef;
        this.resultRef = resultRef;
    }

    public FileIoHandler(Ref.ObjectRef textRef, FlutterFragmentActivity context, Ref.ObjectRef resultRef) {
        this.mode = 0;
        this.textRef = textRef;
        this.context = context;
        this.resultRef = resultRef;
    }

    @Override
    public final void onActivityResult(Object uriObj) {
        String reply;
        switch (this.mode) {
            case 0:
                // write the pending text to the chosen document
                FlutterFragmentActivity context = this.context;
                Uri uri = (Uri) uriObj;
                Ref.ObjectRef textRef = this.textRef;
                String text = (String) textRef.element;
                Ref.ObjectRef resultRef = this.resultRef;
                // A null Uri or a null text skips all I/O and completes with null.
                if (uri != null && text != null) {
                    try {
                        OutputStream output = context.getContentResolver().openOutputStream(uri);
                        // openOutputStream can return null, and that also gives a null reply.
                        if (output != null) {
                            try {
                                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                                output.write(bytes);
                            }
                            catch (Throwable th) {
                                // The stream and the failure are passed to closeFinally before the
                                // failure is rethrown. The outer catch turns an Exception into null,
                                // while an Error propagates.
                                CloseableKt.closeFinally(output, th);
                                throw th;
                            }
                            // The stream is closed only after a successful write. If close itself
                            // throws, the outer catch sets the reply to null.
                            output.close();
                            // On success the reply is the string form of the Uri that was just
                            // written.
                            reply = uri.toString();
                        }
                        else {
                            reply = null;
                        }
                    }
                    catch (Exception unused) {
                        reply = null;
                    }
                }
                else {
                    reply = null;
                }
                DocScanner.completePending(resultRef, textRef, reply);
                return;
            default:
                // read the chosen document as text
                FlutterFragmentActivity context2 = this.context;
                Uri uri2 = (Uri) uriObj;
                Ref.ObjectRef textRef2 = this.textRef;
                Ref.ObjectRef resultRef2 = this.resultRef;
                String readText = null;
                // A null Uri completes at once with null, and no stream is opened.
                if (uri2 == null) {
                    DocScanner.completePending(resultRef2, textRef2, null);
                }
                else {
                    try {
                        InputStream input = context2.getContentResolver().openInputStream(uri2);
                        if (input != null) {
                            String content;
                            try {
                                // available() is only an estimate used to size the buffer. For
                                // example, 100 available bytes gives 8192, while 20000 gives
                                // 20000.
                                int capacity = Math.max(8192, input.available());
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(capacity);
                                // Copies in 8192-byte chunks until the end of the stream, so the
                                // whole document is held in memory.
                                ByteStreamsKt.copyTo(input, byteArrayOutputStream, 8192);
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                // This String constructor replaces bytes that are not valid UTF-8
                                // rather than rejecting them.
                                content = new String(byteArray, StandardCharsets.UTF_8);
                            }
                            catch (Throwable th) {
                                CloseableKt.closeFinally(input, th);
                                throw th;
                            }
                            input.close();
                            readText = content;
                        }
                    }
                    catch (Exception unused2) {
                    }
                    // A null stream or any Exception leaves readText null, and that null is what gets
                    // delivered.
                    DocScanner.completePending(resultRef2, textRef2, readText);
                }
        }
    }
}
