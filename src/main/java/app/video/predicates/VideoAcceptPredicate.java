/*
 * Singleton Predicate that casts each value to IapEvent, passes it to
 * VideoContainerPresenter.alwaysTrue, discards any result, then returns true, so a filter using it
 * lets every event through.
 */
package app.video.predicates;

import com.veltavo.luna.presentation.presenter.VideoContainerPresenter;

import app.iap.IapEvent;

import io.reactivex.functions.Predicate;

public final class VideoAcceptPredicate implements Predicate {
    public static final VideoAcceptPredicate INSTANCE = new VideoAcceptPredicate();

    private VideoAcceptPredicate() {
    }

    @Override
    public final boolean test(Object event) {
        VideoContainerPresenter.alwaysTrue((IapEvent) event);
        return true;
    }
}
