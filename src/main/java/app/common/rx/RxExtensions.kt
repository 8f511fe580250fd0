package app.common.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo

/**
 * Disposable helpers in static form, for callers that pass the disposable as an argument rather
 * than calling the RxKotlin extension on it.
 */
object DisposableExtensions {

    /**
     * Adds the disposable to the composite, which then disposes it along with the others.
     */
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.addTo(compositeDisposable)

    /**
     * A disposable for work that never started, so there is nothing to cancel.
     */
    fun emptyDisposable(): Disposable = Disposables.empty()
}
