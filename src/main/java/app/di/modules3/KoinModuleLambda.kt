/*
 * Registers a fixed CacheMarker instance as a single definition in any Koin module passed to it,
 * so it can be used wherever a module-building lambda is expected.
 */
package app.di.modules3

class KoinModuleLambda(private val instance: CacheFlags.CacheMarker) : (org.koin.core.module.Module) -> Unit {

    override fun invoke(appModule: org.koin.core.module.Module) {
        // Single definition that always hands out the given instance
        val definition = org.koin.core.definition.BeanDefinition<CacheFlags.CacheMarker>(null, null, CacheFlags.CacheMarker::class).apply {
            definition = { this@KoinModuleLambda.instance }
            kind = org.koin.core.definition.Kind.Single
        }
        appModule.declareDefinition(definition, org.koin.core.definition.Options(false, false))
    }

}
