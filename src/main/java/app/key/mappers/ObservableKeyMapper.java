package app.key.mappers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Every token yields the source given at construction. The token must be a String or the cast
 * throws.
 */
public final class ObservableKeyMapper implements Function {
    public final Observable source;

    public ObservableKeyMapper(Observable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object token) {
        // The source itself is passed on.
        SonicTokenTransformer.upstreamObservable(source, (String) token);
        return source;
    }
}
