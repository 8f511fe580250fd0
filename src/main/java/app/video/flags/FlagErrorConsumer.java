/*
 * Consumer that keeps a boolean from construction, while accept ignores both that flag and its
 * argument.
 */
package app.video.flags;

import io.reactivex.functions.Consumer;

public final class FlagErrorConsumer implements Consumer {
    public final boolean enabled;

    public FlagErrorConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object error) {
    }
}
