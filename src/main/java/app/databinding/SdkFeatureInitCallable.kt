/*
 * Pushes feature settings from two config sources into the Luna SDK's page template engine and its
 * sonic repository. The sonic client's request state is enabled only when the async collections
 * config exists and says so. Pagination settings are copied in too: the repository gets only the
 * item count and the engine gets the whole config.
 */
package app.databinding

import app.collection.component.PageTemplateEngine
import java.util.concurrent.Callable

/**
 * Applies the async collections and page items pagination settings from the features config to the Luna SDK.
 */
class SdkFeatureInitCallable(private val dependencies: InitDependencies) : Callable<Unit> {

    override fun call() {
        val userFeature = dependencies.lunaSDK.pageTemplateEngine.value

        val asyncCollectionsConfig = dependencies.getAsyncCollectionsUseCase.getConfig().featuresConfig?.asyncCollections
        // A missing features config, asyncCollections block or enabled value leaves collections
        // disabled.
        val sonicCollectionsEnabled = asyncCollectionsConfig?.enabled ?: false

        userFeature.sonicRepository.let {
            // Fails before anything is changed, so a call made too early leaves the SDK as it was.
            if (!it.isSonicClientInitialized()) {
                throw IllegalStateException("Luna SDK must be initialised first.")
            }
            val sonicClient = it.sonicClient
            sonicClient.requestState.enabled = sonicCollectionsEnabled

            val paginationConfig = dependencies.getConfigUseCase.featuresConfig?.pageItemsPagination?.payload
                ?.let { PageTemplateEngine.PageItemsPaginationConfig(it.itemsSize, it.paginationOffsetFromBottom) }
            // When there is no pagination payload, both targets are set to null, which clears any
            // earlier setting.
            it.paginationConfig = paginationConfig?.itemsSize
            userFeature.paginationConfig = paginationConfig
        }
    }

}
