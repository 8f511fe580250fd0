package app.key.mappers;

import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Every token yields the source given at construction; the token itself is not read.
 */
public final class SingleKeyMapper implements Function {
    public final Single source;

    public SingleKeyMapper(Single source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        return source;
    }
}
