/*
 * Holds one observable Boolean LiveData, which has no value until one is posted or set.
 */
package app.storage.prefs

import androidx.lifecycle.MutableLiveData

class BooleanStateHolder {
    val flag: MutableLiveData<Boolean> = MutableLiveData()
}
