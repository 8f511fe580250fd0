/*
 * Parcelable holder of a show item's title; the no-argument constructor gives an empty title.
 */
package app.collection.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowItemContext(
    val title: String,
) : Parcelable {
    constructor() : this("")
}
