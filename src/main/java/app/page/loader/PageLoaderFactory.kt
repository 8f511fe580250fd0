/*
 * Creates the loader that fits a page load request.
 */
package app.page.loader

import app.collection.component.PageLoadRequest

interface PageLoaderFactory {
    fun createPageLoader(pageLoadRequest: PageLoadRequest): BasePageLoader
}
