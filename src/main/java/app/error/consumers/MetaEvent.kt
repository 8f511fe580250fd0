package app.error.consumers

/**
 * Has no members; MetaPluginBinder casts it to GarveVoMetadataPublisher.MetadataEntry.
 */
interface MetaEvent
