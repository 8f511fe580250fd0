/*
 * A factory builds each module from a CoordinatorApi; modules expose output and must be released.
 */
package ad.obstruction

import io.reactivex.Observable

interface OmsdkModule<out T> {
    val output: Observable<out T>

    interface ModuleFactory {
        fun create(coordinatorApi: CoordinatorApi): OmsdkModule<Any>
    }

    fun release()
}
