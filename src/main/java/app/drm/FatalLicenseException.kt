package app.drm

import java.io.IOException

/**
 * Thrown when a DRM license request could not be executed, e.g. when
 * connectivity is lost.
 */
class FatalLicenseException(message: String?) : IOException(message)
