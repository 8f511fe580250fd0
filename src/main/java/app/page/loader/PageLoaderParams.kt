/*
 * Shared settings for a loader that delivers results of type UP. The transformer factory is
 * invoked again on each load.
 */
package app.page.loader

import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable

data class PageLoaderParams<UP>(
    val requestTransformer: () -> SingleTransformer<UP, UP>,
    val onPageRefreshedCallback: (UP) -> Unit,
    val compositeDisposable: CompositeDisposable
)
