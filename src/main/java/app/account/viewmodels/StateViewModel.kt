/*
 * Keeps a mutable ready flag, initially false, alongside a SingleEventLiveData of Boolean.
 */
package app.account.viewmodels

import androidx.lifecycle.ViewModel
import app.image.glide.SingleEventLiveData

class StateViewModel : ViewModel() {
    var isReady: Boolean = false
    val singleEvent = SingleEventLiveData<Boolean>()
}
