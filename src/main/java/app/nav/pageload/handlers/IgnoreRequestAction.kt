/*
 * A no-op options callback that takes a page-load request and discards it.
 */
package app.nav.pageload.handlers

import app.collection.component.PageLoadRequest

object IgnoreRequestAction : (PageLoadRequest) -> Unit {
    override fun invoke(pageLoadRequest: PageLoadRequest) {}
}
