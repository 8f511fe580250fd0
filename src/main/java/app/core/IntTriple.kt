/*
 * Three-int value type; equality compares each component in order, hash is their sum, e.g. (1,2,3)
 * gives 6.
 */
package app.core

class IntTriple(val first: Int, val second: Int, val third: Int) {

    override fun equals(other: Any?): Boolean {
        if (other is IntTriple) {
            return first == other.first && second == other.second && third == other.third
        }
        return false
    }

    override fun hashCode(): Int = first + second + third
}
