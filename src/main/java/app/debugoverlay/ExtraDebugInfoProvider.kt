/*
 * Supplies an ExtraDebugInfoHelper on demand by resolving it from the given Koin scope.
 */
package app.debugoverlay


class ExtraDebugInfoProvider(
    private val extraDebugInfoHelper: org.koin.core.scope.Scope
) : Function0<ExtraDebugInfoHelper> {
    override fun invoke(): ExtraDebugInfoHelper {
        return extraDebugInfoHelper.get()
    }
}
