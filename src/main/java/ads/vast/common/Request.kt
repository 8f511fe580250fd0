/*
 * Describes an HTTP call as a target Url and a method, defaulting to GET.
 */
package ads.vast.common

data class Request(val url: Url, val method: HttpMethod = HttpMethod.GET)
