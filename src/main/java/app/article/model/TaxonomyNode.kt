/*
 * Models a taxonomy entry with its images, page URL, description and optional favorite flag. It is
 * built from an STaxonomy through fromTaxonomy and is passed between components as a Parcel.
 * writeToParcel and the Parcel constructor must keep their field order in step, because each field
 * is read strictly in sequence.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.STaxonomy

data class TaxonomyNode(
    val name: String,
    val images: List<Image>,
    val pageUrl: String,
    val description: String,
    val isFavorite: Boolean?,
    val alternateId: String?,
    val kind: String?
) : Parcelable {

    /**
     * The images list comes back using the count written before it, so two images read as 2
     * followed by two Image records. isFavorite comes back as three states: 0 gives null, 1,0
     * gives false and 1,1 gives true.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        List(source.readInt()) { Image.CREATOR.createFromParcel(source) },
        source.readString()!!,
        source.readString()!!,
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(images.size)
        // Each image writes itself in place, and this count-then-items layout is what the
        // List(size) read relies on.
        images.forEach { it.writeToParcel(this, flags) }
        writeString(pageUrl)
        writeString(description)
        // presence flag, then the value itself
        if (isFavorite == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFavorite) 1 else 0)
        }
        writeString(alternateId)
        writeString(kind)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyNode> = object : Parcelable.Creator<TaxonomyNode> {
            override fun createFromParcel(source: Parcel): TaxonomyNode = TaxonomyNode(source)
            override fun newArray(size: Int): Array<TaxonomyNode?> = arrayOfNulls(size)
        }

        /**
         * Replaces every missing string with "", including alternateId and kind, even though those
         * fields allow null. isFavorite is the only value copied as is. pageUrl is taken from the
         * first route's url only, and a null or empty route list gives "".
         */
        fun fromTaxonomy(sTaxonomy: STaxonomy) =
            TaxonomyNode(
                name = sTaxonomy.name ?: "",
                images = Image.fromImages(sTaxonomy.images),
                pageUrl = sTaxonomy.routes?.firstOrNull()?.url ?: "",
                description = sTaxonomy.description ?: "",
                isFavorite = sTaxonomy.isFavorite,
                alternateId = sTaxonomy.alternateId ?: "",
                kind = sTaxonomy.kind ?: ""
            )
    }
}
