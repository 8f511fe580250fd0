/*
 * Single and Flowable chains of JSON:API documents first pass through the error transformer, so
 * upstream failures are reported before any meta handling. Each successfully emitted document then
 * has its meta parsed into the meta holder as a side effect, and map then replaces it with its
 * data.
 */
package app.sonic2

import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Applies the error handler transformer, parses the meta of each document and unwraps its data.
 */
class MetaDocumentTransformer<T>(
    private val errorHandlerTransformer: ErrorHandlingTransformer<JSONAPIDocument<T>>,
    private val metaParser: SonicMetaParser
) : SingleTransformer<JSONAPIDocument<T>, T>, FlowableTransformer<JSONAPIDocument<T>, T> {
    override fun apply(upstream: Single<JSONAPIDocument<T>>): SingleSource<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnSuccess(::handleDocument)
            .map<T> { it.get() }
            .subscribeOn(Schedulers.io())
    }

    private fun handleDocument(document: JSONAPIDocument<*>){
        metaParser.parseMetaForDocument(document)
    }

    override fun apply(upstream: Flowable<JSONAPIDocument<T>>): Publisher<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnNext(::handleDocumentSuccess)
            .map<T> { it.get() }
            .subscribeOn(Schedulers.io())
    }

    private fun handleDocumentSuccess(document: JSONAPIDocument<*>){
        metaParser.parseMetaForDocument(document)
    }
}
