/*
 * Parcelable holder for a taxonomy item's name, whose parceling code is generated through
 * @Parcelize.
 */
package app.collection.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxonomyItemContext(val name: String) : Parcelable
