/*
 * No-op String callback, the default page-loaded listener.
 */
package url.opener.webview

internal object EmptyStringCallback : (String) -> Unit {
    override fun invoke(value: String) {

    }
}
