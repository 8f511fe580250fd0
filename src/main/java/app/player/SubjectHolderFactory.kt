/*
 * Resolves a SubjectHolder from the scope by the stored qualifier, so different qualifiers pick
 * different holder definitions.
 */
package app.player

class SubjectHolderFactory(private val scope: org.koin.core.scope.Scope, private val qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: Function0<*>? = null) : Function0<SubjectHolder<*>> {
    override fun invoke(): SubjectHolder<*> {
        // the given parameters are not forwarded
        return scope.get(SubjectHolder::class, qualifier, null)
    }
}
