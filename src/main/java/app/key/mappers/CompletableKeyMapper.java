package app.key.mappers;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

/**
 * Every token yields the source given at construction; the token itself is not read.
 */
public final class CompletableKeyMapper implements Function {
    public final Completable source;

    public CompletableKeyMapper(Completable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        return source;
    }
}
