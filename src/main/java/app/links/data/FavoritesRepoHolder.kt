package app.links.data

import app.di2.LunaSdkHolder

/**
 * The SDK holder the My List remove action goes through.
 */
class FavoritesRepoHolder(val sdkHolder: LunaSdkHolder)
