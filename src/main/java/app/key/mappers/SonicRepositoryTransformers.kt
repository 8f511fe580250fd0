package app.key.mappers

/**
 * A collection of different factories that should cover necessary API expectation.
 */
data class SonicRepositoryTransformers(
    val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory,
    val lunaErrorMapperTransformerFactory: LunaErrorMapperTransformer.Factory
)
