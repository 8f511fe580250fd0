package app.key.mappers;

import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Every token yields the source given at construction. The token must be a String or the cast
 * throws.
 */
public final class SingleKeyMapper implements Function {
    public final Single source;

    public SingleKeyMapper(Single source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        SonicTokenTransformer.upstreamSingle(source, (String) token);
        return source;
    }
}
