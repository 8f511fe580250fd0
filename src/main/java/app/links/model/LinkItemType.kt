/*
 * Sealed base for local link kinds, each giving a title string resource.
 */
package app.links.model

import androidx.annotation.StringRes

sealed class LinkItemType(@StringRes val titleRes: Int)
