/*
 * Data class that wraps only a view session ID string.
 */
package app.mux.model

public data class MuxCustomerViewData(val muxViewSessionId: String) {
}
