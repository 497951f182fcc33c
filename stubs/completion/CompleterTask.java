// Stand-in for CameraX's completion forwarder: completes the completer when run.
package completion;

import futures.CompleterHandle;

public final class CompleterTask implements Runnable {
  private final CompleterHandle completer;

  public CompleterTask(int kind, CompleterHandle completer) {
    this.completer = completer;
  }

  @Override
  public void run() {
    completer.set(null);
  }
}
