/*
 * Retrofit interface whose suspend call posts a decisions request to the feature-flag endpoint and
 * returns the response body as a Gson JsonObject.
 */
package com.veltavo.sonicclient.apis

import com.veltavo.sonicclient.model.SLabsDecisionsRequest
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface LabsAPI {
	@POST("/labs/api/v1/feature-flags/decisions")
	suspend fun getFlagsDecisions(@Body body: SLabsDecisionsRequest): JsonObject
}
