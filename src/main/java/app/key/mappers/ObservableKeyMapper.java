package app.key.mappers;

import io.reactivex.functions.Function;
import io.reactivex.p_2;

/**
 * Every token yields the source given at construction. The token must be a String or the cast
 * throws.
 */
public final class ObservableKeyMapper implements Function {
    public final p_2 source;

    public ObservableKeyMapper(p_2 source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        SonicTokenTransformer.upstreamObservable(source, (String) token);
        return source;
    }
}
