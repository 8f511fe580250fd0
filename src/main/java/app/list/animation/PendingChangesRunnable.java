/*
 * Runnable that, when run, passes its list and BaseItemAnimator to the static
 * BaseItemAnimator.runPendingChanges; it holds both references fixed and reads neither itself.
 */
package app.list.animation;

import java.util.ArrayList;

public final class PendingChangesRunnable implements Runnable {
    public final ArrayList list;

    public final BaseItemAnimator owner;

    public PendingChangesRunnable(ArrayList list, BaseItemAnimator owner) {
        this.list = list;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseItemAnimator.runPendingChanges(list, owner);
    }
}
