package app.links.data

/**
 * Gives the ConfigLoader it is given to its readers as configProvider.
 */
class ConfigHolder(
  private val getConfigUseCase: ConfigLoader
) {
  val configProvider: ConfigLoader
    get() = getConfigUseCase
}
