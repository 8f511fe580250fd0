/*
 * Supplies a SubjectHolder as a lazy initializer. Here the qualifier has no default, so callers
 * must choose which holder the Koin scope returns on each invoke.
 */
package ads.ssai.overlay

import app.player.SubjectHolder
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [SubjectHolder] from the given Koin scope.
 */
internal class SessionSubjectFactory(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition? = null
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return scope.get(
            SubjectHolder::class,
            qualifier,
            parameters
        )
    }
}
