/*
 * Forwards the item animator's finished callback to the static
 * AfterAnimationsRunnable.postWhenAnimationsFinish, passing the RecyclerView and
 * AfterAnimationsRunnable fixed at construction; it does no work of its own.
 */
package app.image.glide;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final RecyclerView recyclerView;

    public final AfterAnimationsRunnable adapter;

    public RecyclerLayoutListener(RecyclerView recyclerView, AfterAnimationsRunnable adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationsFinished() {
        AfterAnimationsRunnable.postWhenAnimationsFinish(recyclerView, adapter);
    }
}
