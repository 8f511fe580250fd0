package app.links.data

import app.di2.LunaSdkHolder

/**
 * The SDK holder the My List add action goes through.
 */
class FavoritesHolder(val sdkHolder: LunaSdkHolder)
