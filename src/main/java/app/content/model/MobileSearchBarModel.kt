/*
 * Holds a search bar hint plus text-change and close callbacks that can be replaced after
 * construction.
 */
package app.content.model

data class MobileSearchBarModel(
    val hint: String? = null,
    var onTextChange: ((CharSequence?) -> Unit)? = null,
    var closeButton: ((Boolean) -> Unit)? = null
) {
    override fun toString(): String =
        "MobileSearchBarModel(hint=$hint, onTextChange=$onTextChange, closeButton=$closeButton)"
}
