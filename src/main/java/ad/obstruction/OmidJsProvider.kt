package ad.obstruction

import io.reactivex.y

/**
 * Supplies script text looked up by name.
 */
interface OmidJsProvider {
    fun getOmidJs(name: String): y<String>
}
