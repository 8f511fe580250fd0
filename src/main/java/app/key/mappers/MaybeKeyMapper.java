package app.key.mappers;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

/**
 * Every token yields the source given at construction; the token itself is not read.
 */
public final class MaybeKeyMapper implements Function {
    public final Flowable source;

    public MaybeKeyMapper(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        return source;
    }
}
