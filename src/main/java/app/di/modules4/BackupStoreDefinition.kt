package app.di.modules4

import app.sonic.LunaPersistentStore
import app.sonic.storage.LanguagePersistentDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BackupStoreDefinition : Function2<Scope, DefinitionParameters, LanguagePersistentDataSource> {
    /**
     * Builds the language data source over the LunaPersistentStore resolved from the scope.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LanguagePersistentDataSource {
        return LanguagePersistentDataSource(scope.get<LunaPersistentStore>())
    }
}
