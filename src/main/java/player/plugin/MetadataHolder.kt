/*
 * Exposes a read-only AppMetadata value to callers.
 */
package player.plugin

interface MetadataHolder {
    val metadata: AppMetadata
}
