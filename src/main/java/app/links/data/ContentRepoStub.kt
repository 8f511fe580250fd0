package app.links.data

import app.storage.prefs.LunaCollectionSource

/**
 * The source of the user's own collections.
 */
class ContentRepoStub(val userCollectionSource: LunaCollectionSource)
