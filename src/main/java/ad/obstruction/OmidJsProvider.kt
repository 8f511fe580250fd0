/*
 * Supplies script text by name as a single-value asynchronous result.
 */
package ad.obstruction

import io.reactivex.Single

interface OmidJsProvider {
    fun getOmidJs(name: String): Single<String>
}
