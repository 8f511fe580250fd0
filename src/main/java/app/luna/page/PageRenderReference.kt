package app.luna.page

import app.luna.page.PageViewModel as LunaPageLoaderViewModel
import app.article.model.Page
import kotlin.reflect.KDeclarationContainer

/**
 * Each page passed in goes straight to renderPage; getOwner, getName and
 * getSignature only return fixed descriptive values.
 */
class PageRenderReference(private val viewModel: LunaPageLoaderViewModel) : (Page) -> Unit {

    override fun invoke(page: Page) {
        viewModel.renderPage(page)
    }

    fun getOwner(): KDeclarationContainer {
        return LunaPageLoaderViewModel::class
    }

    fun getName(): String {
        return "renderPage"
    }

    fun getSignature(): String {
        return "renderPage(Lcom/veltavo/luna/data/models/Page;)V"
    }
}
