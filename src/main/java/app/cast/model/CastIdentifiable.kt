package app.cast.model

interface CastIdentifiable {
    /**
     * Non-null here, unlike the nullable collectionId in CastContentData and CastCustomData.
     */
    val collectionId: String
}
