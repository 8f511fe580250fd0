/*
 * Returns the PlayerConfig held in the Luna initializer's lunaConfig each time it is called.
 */
package app.databinding

import app.subscription.model.PlayerConfig
import java.util.concurrent.Callable

class ConfigLoadCallable(private val dependencies: InitDependencies) : Callable<PlayerConfig> {
    override fun call(): PlayerConfig {
        return dependencies.lunaSDK.lunaConfig
    }
}
