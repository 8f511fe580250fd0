/*
 * Turns SRoute data into a parcelable result, which is either a ValidRoute holding a url and page
 * or the shared EmptyRoute.EMPTY. fromRoutes looks only at the first route, and fromRoute treats a
 * missing url as no route. Each subtype's CREATOR must read fields in the order writeToParcel
 * wrote them.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRoute

sealed class RouteResult : Parcelable {
    companion object {
        @JvmStatic
        fun fromRoute(route: SRoute): RouteResult {
            val url = route.url
            // An empty url counts as missing, so a route with url "" yields EMPTY even if it
            // carries page data.
            if (url.isNullOrEmpty()) {
                return EmptyRoute.EMPTY
            }
            val page = Page.fromPage(route.data, route.id)
            return ValidRoute(url, page)
        }

        @JvmStatic
        fun fromRoutes(routes: List<SRoute>?): RouteResult {
            // A null or empty list gives EMPTY, and any routes after the first are ignored.
            val route = routes?.firstOrNull() ?: return EmptyRoute.EMPTY
            return fromRoute(route)
        }
    }

    data class ValidRoute(val url: String, val page: Page?) : RouteResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            // The page goes through Java serialization, and createFromParcel reads the url and
            // then the page in this same order.
            parcel.writeSerializable(page)
        }

        override fun toString(): String {
            return "Valid(url=$url, page=$page)"
        }

        companion object CREATOR : Parcelable.Creator<ValidRoute> {
            override fun createFromParcel(parcel: Parcel): ValidRoute {
                return ValidRoute(
                    parcel.readString()!!,
                    parcel.readSerializable() as Page?,
                )
            }

            override fun newArray(size: Int): Array<ValidRoute?> {
                return arrayOfNulls(size)
            }
        }
    }

    class EmptyRoute : RouteResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // value is ignored
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<EmptyRoute> {
            @JvmField
            val EMPTY = EmptyRoute()

            override fun createFromParcel(parcel: Parcel): EmptyRoute {
                // no data
                parcel.readInt()
                // Returning the shared EMPTY keeps one EmptyRoute instance after unparceling,
                // since EmptyRoute defines no equals and compares by identity.
                return EMPTY
            }

            override fun newArray(size: Int): Array<EmptyRoute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
