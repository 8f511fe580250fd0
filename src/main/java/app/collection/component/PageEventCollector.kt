/*
 * Collects the view model's page states into a PageEventSink, which pushes each one to the
 * presenter as PageLoading.
 */
package app.collection.component

import app.luna.page.LunaPageViewModel

internal class PageEventCollector(
    private val viewModel: LunaPageViewModel,
    private val presenter: PageView
) {
    suspend fun collect() {
        viewModel.pageStateEmitter.collect(PageEventSink(presenter))
    }
}
