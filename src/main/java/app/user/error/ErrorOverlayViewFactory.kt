/*
 * Builds the error overlay shown when a page fails to load. It inflates the overlay layout, wires
 * the retry button to the caller's handler, and turns the PageLoadState into a short description.
 * That description is formatted into the error message string.
 */
package app.user.error

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.luna.LayoutResourceIds
import app.luna.UiStrings
import app.luna.ViewIds
import app.error.HttpError
import app.pageloader.state.PageLoadState

class ErrorOverlayViewFactory : ErrorViewFactory {

    override fun createView(
        parent: ViewGroup,
        errorState: PageLoadState,
        retryHandler: () -> Unit,
    ): View {
        // With attachToRoot false, the parent only supplies layout parameters, so the caller must
        // add the returned view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutResourceIds.luna_error_overlay,
            parent,
            false
        )

        // The handler runs on every click, so the caller must tolerate repeated retries.
        view.findViewById<View>(ViewIds.retry_button).setOnClickListener { retryHandler() }
        val pageDescription = when (errorState) {
            is PageLoadState.HttpError -> {
                // Each HTTP error subtype becomes a label plus its status code; for example, a
                // LunaClientError with code 404 gives "LunaClientError 404".
                when (val exception = errorState.exception) {
                    is HttpError.LunaClientError -> {
                        "LunaClientError ${exception.httpStatusCode}"
                    }

                    is HttpError.LunaServerError -> {
                        "LunaServerError ${exception.httpStatusCode}"
                    }

                    is HttpError.LunaUnauthenticatedError -> {
                        "LunaUnauthenticatedError ${exception.httpStatusCode}"
                    }

                    is HttpError.LunaUnexpectedHttpError -> {
                        "LunaUnexpectedError ${exception.httpStatusCode}"
                    }
                }
            }

            is PageLoadState.UnknownError -> {
                // A fixed fallback is used when the throwable carries no message.
                errorState.throwable.message ?: "Unknown error"
            }

            is PageLoadState.VideoError -> {
                errorState.throwable.message ?: "Video Fetching error"
            }

            is PageLoadState.Idle -> ""
        }
        // The description is the format argument of error_page_message, so Idle inserts an empty
        // description.
        view.findViewById<TextView>(ViewIds.error_message).text = parent.context.getString(
            UiStrings.error_page_message,
            pageDescription
        )
        return view
    }
}
