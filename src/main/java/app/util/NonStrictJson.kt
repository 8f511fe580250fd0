/*
 * Exposes one shared Json instance, built lazily with JsonConfigurer, on any Json receiver.
 */
package app.util

import kotlinx.serialization.json.Json

private val nonStrictLazy = lazy { Json(builderAction = JsonConfigurer) }
val Json.nonstrict: Json by nonStrictLazy
