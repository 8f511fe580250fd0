/*
 * Appends width and format query parameters to an image URL, snapping larger widths up to a fixed
 * bucket.
 */
package app.image.glide

open class ImageUrlBuilder(private val quality: Int = 85, private val buckets: List<Int> = DEFAULT_BUCKETS) : UrlTransformer {

  companion object {
    private val DEFAULT_BUCKETS = listOf(200, 300, 400, 500, 600, 700, 1000, 1300, 1700, 1800, 2800, 3300)
  }

  override fun transformUrl(imageUrl: String, width: Int, usePng: Boolean): String {
    // Widths from 0 to 100 are used as given
    val hasMaxWidthTilde = width in 0..100

    // With the default buckets, 450 becomes 500, 5000 and any negative width become 3300, and 100
    // stays 100.
    val widthToUse = if (hasMaxWidthTilde) width
      else if ((100..buckets.last()).contains(width)) buckets.first { it >= width } else buckets.last()

    // JPEG requests add p=true and the configured quality, 85 by default.
    val format = if (usePng) "png" else "jpg&p=true&q=$quality"

    return "$imageUrl?w=$widthToUse&f=$format"
  }
}
