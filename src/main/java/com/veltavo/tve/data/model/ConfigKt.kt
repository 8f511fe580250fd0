/*
 * Builds an EventManagerConfig from an EventsConfig, replacing each null field with a fallback
 * value.
 */
@file:JvmName("ConfigKt")

package com.veltavo.tve.data.model

import com.veltavo.android.events.EventManagerConfig

fun EventsConfig.toEventManagerConfig(): EventManagerConfig =
    EventManagerConfig().also {
        // A null endpoint becomes an empty string, and a null progress frequency becomes zero.
        it.endpoint = endpoint ?: ""
        it.playbackProgressFrequencyInMs = playbackProgressFrequencyInMs ?: 0
        it.batchFrequencyInSeconds = batchFrequencyInSeconds ?: EventManagerConfig.DEFAULT_TIMER_INTERVAL_IN_S
        it.eventsLimit = eventsLimit ?: 100
        // 1800 seconds gives a 30-minute session when none is set.
        it.sessionTTLInSeconds = sessionTTLInSeconds ?: 1800
    }
