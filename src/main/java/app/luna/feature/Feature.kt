package app.luna.feature

/**
 * Base class for Luna Features, holding a configuration that is set once through [initialize].
 */
open class Feature<T : Any> {

    lateinit var config: T

    var initialized: Boolean = false
    open fun initialize(config: T) {
        // A second call throws, so config is set once; reading config before the first call
        // throws.
        if(initialized) throw IllegalStateException("Feature already initialized")
        this.config = config
        initialized = true
    }
}
