package app.databinding

import io.reactivex.functions.Action

/**
 * Action responsible for subscribing to a [Unit] signal that propagates from the Luna SDK.
 * Once subscribed to this callback new setup can be applied to the sdk
 */
class FeatureSubscribeAction(private val dependencies: InitDependencies) : Action {

    override fun run() {
        // Each run adds another subscription whose Disposable is not kept; stream errors reach
        // ErrorLogConsumer, which drops them.
        dependencies.lunaSdkFeatureInitializer.lunaSDK.lunaFeatureFlags.value.lunaStateMemoryDataSource.stateStream
                .subscribe(SdkSetupConsumer(dependencies.lunaSdkFeatureInitializer), ErrorLogConsumer.instance)
    }

}
