/*
 * Every Subject operation is forwarded to a private PublishSubject, so subscribers receive only
 * items emitted after they subscribe, while onNext also records each item in lastValue for callers
 * to read at any time.
 */
package app.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Simple wrapper to [PublishSubject] which holds last served item to subject.
 */
class LastValueSubject<T : Any> : Subject<T>() {

    private val subject: PublishSubject<T> = PublishSubject.create()

    var lastValue: T? = null
        private set

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    override fun hasObservers(): Boolean {
        return subject.hasObservers()
    }

    override fun hasThrowable(): Boolean {
        return subject.hasThrowable()
    }

    override fun hasComplete(): Boolean {
        return subject.hasComplete()
    }

    override fun getThrowable(): Throwable? {
        return subject.throwable
    }

    override fun onSubscribe(disposable: Disposable) {
        // Disposes the upstream when the wrapped subject has already terminated
        subject.onSubscribe(disposable)
    }

    override fun onNext(t: T) {
        subject.onNext(t)
        // Assigned after forwarding, so an observer that reads lastValue inside its own onNext
        // still sees the previous item.
        lastValue = t
    }

    override fun onError(throwable: Throwable) {
        // lastValue is not cleared on error or completion, so it still returns the last item after
        // termination.
        subject.onError(throwable)
    }

    override fun onComplete() {
        subject.onComplete()
    }
}
