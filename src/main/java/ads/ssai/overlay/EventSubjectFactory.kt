/*
 * Supplies a SubjectHolder as a zero-argument initializer for a lazy. Each invoke asks the given
 * Koin scope again; the qualifier picks which holder, and Koin throws if none matches.
 */
package ads.ssai.overlay

import app.player.SubjectHolder
import kotlin.jvm.internal.Lambda

/**
 * Resolves the ad event [SubjectHolder] from the given Koin scope.
 */
internal class EventSubjectFactory(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier? = null,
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
