/*
 * When run, saves one PlayerConfig through the getConfigUseCase of its parent's shared
 * dependencies.
 */
package app.databinding

import app.subscription.model.PlayerConfig
import io.reactivex.functions.Action

class ConfigPushAction(private val parent: ConfigToCompletable, private val config: PlayerConfig) : Action {

    override fun run() {
        parent.dependencies.getConfigUseCase.saveLunaConfig(config)
    }

}
