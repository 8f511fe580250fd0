/*
 * Callback through which the presenter hands a ready pause-ad bitmap to the UI.
 */
package zendavio.presenter

import android.graphics.Bitmap

interface PauseAdImageView {
    fun showBitmap(bitmap: Bitmap)
}
