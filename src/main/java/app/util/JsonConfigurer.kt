/*
 * Configures a Json builder to parse lenient input, skip unknown keys and coerce invalid values to
 * their defaults.
 */
package app.util

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.coerceInputValues = true
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }
}
