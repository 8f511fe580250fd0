/*
 * Decides whether, and after how long, a failed DRM license load is retried by ExoPlayer's DRM
 * session manager. The outcome depends on the type of the load exception. Retried loads wait an
 * exponential delay. Loads that should not be retried get C.TIME_UNSET, which ends retrying for
 * that request.
 */
package app.drm

import app.logging.DiscoPlayerLog as PlayerLog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Retry policy for DRM license loading.
 */
class DrmLoadErrorPolicy : LoadErrorHandlingPolicy {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        PlayerLog.debug("Getting DRM license load retry delay...")
        val error = loadErrorInfo.exception

        // A missing exception cannot be classified, so it is not retried.
        return if (error != null) {
            // HttpStatusException codes of 500 and above and FatalLicenseException are retried.
            // Lower status codes and every other exception type are treated as fatal.
            val fatalError = when (error) {
                is HttpStatusException -> {
                    error.statusCode < 500
                }

                is FatalLicenseException -> {
                    false
                }

                else -> {
                    true
                }
            }

            if (!fatalError) {
                // Seconds are converted to milliseconds and then capped: errorCount 1 gives 2000
                // ms, 3 gives 8000 ms, and 4 gives 16000 ms, which is capped to 8000.
                val delayMs = TimeUnit.MILLISECONDS.convert(
                    2.0.pow(loadErrorInfo.errorCount).toFloat().toLong(),
                    TimeUnit.SECONDS
                ).coerceAtMost(8_000)

                // Delay is determined from (2^error-count) with max of 8 seconds.
                return delayMs
            } else {
                C.TIME_UNSET
            }
        } else {
            C.TIME_UNSET
        }
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        // At least 3 retries before a license load fails
        return 3
    }

    override fun onLoadTaskConcluded(loadTaskId: Long) {
        PlayerLog.debug("DRM license loading task $loadTaskId is complete.")
    }
}
