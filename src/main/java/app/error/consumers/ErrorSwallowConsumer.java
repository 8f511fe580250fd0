/*
 * The private constructor leaves INSTANCE as the one Consumer of this type, and accept discards
 * whatever it is given.
 */
package app.error.consumers;

import io.reactivex.functions.Consumer;

public final class ErrorSwallowConsumer implements Consumer {
    public static final ErrorSwallowConsumer INSTANCE = new ErrorSwallowConsumer();

    private ErrorSwallowConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
