/*
 * Stateless Action singleton whose run returns immediately with no effect.
 */
package app.video.predicates;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {
    }

    @Override
    public final void run() {
    }
}
