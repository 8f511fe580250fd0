package app.pagination.items;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Error fallback for the list stream; the error itself is dropped.
 */
public final class ErrorListMapper implements Function {
    public final List items;

    public ErrorListMapper(List items) {
        this.items = items;
    }

    @Override
    public final Object apply(Object error) {
        // On error the unchanged list is passed on.
        return items;
    }
}
