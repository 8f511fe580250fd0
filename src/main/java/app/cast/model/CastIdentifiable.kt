package app.cast.model

interface CastIdentifiable {
    /**
     * Content id of the media loaded on the receiver; null when nothing is loaded.
     */
    fun getCollectionId(): String?
}
