package app.pagination.items;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Error fallback for the list stream. The input must be a Throwable or the cast throws.
 */
public final class ErrorListMapper implements Function {
    public final List items;

    public ErrorListMapper(List items) {
        this.items = items;
    }

    @Override
    public final Object apply(Object error) {
        // On error the unchanged list is passed on.
        ActiveVideoComponentUpdater.onErrorReturnComponents(items, (Throwable) error);
        return items;
    }
}
