package com.veltavo.tve.data.model.events

import com.veltavo.android.events.SessionState

/**
 * Gives the events session the analytics events are currently sent in.
 */
interface SessionStateProvider {
    val currentSessionState: SessionState
}
