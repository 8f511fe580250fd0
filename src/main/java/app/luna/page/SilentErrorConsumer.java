/*
 * Stateless singleton Consumer whose accept drops its argument and returns without any side
 * effect.
 */
package app.luna.page;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    private SilentErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
