/*
 * Takes a meta data source in its constructor but does not keep it as a property.
 */
package app.playback

import app.meta.remote.MetaPersistentDataSource

class MetaDataSourceUser(metaPersistentDataSource: MetaPersistentDataSource)
