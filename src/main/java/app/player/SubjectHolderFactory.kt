package app.player

/**
 * Only the qualifier is forwarded; callers must cast the star-projected SubjectHolder.
 */
class SubjectHolderFactory(private val scope: v.b.c.m.a, private val qualifier: v.b.c.k.a? = null, parameters: Function0<*>? = null) : Function0<SubjectHolder<*>> {
    override fun invoke(): SubjectHolder<*> {
        // the given parameters are not forwarded
        return scope.c(SubjectHolder::class, qualifier, null)
    }
}
