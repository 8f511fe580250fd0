/*
 * Single-instance Consumer whose accept returns at once without reading, storing or rethrowing its
 * argument.
 */
package app.image.glide;

import io.reactivex.functions.Consumer;

public final class ErrorSinkConsumer implements Consumer {
    public static final ErrorSinkConsumer INSTANCE = new ErrorSinkConsumer();

    private ErrorSinkConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
