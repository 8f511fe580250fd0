package app.playback

import io.reactivex.subjects.b

class ItemUpdateSubject {
    val itemUpdates: b<List<ItemUpdateModel>> = b<List<ItemUpdateModel>>()

    companion object {
        // False for an empty list, so empty batches can be told apart from real ones.
        @JvmStatic

        fun hasItems(it: List<*>): Boolean {
            return it.isNotEmpty()
        }
    }
}
