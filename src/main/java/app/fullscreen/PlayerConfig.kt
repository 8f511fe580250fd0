/*
 * Immutable player settings. Every field defaults to null or an empty list, so PlayerConfig() sets
 * nothing, and data-class copy() overrides single fields.
 */
package app.fullscreen

import app.cast.model.CastContentMarker

data class PlayerConfig(val castConnectionMetadata: CastContentMarker? = null,
                        val preferredAudioLanguages: List<String> = emptyList(),
                        val preferredCaptionsLanguages: List<String> = emptyList(),
                        val preferredCaptionsKind: String? = null,
                        val closedCaptionsEnabled: Boolean? = null,
                        val partnerLogoUrl: String? = null)
