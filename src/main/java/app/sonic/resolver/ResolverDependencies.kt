/*
 * Groups a delegate, an error mapper, a content converter and a device info provider, the same
 * four types in the same order as SonicPlaybackSource's constructor parameters.
 */
package app.sonic.resolver

import app.error.ErrorMapper2
import app.error.PlaybackInfoConverter
import app.image.glide.DeviceInfoProvider

class ResolverDependencies(
    val resolverDelegate: PlaybackResolverDelegate, val sonicErrorMapper: ErrorMapper2, val sonicContentMapper: PlaybackInfoConverter,val deviceInfoProvider: DeviceInfoProvider
)
