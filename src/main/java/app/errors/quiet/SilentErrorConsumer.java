/*
 * Shared singleton RxJava consumer whose accept drops any value passed to it, null included.
 */
package app.errors.quiet;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer {
  public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

  private SilentErrorConsumer() {}

  // Errors are deliberately ignored.
  @Override
  public void accept(Object t) {}
}
