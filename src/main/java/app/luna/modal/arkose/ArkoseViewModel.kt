package app.luna.modal.arkose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sonic.LunaConfigurationDataStore
import com.veltavo.luna.presentation.arkose.LunaArkoseFragment

/*
Holds the Arkose token state and forwards errors to the registered callback.
 */
class ArkoseViewModel(val configStore: LunaConfigurationDataStore) : ViewModel() {

    val errorEvents = MutableLiveData<String>()
    val tokenEvents = MutableLiveData<String>()
    val fallbackEvents = MutableLiveData<String>()

    var publicKey: String = ""
    var pendingToken: String? = null
    var callback: LunaArkoseFragment.ArkoseCallback? = null

    /**
     * A null message is dropped. Without a registered callback the message goes to fallbackEvents,
     * and setting value there requires the main thread.
     */
    fun deliverToken(token: String?) {
        token?.let { _token ->
            if (callback == null) {
                fallbackEvents.value = _token
            } else {
                callback?.onError(_token)
            }
        }
    }
}
