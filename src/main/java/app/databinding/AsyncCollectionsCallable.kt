package app.databinding

import java.util.concurrent.Callable

class AsyncCollectionsCallable(private val dependencies: InitDependencies) : Callable<Any?> {

    /**
     * Runs syncBottomMenu on the calling thread and passes its result through untyped.
     */
    override fun call(): Any? {
        return dependencies.lunaSDK.realmsClient.syncBottomMenu()
    }

}
