/*
 * Action carrying a boolean set at construction; run has an empty body and never reads it.
 */
package app.video.flags;

import io.reactivex.functions.Action;

public final class FlagAction implements Action {
    public final boolean enabled;

    public FlagAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
    }
}
