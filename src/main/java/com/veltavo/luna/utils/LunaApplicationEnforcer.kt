package com.veltavo.luna.utils

import android.content.Context
import app.luna.modal.BaseApplication
import app.provider.BaseContentProvider

class LunaApplicationEnforcer : BaseContentProvider() {

    /**
     * A row of 80 asterisks, built once per provider instance.
     */
    private val separator = "*".repeat(80)

    /**
     * The page framework needs the application to be a [BaseApplication]; any other application
     * class stops the app at start with the message framed by the separator rows.
     */
    fun checkLunaApplicationOrThrowException(context: Context) {
        if (context.applicationContext !is BaseApplication) {
            throw IllegalStateException(
                "\n$separator\nThe application class must extend ${BaseApplication::class.java.name}\n$separator"
            )
        }
    }
}
