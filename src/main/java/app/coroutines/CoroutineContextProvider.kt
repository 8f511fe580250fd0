package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Decouples the usage of concrete coroutine settings.
 *
 */
interface CoroutineContextProvider {

    /**
     * Provides a [CoroutineContext] which is expected to be used as a Main Dispatcher context.
     */
    fun getMainContext(): CoroutineContext

    /**
     * Provides a [CoroutineContext] which is expected to be used as a IO Dispatcher context.
     */
    fun getIoContext(): CoroutineContext

}
