/*
 * Deferred action that, when invoked, sends the captured URL, item kind and event name through
 * LoadPageViewModel's sender.
 */
package app.account.viewmodels

import app.collection.component.ItemKind

class LinkAction(
        val viewModel: LoadPageViewModel,
        val url: String,
        val itemKind: ItemKind,
        val eventName: String?
) : () -> Unit {
    override fun invoke() {
        viewModel.loadPageUseCase.sendEvent(url, itemKind, eventName)
    }
}
