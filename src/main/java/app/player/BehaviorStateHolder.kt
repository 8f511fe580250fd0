/*
 * Wraps a BehaviorSubject so each new subscriber first gets the latest value, seeded only when
 * initial is non-null.
 */
package app.player

import io.reactivex.subjects.BehaviorSubject

class BehaviorStateHolder<T : Any>(initial: T? = null) {
    val subject: BehaviorSubject<T> = initial?.let { BehaviorSubject.createDefault(it) } ?: BehaviorSubject.create<T>()

    val value: T? get() = subject.value

    fun listen(): io.reactivex.Observable<T> = subject
}
