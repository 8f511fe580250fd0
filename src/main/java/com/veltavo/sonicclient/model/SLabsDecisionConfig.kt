/*
 * Optional app version bounds as strings, plus a raw Gson JsonObject payload.
 */
package com.veltavo.sonicclient.model

import com.google.gson.JsonObject

data class SLabsDecisionConfig(val minAppVersion: String?, val maxAppVersion: String?, val payload: JsonObject?)
