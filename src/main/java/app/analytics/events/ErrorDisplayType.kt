/*
 * Ways an error can be shown, each paired with a readable label.
 */
package app.analytics.events

enum class ErrorDisplayType(val label: String) {
    FULLSCREEN("Full Screen"),
    NATIVEMESSAGEPOPUP("Native message pop-up"),
    INLINE("Inline error"),
    TOAST("Toast Message"),
}
