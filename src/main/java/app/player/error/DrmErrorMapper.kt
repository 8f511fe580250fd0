/*
 * Turns a DRM session exception into a player error by checking the exception and its cause chain.
 * Network failures are caught first through PlayerErrorMapper, and then the direct cause decides
 * the branch. A media DRM state exception is matched on its diagnostic info, a license callback
 * failure on the HTTP status beneath it, and a reset exception only on devices that have that
 * class.
 */
package app.player.error

import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.os.Build
import app.drm.HttpStatusException
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import media.error.codes.MediaDrmErrors
import media.error.codes.PlayerError

internal object DrmErrorMapper : (DrmSession.DrmSessionException?) -> PlayerError {
    override fun invoke(e: DrmSession.DrmSessionException?): PlayerError {
        // This check runs before the cause is inspected, so a timeout or unknown host in either of
        // the first two cause levels reports the network code whatever the cause type.
        if (PlayerErrorMapper.isNetworkDrmError(e))
            return PlayerError.ErrorType40k.Error30001Alt

        return when (val cause = e?.cause) {
            is MediaDrm.MediaDrmStateException -> when (cause.diagnosticInfo) {
                // Diagnostic info is compared by equality with each constant in order, and an
                // unmatched value gets the generic Error49999.
                MediaDrmErrors.errorNeg2000 -> PlayerError.ErrorType40k.Error49999
                MediaDrmErrors.errorNeg2001 -> PlayerError.ErrorType40k.Error40000
                MediaDrmErrors.errorNeg2002 -> PlayerError.ErrorType40k.Error40001
                MediaDrmErrors.errorNeg2003 -> PlayerError.ErrorType40k.Error40002
                MediaDrmErrors.errorNeg2004 -> PlayerError.ErrorType40k.Error40003
                MediaDrmErrors.errorNeg2005 -> PlayerError.ErrorType40k.Error40004
                MediaDrmErrors.errorNeg2007 -> PlayerError.ErrorType40k.Error40006
                MediaDrmErrors.errorNeg2006 -> PlayerError.ErrorType40k.Error40005
                MediaDrmErrors.errorNeg2008 -> PlayerError.ErrorType40k.Error40007
                MediaDrmErrors.errorNeg2009 -> PlayerError.ErrorType40k.Error40008
                MediaDrmErrors.errorNeg2010 -> PlayerError.ErrorType40k.Error40009
                MediaDrmErrors.errorNeg2011 -> PlayerError.ErrorType40k.Error40010
                MediaDrmErrors.errorNeg2012 -> PlayerError.ErrorType40k.Error40011
                MediaDrmErrors.errorNeg2013 -> PlayerError.ErrorType40k.Error40012
                MediaDrmErrors.errorNeg2014 -> PlayerError.ErrorType40k.Error40013
                MediaDrmErrors.errorNeg2015 -> PlayerError.ErrorType40k.Error40014
                MediaDrmErrors.errorNeg2016 -> PlayerError.ErrorType40k.Error40015
                MediaDrmErrors.errorNeg2500 -> PlayerError.ErrorType40k.Error40016
                MediaDrmErrors.errorNeg2999 -> PlayerError.ErrorType40k.Error40017
                else -> PlayerError.ErrorType40k.Error49999
            }

            is MediaDrmCallbackException -> {
                // This reads the cause of the callback exception, one level below the branch's
                // subject.
                val inner = e?.cause?.cause
                // License server HTTP status codes are offset into the 43000 range
                if (inner is HttpStatusException)
                    // For example, a status of 403 becomes code 43403.
                    PlayerError.ErrorType40k.HttpLicenseError(inner.statusCode + 43000)
                else PlayerError.ErrorType40k.HttpLicenseError(40019)
            }

            else -> {
                // MediaDrmResetException was added in API level 23, so the type check only runs
                // from that level up; older devices get Error49999.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    cause is MediaDrmResetException
                ) {
                    PlayerError.ErrorType40k.Error40018
                } else {
                    PlayerError.ErrorType40k.Error49999
                }
            }
        }
    }
}
