/*
 * Executes Widevine provisioning and license requests for ExoPlayer. Provisioning is delegated to
 * the default HttpMediaDrmCallback. Key requests are posted with OkHttp to the configured license
 * URL, carrying the DRM token in a header. Failures are raised as MediaDrmCallbackException, whose
 * cause is a FatalLicenseException or an HttpStatusException; DrmLoadErrorPolicy uses that cause
 * to choose between retrying and failing.
 */
package app.drm

import android.net.Uri
import app.logging.DiscoPlayerLog as PlayerLog
import f.a.player.item.PlayerItemDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSpec
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@Instrumented
class PlayerMediaDrmCallback(
    private val config: PlayerItemDrm,
    private val httpDefaultCallback: HttpMediaDrmCallback,
    private val okHttpClient: OkHttpClient
) : MediaDrmCallback {
    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): ByteArray {
        return httpDefaultCallback.executeProvisionRequest(uuid, request)
    }

    /**
     * Runs the OkHttp call synchronously on the calling thread and returns the raw response body
     * as the license.
     */
    override fun executeKeyRequest(uuid: UUID, encryptedRequest: ExoMediaDrm.KeyRequest): ByteArray {
        PlayerLog.debug(
            "executeKeyRequest ${config.widevineLicenseUrl}"
        )
        val requestData = encryptedRequest.data

        val okHttpRequestBuilder = Request.Builder()

        // The token is sent unchanged, including when it is empty.
        okHttpRequestBuilder.addHeader("PreAuthorization", config.drmToken)
        okHttpRequestBuilder.method(
            method = "POST",
            body = requestData.toRequestBody(contentType = "application/octet-stream".toMediaTypeOrNull())
        )
        okHttpRequestBuilder.url(config.widevineLicenseUrl)
        val okHttpRequest = okHttpRequestBuilder.build()

        PlayerLog.debug("Posting license request: size=${requestData.size}")
        val resp = try {
            okHttpClient
                .newCall(okHttpRequest)
                .execute()
        } catch (e: IOException) {
            // A transport failure such as lost connectivity has no response, so the headers are
            // empty and the length is 0. The FatalLicenseException cause keeps the original
            // message and is retried by DrmLoadErrorPolicy.
            throw MediaDrmCallbackException(
                DataSpec.Builder()
                    .setUri(okHttpRequest.url.toString())
                    .build(),
                Uri.EMPTY,
                emptyMap(),
                0,
                FatalLicenseException(
                    message = e.message
                )
            )
        }

        PlayerLog.debug(
            "Got license response: code=${resp.code} size= ${resp.body?.contentLength()}"
        )

        if (!resp.isSuccessful) {
            // use closes the body while the exception propagates. The status code in
            // HttpStatusException decides the outcome: a 503 response is retried, while a 403
            // fails at once.
            resp.body.use { throw MediaDrmCallbackException(
                DataSpec.Builder()
                    .setUri(okHttpRequest.url.toString())
                    .build(),
                Uri.EMPTY,
                resp.headers.toMultimap(),
                resp.body?.contentLength() ?: 0L,
                HttpStatusException(
                    message = "Got license response: code=${resp.code} size= ${resp.body?.contentLength()}",
                    statusCode = resp.code
                )
            ) }
        }

        // A successful response without a body yields an empty array rather than null.
        return resp.body?.bytes() ?: ByteArray(0)
    }
}
