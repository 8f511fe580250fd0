/*
 * Holds a hot stream of item update lists, and subscribers receive only lists emitted after they
 * subscribe.
 */
package app.playback

import io.reactivex.subjects.PublishSubject

class ItemUpdateSubject {
    val itemUpdates: PublishSubject<List<ItemUpdateModel>> = PublishSubject.create<List<ItemUpdateModel>>()

    companion object {
        @JvmStatic

        fun hasItems(it: List<*>): Boolean {
            // Returns true only for a non-empty list.
            return it.isNotEmpty()
        }
    }
}
