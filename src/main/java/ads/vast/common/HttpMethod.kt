/*
 * Lists the HTTP verbs a Request can carry; Request defaults to GET.
 */
package ads.vast.common

enum class HttpMethod { GET, PUT, PATCH, POST, DELETE }
