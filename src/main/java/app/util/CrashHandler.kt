/*
 * Handles uncaught exceptions by opening SendLogActivity in a new task with the exception message.
 * It then logs the throwable through the ConfigurableLogTree taken lazily from Koin and kills the
 * process. If any of those steps throws an Exception, the throwable is handed to the previous
 * defaultHandler, if there was one.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import app.di.KoinHelper
import app.errors.reporting.ConfigurableLogTree
import com.veltavo.tve.presentation.activities.SendLogActivity
import org.koin.core.Koin
import org.koin.core.KoinComponent
import kotlin.system.exitProcess

class CrashHandler(context: Context, private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler, KoinComponent {

    private val appContext: Context = context
    private val logger: Lazy<ConfigurableLogTree> = KoinHelper.koin().inject()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val intent = Intent(appContext, SendLogActivity::class.java).apply {
                // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK
                // clears any existing task for it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("exception", throwable.message)
            }

            appContext.startActivity(intent)

            logger.value.log(Log.ERROR, throwable, null)
            Process.killProcess(Process.myPid())
            exitProcess(10)
        } catch (exception: Exception) {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    override fun getKoin(): Koin = KoinHelper.koin()
}
