/*
 * Wraps 0, which sets no extra match flags, in the typed form these PackageManager query overloads
 * take.
 */
package support;

import android.content.pm.PackageManager;

/** Resolve flags for PackageManager queries on API 33+. */
public final class ResolveFlags {
    public static PackageManager.ResolveInfoFlags defaultFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
