/*
 * Provides one reusable Consumer instance whose accept has an empty body, so each value passed in
 * is dropped.
 */
package app.image.glide;

import io.reactivex.functions.Consumer;

public final class ErrorDiscardConsumer implements Consumer {
    public static final ErrorDiscardConsumer INSTANCE = new ErrorDiscardConsumer();

    private ErrorDiscardConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
