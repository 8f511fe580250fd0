/*
 * Suspending callback that emits one Unit on the view model's refreshEvents each time it is
 * invoked.
 */
package app.luna.page

import kotlinx.coroutines.CoroutineScope

class RefreshSuspendLambda(private val viewModel: LunaPageViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshEvents.emit(Unit)
    }
}
