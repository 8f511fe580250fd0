/*
 * Passes a dialog result to the portability holder's status subject, then signals completion.
 */
package app.luna.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.flow.PortabilityResultsHolder
import app.subscription.model.DialogResult

class EuPortabilityViewModel(private val euPortabilityRepository: PortabilityResultsHolder) : ViewModel() {
    val completed = MutableLiveData<Unit>()

    fun publishState(state: DialogResult) {
        euPortabilityRepository.euPortabilityInMemoryDataSource.statusSubject.onNext(state)
        // Posted after onNext, so observers hear of completion only once the state has been
        // pushed.
        completed.postValue(Unit)
    }
}
