/*
 * Rx consumer that casts each value to an Image list and posts it to OnboardingViewModel.images
 * from any thread.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

class ListConsumer(val viewModel: OnboardingViewModel) : Consumer<Any?> {
    override fun accept(value: Any?) {
        var list = value as List<app.article.model.Image>
        viewModel.images.postValue(list)
    }
}
