/*
 * Contract for turning a path into a bitmap, returned directly rather than asynchronously.
 */
package zendavio.bitmap

import android.content.Context
import android.graphics.Bitmap

interface BitmapLoader {
    fun load(context: Context, path: String): Bitmap
}
