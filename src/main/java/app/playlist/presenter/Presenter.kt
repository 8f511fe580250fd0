/*
 * Contract for a playlist presenter: a start/stop lifecycle, model loading, a pagination hook and
 * an observable position. It also provides NO_OP, an implementation that ignores every call.
 */
package app.playlist.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.model.PlaylistModel

interface Presenter {

    fun start()
    fun stop()
    fun loadModel(model : PlaylistModel)
    fun setPaginationCallback(callback: () -> Unit)

    val position: LiveData<Int>

    companion object {

        // Its position LiveData is never set, so observers receive no value. PresenterHolder uses
        // it as the default until a real presenter is assigned.
        val NO_OP = object : Presenter {

            private val positionSource = MutableLiveData<Int>()

            override val position: LiveData<Int> get() = positionSource
            override fun loadModel(model: PlaylistModel) {
                // no-op
            }
            override fun setPaginationCallback(callback: () -> Unit) {
                // no-op
            }
            override fun start() {
                // no-op
            }
            override fun stop() {
                // no-op
            }
        }

    }
}
