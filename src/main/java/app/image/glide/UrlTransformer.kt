/*
 * Rewrites an image URL for a requested quality and shape. IDENTITY returns the URL unchanged and
 * ignores both quality and circular.
 */
package app.image.glide

interface UrlTransformer {
    fun transformUrl(imageUrl: String, quality: Int, circular: Boolean): String

    companion object {
        val DEFAULT_OPTIONS = ImageUrlBuilder()
        val IDENTITY = object : UrlTransformer {
            override fun transformUrl(imageUrl: String, quality: Int, circular: Boolean): String = imageUrl
        }
    }
}
