package app.di.modules4

import app.sonic.LunaPersistentStore
import f.a.n.v.storage.BackupStoreWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BackupStoreDefinition : Function2<Scope, DefinitionParameters, BackupStoreWrapper> {
    /**
     * Builds the backup wrapper over the LunaPersistentStore resolved from the scope.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): BackupStoreWrapper {
        return BackupStoreWrapper(scope.get<LunaPersistentStore>())
    }
}
