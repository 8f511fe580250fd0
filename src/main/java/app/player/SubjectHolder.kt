/*
 * Publish-only event channel whose subscribers receive only values published after they subscribe,
 * with none replayed.
 */
package app.player

class SubjectHolder<T:Any> {
    val subject: io.reactivex.subjects.PublishSubject<T> = io.reactivex.subjects.PublishSubject.create()

    fun listen(): io.reactivex.Observable<T> = subject

    fun publish(value: T) = subject.onNext(value)
}
