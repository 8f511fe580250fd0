/*
 * Empty marker interface that declares no members for implementers.
 */
package ad.plugin.marker

interface Marker
