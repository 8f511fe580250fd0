/*
 * State machine for a list's refresh indicator. Each state is a singleton that reacts only to the
 * events it overrides; the no-op defaults in the base class ignore the rest. A state holds no data
 * and never changes anything itself: it passes the next state to the StateCallback. The events are
 * setRefreshing, requestUpdate, onRequest, onFinish and onRetry. For example, Shown plus a
 * PAGINATION request reports PendingEnd, and onFinish from any Pending state reports Shown.
 */
package app.luna

import app.collection.component.CollectionComponent

sealed class RefreshState {
    /**
     * These base hooks report nothing, so an event that a state does not override triggers no
     * onState call.
     */
    open fun setRefreshing(refreshE: Boolean, stateCallback: StateCallback) = Unit

    open fun requestUpdate(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) = Unit

    open fun onFinish(stateCallback: StateCallback) = Unit

    open fun onRequest(stateCallback: StateCallback, requestType: CollectionComponent.RefreshType) = Unit

    open fun onRetry(stateCallback: StateCallback) = Unit

    object Hidden : RefreshState() {
        override fun setRefreshing(refreshE: Boolean, stateCallback: StateCallback) {
            // true reports Loading; false goes straight to Shown.
            when (refreshE) {
                true -> stateCallback.onState(Loading)
                else -> stateCallback.onState(Shown)
            }
        }
    }

    object Loading : RefreshState() {
        override fun requestUpdate(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {
            // The new state is reported before requestUpdateCallback runs, so anything the
            // callback does happens after Cancelled was sent.
            stateCallback.onState(Cancelled)
            requestUpdateCallback()
        }
    }

    object Cancelled : RefreshState() {
        /**
         * The request type is ignored; any request made while cancelled reports Failed.
         */
        override fun onRequest(stateCallback: StateCallback, requestType: CollectionComponent.RefreshType) {
            stateCallback.onState(Failed)
        }
    }

    object Failed : RefreshState() {
        override fun onFinish(stateCallback: StateCallback) {
            stateCallback.onState(Shown)
        }

        /**
         * Retrying goes to Dismissed, whose next request reports Failed again.
         */
        override fun onRetry(stateCallback: StateCallback) {
            stateCallback.onState(Dismissed)
        }
    }

    object Reloading : RefreshState() {
        override fun requestUpdate(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {
            // Same order as Loading: Refreshing is reported first, then the update callback runs.
            stateCallback.onState(Refreshing)
            requestUpdateCallback()
        }
    }

    object Refreshing : RefreshState() {
        /**
         * Unlike Shown and Reset, this ignores the request type and always reports PendingMiddle.
         */
        override fun onRequest(stateCallback: StateCallback, requestType: CollectionComponent.RefreshType) {
            stateCallback.onState(Pending.PendingMiddle)
        }
    }

    /**
     * Shared by the three pending positions: finishing reports Shown and retrying reports Reset,
     * whichever position is current.
     */
    sealed class Pending : RefreshState() {
        override fun onFinish(stateCallback: StateCallback) {
            stateCallback.onState(Shown)
        }

        override fun onRetry(stateCallback: StateCallback) {
            stateCallback.onState(Reset)
        }

        object PendingStart : Pending()

        object PendingMiddle : Pending()

        object PendingEnd : Pending()
    }

    object Shown : RefreshState() {
        /**
         * Maps the type one to one; the when has no else branch, so a new RefreshType value must
         * get a branch here before it compiles.
         */
        override fun onRequest(stateCallback: StateCallback, refreshType: CollectionComponent.RefreshType) {
            stateCallback.onState(
                when (refreshType) {
                    CollectionComponent.RefreshType.REFRESH -> Pending.PendingStart
                    CollectionComponent.RefreshType.FILTER -> Pending.PendingMiddle
                    CollectionComponent.RefreshType.PAGINATION -> Pending.PendingEnd
                },
            )
        }
    }

    object Dismissed : RefreshState() {
        /**
         * The request type is ignored, so a Failed, retry, request sequence keeps returning to
         * Failed.
         */
        override fun onRequest(stateCallback: StateCallback, requestType: CollectionComponent.RefreshType) {
            stateCallback.onState(Failed)
        }
    }

    object Reset : RefreshState() {
        /**
         * Same mapping as Shown, so a retry from a Pending state followed by a new request
         * re-enters the Pending state chosen by type.
         */
        override fun onRequest(stateCallback: StateCallback, refreshType: CollectionComponent.RefreshType) {
            stateCallback.onState(
                when (refreshType) {
                    CollectionComponent.RefreshType.REFRESH -> Pending.PendingStart
                    CollectionComponent.RefreshType.FILTER -> Pending.PendingMiddle
                    CollectionComponent.RefreshType.PAGINATION -> Pending.PendingEnd
                },
            )
        }
    }
}
