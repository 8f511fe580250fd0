/*
 * Shared singleton RxJava consumer whose accept drops any value passed to it, null included.
 */
package ads.omsdk.player;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {
  public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

  private NoOpErrorConsumer() {}

  // Errors are deliberately ignored.
  @Override
  public void accept(Object t) {}
}
