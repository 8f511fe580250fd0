/*
 * Glide transformation that scales the source to cover the output size, centres it, then fades the
 * image out towards the bottom. The scaled image is drawn onto a pooled bitmap and copied into a
 * new ARGB_8888 bitmap. A gradient rect is then painted over it with DST_IN, so the copy keeps its
 * pixels but takes the gradient's alpha. The top quarter stays untouched. Every instance is equal
 * and shares one cache key, so Glide can reuse cached results across instances.
 */
package app.analytics.events

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.max

class GradientFadeTransform() : BitmapTransformation() {

    companion object {
        /**
         * The only input to both the disk cache key and hashCode; changing it invalidates
         * previously cached outputs.
         */
        private const val ALGORITHM_VERSION = "alpha.gradient"
    }

    public override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(false)

        // Taking the larger ratio makes the image cover the output. For example, a 200x100 source
        // into 100x100 gives max(0.5, 1) = 1, a width of 200 and dx = (100 - 200) / 2 = -50, so
        // 50px is cropped from each side.
        val scale = max(
            outWidth.toFloat() / toTransform.width,
            outHeight.toFloat() / toTransform.height
        )

        val dx = (outWidth - toTransform.width * scale) / 2
        val dy = (outHeight - toTransform.height * scale) / 2

        val width = scale * toTransform.width
        val height = scale * toTransform.height

        val r = RectF(
            dx,
            dy,
            dx + width,
            dy + height
        )

        result.density = toTransform.density

        // Draw the source bitmap, scaled to cover and centred, onto the pooled bitmap
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, null, r, null)

        // Get the height of the image
        val imageHeight = result.height

        val paint = Paint()
        val gradientStart = imageHeight / 4F
        val gradientEnd: Float = imageHeight.toFloat()

        // Create a linear gradient from gradientStart to gradientEnd
        val shader = LinearGradient(
            0f, gradientStart,
            0f, gradientEnd,
            -31,                   // opaque at gradientStart
            0x00FFFFFF,			    // transparent white at gradientEnd
            Shader.TileMode.REPEAT
        )

        val width1 = result.width
        val height1 = result.height
        // A separate bitmap with an alpha channel, because the pooled result had hasAlpha set to
        // false.
        val alphaBitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888)
        val alphaCanvas= Canvas(alphaBitmap)
        alphaCanvas.drawBitmap(result, 0f, 0f, null)
        paint.setShader(shader)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
        // DST_IN keeps the destination pixels but scales their alpha by the gradient. The rect
        // starts at a quarter of the height, so the area above it stays fully opaque.
        alphaCanvas.drawRect(0f, imageHeight.toFloat() / 4, width1.toFloat(), height1.toFloat(), paint)

        // Return the mutable bitmap with the applied gradient
        return alphaBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ALGORITHM_VERSION.toByteArray())
    }

    /**
     * Because all instances are equal, the constant hashCode stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean = other is GradientFadeTransform

    override fun hashCode() = ALGORITHM_VERSION.hashCode()
}
