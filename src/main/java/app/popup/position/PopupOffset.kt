/*
 * Value holder for a popup's x and y offsets, with equality and hashing based on both fields.
 */
package app.popup.position

class PopupOffset(val offsetX: Int, val offsetY: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupOffset) return false

        if (offsetX != other.offsetX) return false
        return offsetY == other.offsetY
    }

    override fun hashCode(): Int {
        // Combines both fields, e.g. (1, 2) hashes to 31 + 2 = 33.
        return 31 * offsetX + offsetY
    }

    override fun toString(): String {
        return "Offset(x=$offsetX, y=$offsetY)"
    }
}
