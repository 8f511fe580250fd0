/*
 * Singleton Action whose run does nothing; INSTANCE is the only instance created.
 */
package app.playback.report;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void run() {
    }
}
