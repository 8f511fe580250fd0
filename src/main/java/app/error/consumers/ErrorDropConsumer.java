/*
 * Single shared Consumer, reached through INSTANCE, whose accept returns at once and ignores its
 * argument.
 */
package app.error.consumers;

import io.reactivex.functions.Consumer;

public final class ErrorDropConsumer implements Consumer {
    public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer();

    private ErrorDropConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
