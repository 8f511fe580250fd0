/*
 * Value type pairing a numeric id with a purpose category. Equality and hashing use both fields,
 * so two instances with the same id but different purposes stay distinct in sets and maps.
 */
package ad.plugin.obstruction

class Obstruction(val id: Int, val purpose: Purpose) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Obstruction) return false

    if (id != other.id) return false
    if (purpose != other.purpose) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + purpose.hashCode()
    return result
  }

  override fun toString(): String {
    return "ObstructingView(id=$id, purpose=$purpose)"
  }

  enum class Purpose {
    VIDEO_CONTROLS, CLOSE_AD, OTHER
  }
}
