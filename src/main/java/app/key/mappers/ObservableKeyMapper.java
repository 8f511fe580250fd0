package app.key.mappers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Every token yields the source given at construction; the token itself is not read.
 */
public final class ObservableKeyMapper implements Function {
    public final Observable source;

    public ObservableKeyMapper(Observable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        return source;
    }
}
