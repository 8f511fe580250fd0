/*
 * Puts New Relic in front of an optional next ErrorReporter, and every call is handled here first
 * and then forwarded. Exceptions and breadcrumbs reach New Relic only once its agent has started,
 * which start does with a token read from a string resource.
 */
package app.errors.reporting

import android.content.Context
import android.content.res.Resources
import app.ads.timeline.isNotBlankString
import com.newrelic.agent.android.NewRelic
import java.util.Locale

class NewRelicReporter(
    private val context: Context,
    private val nextReporter: ErrorReporter?
) : ErrorReporter {

    override fun recordException(throwable: Throwable, attributes: Map<String, Any>?) {
        // Throwables that are not Exception, such as Error, skip New Relic but are still
        // forwarded.
        if (NewRelic.isStarted()) {
            (throwable as? Exception)?.let { NewRelic.recordHandledException(it, attributes) }
        }
        nextReporter?.recordException(throwable, attributes)
    }

    override fun logMessage(message: String, attributes: Map<String, Any>?) {
        if (NewRelic.isStarted()) {
            NewRelic.recordBreadcrumb(message, attributes)
        }
        nextReporter?.logMessage(message, attributes)
    }

    override fun start() {
        if (!NewRelic.isStarted()) {
            // String resource holding the application token
            val stringKeyName = "new_relic_key_diy_${"googlePlay".lowercase(Locale.ROOT)}_release"
            val keyString = try {
                // An unknown name gives identifier 0, so getString throws NotFoundException and
                // the token becomes empty, which leaves the agent unstarted.
                val newRelicStringKeyAddress = context.resources.getIdentifier(stringKeyName, "string", context.packageName)
                context.getString(newRelicStringKeyAddress)
            } catch (e: Resources.NotFoundException) {
                ""
            }
            if (keyString.isNotBlankString()) {
                NewRelic.withApplicationToken(keyString)
                    .start(context.applicationContext)
            }
        }
        nextReporter?.start()
    }

    companion object
}
