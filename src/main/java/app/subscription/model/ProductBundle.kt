/*
 * Groups products under an id and name and flattens them into a Parcel as id, name, product count,
 * then each product as a Serializable; ProductBundleCreator reads them back in the same order.
 */
package app.subscription.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ProductBundle(
        val id: String,
        val name: String,
        val products: List<Product>) : Parcelable {

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ProductBundle) {
            if (id != other.id) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (products != other.products) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * (31 * id.hashCode() + name.hashCode()) + products.hashCode()
    }

    override fun toString(): String {
        return "Package(id=" + id + ", name=" + name + ", products=" + products + ')'
    }

    /**
     * Every Product must be Serializable or the cast throws ClassCastException; for example, two
     * products write string, string, int 2, then two serialized objects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(products.size)
        val iterator: Iterator<Product> = products.iterator()
        while (iterator.hasNext()) {
            out.writeSerializable(iterator.next() as Serializable)
        }
    }

    class ProductBundleCreator : Parcelable.Creator<ProductBundle> {
        /**
         * Reads must mirror writeToParcel's order exactly; a null id or name fails at !!, and the
         * count read first sizes the list and bounds the loop.
         */
        override fun createFromParcel(`in`: Parcel): ProductBundle {
            val id: String? = `in`.readString()
            val name: String? = `in`.readString()
            val size: Int = `in`.readInt()
            val products: ArrayList<Product> = ArrayList<Product>(size)
            var index: Int = 0
            while (index != size) {
                products.add(`in`.readSerializable() as Product)
                index += 1
            }
            return ProductBundle(id!!, name!!, products)
        }

        override fun newArray(size: Int): Array<ProductBundle?> {
            return arrayOfNulls<ProductBundle?>(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBundle> = ProductBundleCreator()
    }


}
