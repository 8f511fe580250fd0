/*
 * One stateless Action instance, exposed as INSTANCE, whose run returns at once without doing
 * anything.
 */
package app.image.glide;

import io.reactivex.functions.Action;

public final class NoOpCompletionAction implements Action {
    public static final NoOpCompletionAction INSTANCE = new NoOpCompletionAction();

    private NoOpCompletionAction() {
    }

    @Override
    public final void run() {
    }
}
