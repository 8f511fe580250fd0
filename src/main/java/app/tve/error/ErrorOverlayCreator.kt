/*
 * Turns a failed page load into an inflated error overlay with a title, a message and a retry
 * button. createView picks a text key from the HTTP error subtype and status code. addProperties
 * maps that key to string resources, and createResourceItem hands the resolved strings to an
 * ErrorStateBuilder, which returns the PageErrorModel that is shown. Statuses without a key,
 * non-HTTP errors and other load states fall back to the builder's generic buildErrorState. On
 * television devices the help texts are shown as well.
 */
package app.tve.error

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.content.model.PageErrorModel
import app.error.HttpError
import app.pageloader.state.PageLoadState
import app.tracking.browse.ErrorStateBuilder
import app.ads.timeline.isTelevision
import app.user.error.ErrorViewFactory
import app.luna.Flags2
import com.diy.watcher.R
import java.net.HttpURLConnection

/**
 * Keeps no state; each createView call makes a new ErrorStateBuilder, so no error data carries
 * over between overlays.
 */
class ErrorOverlayCreator : ErrorViewFactory {
    override fun createView(
        parent: ViewGroup,
        errorState: PageLoadState,
        retryHandler: () -> Unit,
    ): View {
        // Inflated with attachToRoot false, so the caller must add the returned view; parent only
        // supplies the context and the layout params.
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.tve_error_overlay,
                parent,
                false,
            ) as ViewGroup
        // All five IDs must exist in the layout, since a null from findViewById throws when it is
        // assigned to these non-null types.
        with(view) {
            val errorTitle: TextView = findViewById(R.id.error_title)
            val errorMessage: TextView = findViewById(R.id.error_message)
            val retryBtn: Button = findViewById(R.id.retry_button)
            val needHelpTxt: TextView = findViewById(R.id.txtNeedHelp)
            val linkHelpTxt: TextView = findViewById(R.id.needHelpLinkTxt)
            val context = parent.context
            val errorModel = ErrorStateBuilder()
            // Example: a LunaClientError with status 404 gives CLIENT_ERROR_404, so the overlay
            // shows the 404 title, the general error message and the retry label. A client error
            // with status 401 matches no branch and uses buildErrorState.
            val error =
                if (errorState is PageLoadState.HttpError) {
                    val errorType = errorState.exception
                    // Client errors handle 400, 403, 404 and 409; any other client status falls to
                    // buildErrorState.
                    if (errorType is HttpError.LunaClientError) {
                        when (errorType.httpStatusCode) {
                            HttpURLConnection.HTTP_BAD_REQUEST -> {
                                addProperties(
                                    context,
                                    CLIENT_ERROR_400,
                                    errorModel,
                                )
                            }

                            HttpURLConnection.HTTP_FORBIDDEN -> {
                                addProperties(
                                    context,
                                    CLIENT_ERROR_403,
                                    errorModel,
                                )
                            }

                            HttpURLConnection.HTTP_NOT_FOUND -> {
                                addProperties(
                                    context,
                                    CLIENT_ERROR_404,
                                    errorModel,
                                )
                            }

                            HttpURLConnection.HTTP_CONFLICT -> {
                                addProperties(
                                    context,
                                    CONFLICT_ERROR,
                                    errorModel,
                                )
                            }

                            else -> errorModel.buildErrorState(context)
                        }
                    } else if (errorType is HttpError.LunaServerError) {
                        // Only server and unauthenticated errors set errorCode on the builder;
                        // client errors leave it as it was.
                        errorModel.errorCode = errorType.httpStatusCode
                        when (errorType.httpStatusCode) {
                            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                                addProperties(
                                    context,
                                    INTERNAL_ERROR,
                                    errorModel,
                                )
                            }

                            HttpURLConnection.HTTP_UNAVAILABLE -> {
                                addProperties(
                                    context,
                                    SERVICE_UNAVAILABLE,
                                    errorModel,
                                )
                            }

                            else -> errorModel.buildErrorState(context)
                        }
                    } else if (errorType is HttpError.LunaUnauthenticatedError) {
                        // This case uses 401 and the 401 texts without checking any status.
                        errorModel.errorCode = HttpURLConnection.HTTP_UNAUTHORIZED
                        addProperties(context, UNAUTHENTICATED_ERROR, errorModel)
                    } else {
                        errorModel.buildErrorState(context)
                    }
                } else {
                    errorModel.buildErrorState(context)
                }
            // TextUtils.isEmpty also treats null as empty, so a missing title is hidden and takes
            // no space. The message and the button label are set as they are.
            errorTitle.visibility = if (TextUtils.isEmpty(error.errorTitle)) View.GONE else View.VISIBLE
            errorTitle.text = error.errorTitle
            errorMessage.text = error.errorMessage
            retryBtn.text = error.errorCTA
            // The help texts are only ever made visible here, so on other devices their visibility
            // comes from the layout.
            if (context.isTelevision()) {
                needHelpTxt.visibility = View.VISIBLE
                linkHelpTxt.visibility = View.VISIBLE
            }
            // Each tap only calls retryHandler; removing the overlay is left to the handler.
            retryBtn.setOnClickListener {
                retryHandler()
            }
            // focus on retry button unless the flag is set
            if (!Flags2.enabled) {
                retryBtn.requestFocus()
            }
            // Returns the inflated root from createView, out of the with block.
            return this
        }
    }

    /**
     * Maps a key to title and message resources plus a button label, all resolved against context.
     * Every key that createView passes has a branch, so the else fallback runs only for other
     * keys.
     */
    private fun addProperties(
        context: Context,
        errorCode: String,
        errorModel: ErrorStateBuilder,
    ): PageErrorModel {
        return when (errorCode) {
            CLIENT_ERROR_403 -> {
                context.createResourceItem(
                    R.string.player_error_retry,
                    errorModel,
                    context.getResourceString(
                        R.string.error_403_title,
                    ),
                    context.getResourceString(
                        R.string.error_403_message,
                    ),
                )
            }
            // The 404, 500 and 503 cases share general_error_message and differ only in their
            // titles.
            CLIENT_ERROR_404 -> {
                context.createResourceItem(
                    R.string.player_error_retry,
                    errorModel,
                    context.getResourceString(
                        R.string.error_404_title,
                    ),
                    context.getResourceString(
                        R.string.general_error_message,
                    ),
                )
            }
            // This is the only key whose button uses network_error_cta rather than
            // player_error_retry, paired with the network error title and copy.
            CLIENT_ERROR_400 -> {
                context.createResourceItem(
                    R.string.network_error_cta,
                    errorModel,
                    context.getResourceString(
                        R.string.network_error_title,
                    ),
                    context.getResourceString(
                        R.string.network_error_copy,
                    ),
                )
            }
            CONFLICT_ERROR -> {
                context.createResourceItem(
                    R.string.player_error_retry,
                    errorModel,
                    context.getResourceString(
                        R.string.error_409_title,
                    ),
                    context.getResourceString(
                        R.string.error_409_message,
                    ),
                )
            }
            INTERNAL_ERROR -> {
                context.createResourceItem(
                    R.string.player_error_retry,
                    errorModel,
                    context.getResourceString(
                        R.string.error_500_title,
                    ),
                    context.getResourceString(
                        R.string.general_error_message,
                    ),
                )
            }
            SERVICE_UNAVAILABLE -> {
                context.createResourceItem(
                    R.string.player_error_retry,
                    errorModel,
                    context.getResourceString(
                        R.string.error_503_title,
                    ),
                    context.getResourceString(
                        R.string.general_error_message,
                    ),
                )
            }
            UNAUTHENTICATED_ERROR -> {
                context.createResourceItem(
                    R.string.player_error_retry,
                    errorModel,
                    context.getResourceString(
                        R.string.error_401_title,
                    ),
                    context.getResourceString(
                        R.string.error_401_message,
                    ),
                )
            }
            else -> {
                errorModel.buildErrorState(context)
            }
        }
    }

    /**
     * A thin wrapper over Context.getString, so an unknown resource ID throws just as getString
     * does.
     */
    private fun Context.getResourceString(resId: Int): String = getString(resId)

    // Builds the overlay texts through the builder, which also reports the error; ctaRes is the
    // retry label.
    private fun Context.createResourceItem(
        ctaRes: Int,
        errorModel: ErrorStateBuilder,
        title: String,
        message: String,
    ): PageErrorModel = errorModel.buildError(title, message, getString(ctaRes))

    // keys selecting the texts in addProperties
    private companion object {
        // The values only need to differ from one another; addProperties compares them, and they
        // are never shown to the user.
        const val CLIENT_ERROR_400 = "client_error_400"
        const val CLIENT_ERROR_403 = "client_error_403"
        const val CLIENT_ERROR_404 = "client_error_404"
        const val CONFLICT_ERROR = "conflict_error"
        const val INTERNAL_ERROR = "internal_error"
        const val SERVICE_UNAVAILABLE = "service_unavailable"
        const val UNAUTHENTICATED_ERROR = "unauthenticated_error"
    }
}
