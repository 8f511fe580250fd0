/*
 * Wraps each incoming PlayerConfig in a deferred Completable, so nothing is saved until a
 * subscriber runs the ConfigPushAction.
 */
package app.databinding

import app.subscription.model.PlayerConfig
import io.reactivex.Completable
import io.reactivex.functions.Function

class ConfigToCompletable(val dependencies: InitDependencies) : Function<PlayerConfig, Completable> {

    override fun apply(config: PlayerConfig): Completable {
        return Completable.fromAction(ConfigPushAction(this, config))
    }

}
