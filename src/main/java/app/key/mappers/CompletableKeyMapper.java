package app.key.mappers;

import io.reactivex.b;
import io.reactivex.functions.Function;

/**
 * Every token yields the source given at construction. The token must be a String or the cast
 * throws.
 */
public final class CompletableKeyMapper implements Function {
    public final b source;

    public CompletableKeyMapper(b source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        SonicTokenTransformer.upstreamCompletable(source, (String) token);
        return source;
    }
}
