/*
 * Turns failures into messages for the optional logger, each tagged "b". An ApiException yields
 * realm, request URL, disco id, Sonic error code and error body. An HttpException yields a
 * one-line status summary, and other throwables are not logged.
 */
package app.sonic.client.report

import app.sonic2.ErrorLogger
import app.sonic2.error.ApiException
import retrofit2.HttpException

class ErrorReporter(
  private var logger: ErrorLogger?,
  private var realm: String? = null
) {
  fun reportError(error: Throwable) {
    if (error is ApiException) {
      var message = ""
      try {
        message += "\nError from SONIC backend\nRealm: $realm \n"
        message += "Calling url: \n" + error.response?.raw()?.request?.url
        val discoId = error.response?.headers()?.get("X-disco-id")
        if (discoId != null) {
          message += "\nX-disco-id: $discoId \n"
        }
        if (error.sonicErrorCode != null) {
          message += "Sonic errors code: ${error.sonicErrorCode} \n"
        }
        message += "Error response body:\n"
        error.errorJson?.let {
          message += it.toString(4) + "\n"
        }
        // The raw body is read only when no parsed JSON exists; a null body falls back to "Generic
        // errors: " plus the exception message.
        if (error.errorJson == null) {
          message += error.response?.errorBody()?.string() ?: "Generic errors: " + error.message
        }
      } catch (e: Throwable) {
        // Reading the body may throw; the partial message then ends with this note.
        message += "Error constructing the errors report: $e"
      } finally {
        logger?.logError(
            "b",
            message,
            error
        )
      }
    } else if (error is HttpException) {
      logger?.logError("b", "Http Exception ( ${error.code()} ): ${error.message()}", error)
    }
  }
}
