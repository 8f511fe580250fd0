package ad.obstruction

import io.reactivex.p_2

/**
 * A module publishes through output and must be released once it is no longer needed.
 */
interface OmsdkModule<T> {
    val output: p_2<out T>

    interface ModuleFactory {
        fun create(coordinatorApi: CoordinatorApi): OmsdkModule<Any>
    }

    fun release()
}
