package app.luna.modal.arkose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sonic.LunaConfigurationDataStore
import com.veltavo.luna.presentation.arkose.LunaArkoseFragment

/*
Holds the Arkose token state and forwards errors to the registered callback.
 */
class ArkoseViewModel(val configStore: LunaConfigurationDataStore) : ViewModel() {

    val tokenResultEvents = MutableLiveData<String>()
    val pageUrlEvents = MutableLiveData<String>()
    val errorResultEvents = MutableLiveData<String>()

    var publicKey: String = ""
    var clientId: String? = null
    var callback: LunaArkoseFragment.ArkoseCallback? = null

    /**
     * A null message is dropped. Without a registered callback the message goes to
     * errorResultEvents, and setting value there requires the main thread.
     */
    fun deliverError(token: String?) {
        token?.let { _token ->
            if (callback == null) {
                errorResultEvents.value = _token
            } else {
                callback?.onError(_token)
            }
        }
    }
}
