package app.player

/**
 * Each instance owns a separate subject, created eagerly at construction.
 */
class SubjectHolder<T:Any> {
    val subject: io.reactivex.subjects.b<T> = io.reactivex.subjects.b()
}
