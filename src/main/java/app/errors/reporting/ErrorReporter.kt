package app.errors.reporting

/**
 * Contract for reporting errors and messages
 */
interface ErrorReporter {
    fun recordException(throwable: Throwable, attributes: Map<String, Any>? = null)

    fun logMessage(message: String, attributes: Map<String, Any>? = null)

    /**
     * Implementations chain: each starts its own service, then the next reporter.
     */
    fun start()
}
