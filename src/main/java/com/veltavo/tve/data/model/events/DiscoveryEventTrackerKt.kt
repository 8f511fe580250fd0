/*
 * Constants for the tracker's client-id fallback and its log tag.
 */
@file:JvmName("DiscoveryEventTrackerKt")

package com.veltavo.tve.data.model.events

const val EMPTY_GUID = ""

const val TIMBER_EVENTS = "Events"
