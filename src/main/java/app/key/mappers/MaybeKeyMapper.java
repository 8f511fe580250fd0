package app.key.mappers;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

/**
 * Every token yields the source given at construction. The token must be a String or the cast
 * throws.
 */
public final class MaybeKeyMapper implements Function {
    public final Flowable source;

    public MaybeKeyMapper(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        SonicTokenTransformer.upstreamFlowable(source, (String) token);
        return source;
    }
}
