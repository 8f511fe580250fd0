package app.links.data

/**
 * Keeps the ConfigLoader it is given, visible only inside this class.
 */
class ConfigHolder(
  private val getConfigUseCase: ConfigLoader
) {
}
