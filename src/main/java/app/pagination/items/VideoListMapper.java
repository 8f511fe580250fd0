/*
 * Maps each incoming SVideo to the one List given at construction, after
 * ActiveVideoComponentUpdater.applyActiveVideo has worked on that list with the stored key.
 */
package app.pagination.items;

import com.veltavo.sonicclient.model.SVideo;

import io.reactivex.functions.Function;

import java.util.List;

public final class VideoListMapper implements Function {
    public final ActiveVideoComponentUpdater mapper;

    public final String key;

    public final List items;

    public VideoListMapper(ActiveVideoComponentUpdater mapper, String key, List items) {
        this.mapper = mapper;
        this.key = key;
        this.items = items;
    }

    /**
     * Input that is not an SVideo fails the cast with ClassCastException before the list is
     * touched.
     */
    @Override
    public final Object apply(Object video) {
        // The list is updated in place and passed on.
        mapper.applyActiveVideo(key, items, (SVideo) video);
        return items;
    }
}
