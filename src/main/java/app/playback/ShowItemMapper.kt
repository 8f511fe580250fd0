/*
 * Converts a content API show to the app Show model, and throws NullPointerException when the
 * conversion yields null.
 */
package app.playback

import app.sonic.SonicRepository
import app.article.model.Show
import com.veltavo.sonicclient.model.SShow

class ShowItemMapper(val sonicRepository: SonicRepository) {
    companion object {
        @JvmStatic

        fun mapShow(it: SShow): Show {
            return Show.fromSonicShow(it)!!
        }
    }
}
