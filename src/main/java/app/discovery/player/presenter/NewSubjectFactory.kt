/*
 * Each invoke creates a separate PublishSubject of Any.
 */
package app.discovery.player.presenter

import io.reactivex.subjects.PublishSubject

object NewSubjectFactory : Function0<Any> {
    override fun invoke() = PublishSubject.create<Any>()
}
