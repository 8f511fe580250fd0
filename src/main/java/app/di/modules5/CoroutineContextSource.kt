package app.di.modules5

import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The SDK's coroutine contexts: the Android main thread and the shared IO pool.
 */
class CoroutineContextSource : CoroutineContextProvider {

    override fun getMainContext(): CoroutineContext = Dispatchers.Main

    override fun getIoContext(): CoroutineContext = Dispatchers.IO
}
