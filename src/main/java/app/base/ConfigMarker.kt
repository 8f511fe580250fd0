package app.base

/**
 * Marker interface.
 */
interface ConfigMarker
