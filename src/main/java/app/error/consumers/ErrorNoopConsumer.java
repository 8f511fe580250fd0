/*
 * Stateless Consumer with one instance in INSTANCE; accept takes any value and does nothing with
 * it.
 */
package app.error.consumers;

import io.reactivex.functions.Consumer;

public final class ErrorNoopConsumer implements Consumer {
    public static final ErrorNoopConsumer INSTANCE = new ErrorNoopConsumer();

    private ErrorNoopConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
