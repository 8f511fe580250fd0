package app.cast

import android.content.Context
import app.cast.tracks.CastAppIdReader
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * Named by the manifest meta-data com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME;
 * the Cast framework builds it when CastContext is first created. Sessions are opened with the
 * receiver app id that the manifest meta-data com.veltavo.player.cast.id holds.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId(CastAppIdReader(context).getCastAppId()!!)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
