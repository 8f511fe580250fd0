/*
 * Holds a promo body and its kind; the title parameter is never stored.
 */
package app.content.model

class Promo(title: String, val body: String, val type: PromoType) {

    sealed class PromoType {

        object Clip : PromoType()
        object Standalone : PromoType()
    }

}
