/*
 * Maps each player error subtype to the playback error category reported to the app. The mapping
 * is an extension function, so callers can use it only inside an ErrorCategoryMapper scope.
 */
package app.ads.adapter

import app.playback.model.PlaybackError
import media.error.codes.PlayerError

class ErrorCategoryMapper {

	/**
	 * Only the five listed subtypes get their own category. Any other PlayerError falls to the
	 * else branch and becomes GENERIC.
	 */
	internal fun PlayerError.toErrorCategory(): PlaybackError.ErrorCategory = when (this) {
		is PlayerError.ErrorType10k -> PlaybackError.ErrorCategory.CONTENT_RESOLVER_ERROR
		is PlayerError.ErrorType20k -> PlaybackError.ErrorCategory.PLAYBACK_ERROR
		is PlayerError.ErrorType30k -> PlaybackError.ErrorCategory.NETWORK_ERROR
		is PlayerError.ErrorType40k -> PlaybackError.ErrorCategory.DRM_ERROR
		is PlayerError.ErrorType90k -> PlaybackError.ErrorCategory.OTHER_ERROR
		else -> PlaybackError.ErrorCategory.GENERIC
	}
}
