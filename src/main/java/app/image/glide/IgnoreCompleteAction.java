/*
 * Shared RxJava Action whose run has an empty body, so calling it has no effect.
 */
package app.image.glide;

import io.reactivex.functions.Action;

public final class IgnoreCompleteAction implements Action {
    public static final IgnoreCompleteAction INSTANCE = new IgnoreCompleteAction();

    private IgnoreCompleteAction() {
    }

    @Override
    public final void run() {
    }
}
