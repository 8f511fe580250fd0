@file:OptIn(ExperimentalContracts::class)

package app.ads.timeline

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True for any value other than null. A true result lets the compiler treat the receiver as
 * non-null afterwards.
 */
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/**
 * Property form of [isNotNull], for call sites that read it without parentheses.
 */
val Any?.isNotNull: Boolean
    @JvmName("isNotNullProperty")
    get() = this != null

/**
 * Plain-call form of [isNotNull], e.g. `if (isNotNull(intent))`.
 */
@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

/**
 * True when the text is not null and has at least one character that is not whitespace, so
 * null, "" and "  " all give false.
 */
fun String?.isNotBlankString(): Boolean {
    contract { returns(true) implies (this@isNotBlankString != null) }
    return this != null && this.isNotBlank()
}

/**
 * Null-safe length check: null and "" give false, anything else (whitespace included) gives
 * true.
 */
fun CharSequence?.isNotEmpty(): Boolean {
    contract { returns(true) implies (this@isNotEmpty != null) }
    return this != null && this.length > 0
}

/**
 * True when the text is neither null nor empty. Whitespace-only text counts as not empty.
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && this.isNotEmpty()
}

/**
 * Plain-call form of [isNotNullOrEmpty], e.g. `takeIf { isNotNullOrEmpty(it) }`.
 */
@JvmName("isNotNullOrEmptyValue")
fun isNotNullOrEmpty(value: CharSequence?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null && value.isNotEmpty()
}

/**
 * Argument check in the style of the ad verification SDK: throws [IllegalArgumentException] with
 * [message] when [value] is null.
 */
fun checkNotNull(value: Any?, message: String) {
    contract { returns() implies (value != null) }
    if (value == null) throw IllegalArgumentException(message)
}

/**
 * Throws [IllegalArgumentException] with [message] when [value] is null or empty.
 */
fun checkNotEmpty(value: String?, message: String) {
    contract { returns() implies (value != null) }
    if (value.isNullOrEmpty()) throw IllegalArgumentException(message)
}

/**
 * Pairs the two values when both are present, else null. For example, season 2 and episode 5
 * give (2, 5), and a missing episode gives null.
 */
fun <A : Any, B : Any> multiLet(first: A?, second: B?): Pair<A, B>? =
    if (first != null && second != null) first to second else null

/**
 * Reads a query of key=value parts into a map, keeping the order of the parts. Parts are
 * separated by ',' or '&' (for example "a=1,b=2" or "a=1&b=2"), surrounding spaces are dropped,
 * and parts without a key or without '=' are skipped. Only the first '=' splits a part, so
 * "a=b=c" gives key "a" and value "b=c". On a repeated key the later part wins.
 */
fun String.parseKeyValuePairs(): Map<String, String> {
    val pairs = LinkedHashMap<String, String>()
    split(',', '&').forEach { part ->
        val trimmed = part.trim()
        val separator = trimmed.indexOf('=')
        if (separator <= 0) return@forEach
        val key = trimmed.substring(0, separator).trim()
        if (key.isEmpty()) return@forEach
        pairs[key] = trimmed.substring(separator + 1).trim()
    }
    return pairs
}

/**
 * Cleans a list of language tags: each tag is trimmed, lower-cased and written with '-' instead
 * of '_', blank tags are dropped, and repeats are removed keeping the first one, so the order of
 * preference holds. For example ["fr", " EN_us", "en-US", ""] gives ["fr", "en-us"].
 */
fun List<String>.normalizeLanguages(): List<String> =
    map { it.trim().lowercase(Locale.ROOT).replace('_', '-') }
        .filter { it.isNotEmpty() }
        .distinct()

/**
 * Turns an object into a map of its JSON fields, using this Gson's naming rules. Null, or a
 * value that is not serialized as a JSON object, gives an empty map. Null fields are left out,
 * as Gson skips them by default.
 */
fun Gson.toMap(value: Any?): Map<String, Any> {
    if (value == null) return emptyMap()
    val tree = toJsonTree(value)
    if (!tree.isJsonObject) return emptyMap()
    return fromJson<Map<String, Any>>(tree, object : TypeToken<Map<String, Any>>() {}.type).orEmpty()
}
