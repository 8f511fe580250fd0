/*
 * Splash activity that inflates only the splash layout once BaseActivity's onCreate has run.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import app.luna.LayoutResourceIds
import app.luna.modal.BaseActivity

internal open class LunaSplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResourceIds.activity_luna_splash)
    }
}
