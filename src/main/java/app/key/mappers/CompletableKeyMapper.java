package app.key.mappers;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

/**
 * Every token yields the source given at construction. The token must be a String or the cast
 * throws.
 */
public final class CompletableKeyMapper implements Function {
    public final Completable source;

    public CompletableKeyMapper(Completable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        SonicTokenTransformer.upstreamCompletable(source, (String) token);
        return source;
    }
}
