/*
 * Wraps a template string in its own type, separate from a plain Url.
 */
package ads.vast.common

data class UrlTemplate(val template: String)
