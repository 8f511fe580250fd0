package app.core.common.android.view.extensions

import app.content.model.ListShowModel

/**
 * The id of the show's first badge, or an empty string when it has none.
 */
fun ListShowModel.getFirstId(): String = badges?.firstOrNull()?.alternateId.orEmpty()
