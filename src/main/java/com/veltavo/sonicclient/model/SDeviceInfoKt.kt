/*
 * Serializes an SDeviceInfo to JSON with a new ObjectMapper per call; Java callers reach it as
 * SDeviceInfoKt.toJsonString(info).
 */
@file:JvmName("SDeviceInfoKt")

package com.veltavo.sonicclient.model

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

fun SDeviceInfo.toJsonString(): String = ObjectMapper().apply {
    configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
}.writeValueAsString(this)
