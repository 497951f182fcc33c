/*
 * Keeps a channel reply together with a kind number, both fixed at construction, for whatever code
 * answers the request later.
 */
package permissions;

import io.flutter.plugin.common.MethodChannel;

/** The result of a running permission request; it gets the results map once all have come back. */
public final class PermissionResultCallback {
    public final MethodChannel.Result result;
    public final int kind;

    public PermissionResultCallback(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }
}
