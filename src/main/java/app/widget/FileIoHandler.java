package app.widget;

import R2.Q5;
import R2.R5;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives a Uri or null. Mode 0 writes textRef's text to that Uri and mode 1 reads the Uri as
 * text. Both modes end in DocScanner.deliverResult.
 */
public final class FileIoHandler implements f.a_2 {

    public final int mode;
    public final q4.n_2 context;
    public final c5.r_2 textRef;
    public final c5.r_2 resultRef;

    /**
     * Only the parameter order selects the mode: context first gives mode 1 (read) and textRef
     * first gives mode 0 (write).
     */
    public FileIoHandler(q4.n_2 context, c5.r_2 textRef, c5.r_2 resultRef) {
        this.mode = 1;
        this.context = context;
        this.textRef = textRef;
        this.resultRef = resultRef;
    }

    public FileIoHandler(c5.r_2 textRef, q4.n_2 context, c5.r_2 resultRef) {
        this.mode = 0;
        this.textRef = textRef;
        this.context = context;
        this.resultRef = resultRef;
    }

    @Override
    public final void h(Object obj) {
        String str;
        switch (this.mode) {
            case 0:
                // write the pending text to the chosen document
                q4.n_2 context = this.context;
                Uri uri = (Uri) obj;
                c5.r_2 textRef = this.textRef;
                String text = (String) textRef.a;
                c5.r_2 resultRef = this.resultRef;
                // A null Uri or null text delivers null without touching the content resolver.
                if (uri != null && text != null) {
                    try {
                        // A null stream or any Exception while opening or writing delivers null.
                        // On success the delivered value is the Uri string.
                        OutputStream openOutputStream = context.getContentResolver().openOutputStream(uri);
                        if (openOutputStream != null) {
                            try {
                                byte[] bytes = text.getBytes(k5.a_2.a);
                                openOutputStream.write(bytes);
                            }
                            catch (Throwable th) {
                                // The stream and the failure are passed to R5.a before the failure
                                // is rethrown. The outer catch turns an Exception into null, while
                                // an Error propagates.
                                R5.a(openOutputStream, th);
                                throw th;
                            }
                            openOutputStream.close();
                            str = uri.toString();
                        }
                        else {
                            str = null;
                        }
                    }
                    catch (Exception unused) {
                        str = null;
                    }
                }
                else {
                    str = null;
                }
                DocScanner.deliverResult(resultRef, textRef, str);
                return;
            default:
                // read the chosen document as text
                q4.n_2 context2 = this.context;
                Uri uri2 = (Uri) obj;
                c5.r_2 textRef2 = this.textRef;
                c5.r_2 resultRef2 = this.resultRef;
                String str3 = null;
                // A null Uri is delivered as null straight away.
                if (uri2 == null) {
                    DocScanner.deliverResult(textRef2, resultRef2, null);
                }
                else {
                    try {
                        InputStream openInputStream2 = context2.getContentResolver().openInputStream(uri2);
                        if (openInputStream2 != null) {
                            String content;
                            try {
                                // Initial capacity is available() when it exceeds 8192, so
                                // available 3000 gives 8192. available() is only an estimate, and
                                // the buffer still grows as needed.
                                int iMax = Math.max(8192, openInputStream2.available());
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(iMax);
                                Q5.a(openInputStream2, byteArrayOutputStream);
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                content = new String(byteArray, k5.a_2.a);
                            }
                            catch (Throwable th) {
                                R5.a(openInputStream2, th);
                                throw th;
                            }
                            openInputStream2.close();
                            str3 = content;
                        }
                    }
                    catch (Exception unused2) {
                    }
                    // A null stream or any Exception leaves str3 null, and that null is what gets
                    // delivered.
                    DocScanner.deliverResult(textRef2, resultRef2, str3);
                }
        }
    }
}
