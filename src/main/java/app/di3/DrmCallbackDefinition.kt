package app.di3

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import org.koin.core.definition.Definition

/**
 * Factory for the [HttpMediaDrmCallback]; takes the license URL as parameter.
 */
internal val drmCallbackDefinition: Definition<HttpMediaDrmCallback> = { (licenseUrl: String) ->
  HttpMediaDrmCallback(licenseUrl, false, DefaultHttpDataSourceFactory("exo", null))
}
