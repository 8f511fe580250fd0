/*
 * Runnable that, when run, passes its list and BaseItemAnimator to the static
 * BaseItemAnimator.runPendingMoves; it holds both references fixed and reads neither itself.
 */
package app.list.animation;

import java.util.ArrayList;

public final class PendingMovesRunnable implements Runnable {
    public final ArrayList list;

    public final BaseItemAnimator owner;

    public PendingMovesRunnable(ArrayList list, BaseItemAnimator owner) {
        this.list = list;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseItemAnimator.runPendingMoves(list, owner);
    }
}
