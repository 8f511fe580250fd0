/*
 * Single shared Consumer whose accept has an empty body, so its argument is neither used nor
 * stored.
 */
package app.ui.errors;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
