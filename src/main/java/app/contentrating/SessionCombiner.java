/*
 * Combines a player signal with a media item for an RxJava combining operator. apply casts both
 * arguments, hands them to the overlay presenter's selectMediaItem for its side effect, and
 * returns the item unchanged.
 */
package app.contentrating;

import f.a.player.item.MediaItem;
import app.discovery.player.presenter.PlayerEvent;

import io.reactivex.functions.BiFunction;

public final class SessionCombiner implements BiFunction {
    public static final SessionCombiner INSTANCE = new SessionCombiner();

    private SessionCombiner() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the operator passes values of other types.
        PlayerEvent.Signal contentDuration = (PlayerEvent.Signal) obj;
        MediaItem mediaItem = (MediaItem) obj2;
        ContentRatingOverlayPresenter.selectMediaItem(contentDuration, mediaItem);
        return mediaItem;
    }
}
