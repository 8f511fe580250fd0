package app.links.data

/**
 * Gives the init steps the loaded configuration (e.g. whether collections load asynchronously).
 */
class ConfigUseCaseHolder(private val configLoader: ConfigLoader) {

    fun getConfig(): ConfigLoader = configLoader
}
