package app.di.modules2

import app.links.data.ConfigLoader
import app.luna.LunaInitializer
import com.veltavo.tve.data.model.events.HttpService
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HttpServiceFactory : (Scope, DefinitionParameters) -> HttpService {
    override fun invoke(scope: Scope, params: DefinitionParameters): HttpService {
        // The OkHttpClient comes from scope; ClientFactory makes a new one per call, so sharing
        // depends on its binding.
        return HttpService(
            scope.get<LunaInitializer>(),
            scope.get<ConfigLoader>(),
            scope.get<OkHttpClient>(),
        )
    }
}
