package app.di.modules3

/**
 * Each call adds a definition for the same captured instance.
 */
class KoinModuleLambda(private val instance: CacheFlags.CacheMarker) : (v.b.c.i.a) -> Unit {

    override fun invoke(appModule: v.b.c.i.a) {
        // Single definition that always hands out the given instance
        val definition = v.b.c.e.a<CacheFlags.CacheMarker>(null, null, CacheFlags.CacheMarker::class).apply {
            // Both factory arguments are ignored.
            c { _, _ -> instance }
            d(v.b.c.e.b.Single)
        }
        appModule.a(definition, v.b.c.e.c(false, false))
    }

}
