/*
 * Singleton Predicate that casts each value to IapEvent, passes it to
 * VideoContainerPresenter.alwaysFalse, discards any result, then returns false, so a filter using
 * it passes no event.
 */
package app.video.predicates;

import com.veltavo.luna.presentation.presenter.VideoContainerPresenter;

import app.iap.IapEvent;

import io.reactivex.functions.Predicate;

public final class VideoDismissPredicate implements Predicate {
    public static final VideoDismissPredicate INSTANCE = new VideoDismissPredicate();

    private VideoDismissPredicate() {
    }

    @Override
    public final boolean test(Object event) {
        VideoContainerPresenter.alwaysFalse((IapEvent) event);
        return false;
    }
}
