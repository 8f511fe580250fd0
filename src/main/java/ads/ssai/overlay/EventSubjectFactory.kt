package ads.ssai.overlay

import app.player.SubjectHolder
import kotlin.jvm.internal.Lambda

/**
 * Resolves the ad event [SubjectHolder] from the given Koin scope.
 */
internal class EventSubjectFactory(
    private val scope: v.b.c.m.a,
    private val qualifier: v.b.c.k.a? = null,
    private val parameters: Function0<*>? = null
) : Lambda<Any>(0), () -> Any {

    /**
     * Used with the PlayerEvent qualifier; callers cast the result to SubjectHolder before pushing
     * events.
     */
    override fun invoke(): Any {
        return scope.c(
            SubjectHolder::class,
            qualifier,
            parameters
        )
    }
}
