/*
 * Wraps a page loader view model as a no-argument function. Each call asks the view model for its
 * requestTransformer, and the getters return fixed values naming that method.
 */
package app.luna.page

import app.luna.page.PageViewModel as LunaPageLoaderViewModel
import io.reactivex.SingleTransformer
import kotlin.reflect.KDeclarationContainer

class RequestTransformerReference(private val viewModel: LunaPageLoaderViewModel) : () -> SingleTransformer<*, *> {

    override fun invoke(): SingleTransformer<*, *> {
        return viewModel.requestTransformer()
    }

    fun getOwner(): KDeclarationContainer {
        return LunaPageLoaderViewModel::class
    }

    fun getName(): String {
        return "requestTransformer"
    }

    fun getSignature(): String {
        return "requestTransformer()Lio/reactivex/SingleTransformer;"
    }
}
