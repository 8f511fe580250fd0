package platform.lifecycle

/**
 * Marks a view that ties its own subscriptions to its attach and detach, instead of to a
 * fragment or activity lifecycle.
 */
interface ViewLifecycleOwner
