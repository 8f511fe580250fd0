/*
 * Builds transformers from one shared ErrorReporter and SonicMetaParser. Each call returns a new
 * instance, and the meta-document transformer wraps a freshly built error-handling transformer.
 */
package app.sonic2

import app.sonic.client.report.ErrorReporter

@Suppress("MemberVisibilityCanPrivate")
class TransformerFactory constructor(
    private val errorHandler: ErrorReporter,
    private val metaParser: SonicMetaParser) {

    fun <T: Any> errorHandlingTransformer(): ErrorHandlingTransformer<T> {
        return ErrorHandlingTransformer(errorHandler)
    }

    fun <T: Any> jsonAPIDocumentTransformer(): MetaDocumentTransformer<T> {
        return MetaDocumentTransformer(errorHandlingTransformer(), metaParser)
    }
}
