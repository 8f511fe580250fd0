package app.databinding

import io.reactivex.Completable
import java.util.concurrent.Callable

class AsyncCollectionsCallable(private val dependencies: InitDependencies) : Callable<Completable> {

    /**
     * Runs syncBottomMenu on the calling thread and hands its Completable to the caller.
     */
    override fun call(): Completable {
        return dependencies.lunaSDK.realmsClient.syncBottomMenu()
    }

}
