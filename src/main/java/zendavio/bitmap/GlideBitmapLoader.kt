/*
 * Fetches the bitmap through Glide and blocks the calling thread until it is ready or fails.
 */
package zendavio.bitmap

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

class GlideBitmapLoader : BitmapLoader {
    override fun load(context: Context, path: String): Bitmap = Glide.with(context)
        .asBitmap()
        .load(path)
        .submit()
        .get()
}
