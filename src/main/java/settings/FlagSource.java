/*
 * invoke ignores kind and tries the library load on every call.
 */
package settings;

import kotlin.jvm.functions.Function0;

/**
 * A lazily read flag. Kind 8: whether OpenCV's native library loaded, which gates document
 * scanning.
 */
public final class FlagSource implements Function0<Boolean> {
    public final int kind;

    public FlagSource(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        // Catching Throwable turns a link error or any other failure into false instead of a
        // crash.
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable unavailable) {
            return false;
        }
    }
}
