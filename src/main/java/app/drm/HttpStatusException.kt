package app.drm

import java.io.IOException

/**
 * Thrown when a DRM license request gets a non-successful HTTP response.
 */
class HttpStatusException(message: String, val statusCode: Int) : IOException(message)
