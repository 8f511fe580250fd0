/*
 * Runs the initializer on the first get call and returns that same result on every later call,
 * whatever arguments those calls pass.
 */
package app.util

class CachedInitializer<in IN : Any, out OUT : Any>(private val initializer: (IN) -> OUT) {
    private lateinit var value: OUT

    operator fun get(args: IN): OUT {
        if (!this::value.isInitialized) {
            value = initializer(args)
        }

        return value
    }
}
