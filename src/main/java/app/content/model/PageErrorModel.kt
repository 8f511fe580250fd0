/*
 * Holds the title, message and call-to-action text shown for a page error.
 */
package app.content.model

data class PageErrorModel(
        val errorTitle: String,
        val errorMessage: String,
        val errorCTA: String
)
