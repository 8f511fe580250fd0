/*
 * Function that casts each value to a List and posts it to the target LiveData from any thread.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData

class PostValueReference(val target: MutableLiveData<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        var list = value as List<*>
        target.postValue(list)
    }
}
