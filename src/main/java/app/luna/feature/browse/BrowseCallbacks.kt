package app.luna.feature.browse

/**
 * Browse callbacks that a client may put in place of the defaults.
 */
interface BrowseCallbacks

/**
 * The callbacks a browse feature starts with.
 */
class DefaultBrowseCallbacks : BrowseCallbacks
