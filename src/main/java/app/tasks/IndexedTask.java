/*
 * A runnable that answers its stored result with null each time it runs, whatever the kind.
 */
package app.tasks;

import io.flutter.plugin.common.MethodChannel;

/** Kind 25: answers a finished calendar sync with null. */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;

    public IndexedTask(int kind, MethodChannel.Result result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        result.success(null);
    }
}
