package app.di3

import app.player.recovery.strategy.BehindLiveWindowRecovery
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BehindLiveWindowRecovery depends only on PlayerController. Parameters are unused.
 */
object ProgressReporterDefinition : Function2<Scope, ParametersHolder, BehindLiveWindowRecovery> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BehindLiveWindowRecovery =
        BehindLiveWindowRecovery(playerController = scope.get())
}
