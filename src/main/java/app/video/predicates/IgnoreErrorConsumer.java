/*
 * Consumer with one shared INSTANCE; accept takes any object, null included, and simply returns.
 */
package app.video.predicates;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
    }
}
