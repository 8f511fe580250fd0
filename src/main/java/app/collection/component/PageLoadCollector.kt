/*
 * Collects the view model's error states into a PageStateCollector, which sends each one to the
 * presenter according to its kind.
 */
package app.collection.component

import app.luna.page.LunaPageViewModel

internal class PageLoadCollector(
    private val viewModel: LunaPageViewModel,
    private val presenter: PageView
) {
    suspend fun collect() {
        viewModel.errorStateEmitter.collect(PageStateCollector(presenter))
    }
}
