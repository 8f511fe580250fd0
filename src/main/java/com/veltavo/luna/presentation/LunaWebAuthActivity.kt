/*
 * Login activity that copies its launch intent extras into a Koin-provided auth view model. It
 * then inflates the login layout and installs its ModalToolbar as the action bar when one is
 * present.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import app.ads.timeline.getKoinContext
import app.luna.LayoutResourceIds
import app.luna.ViewIds
import app.di.modules5.AppKoinComponent
import app.luna.modal.BaseActivity
import app.luna.modal.ModalToolbar
import app.luna.page.ResultState as AuthMode
import app.luna.page.LunaAuthViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LunaWebAuthActivity : BaseActivity(), AppKoinComponent {

    /**
     * Keys of the intent extras read in onCreate.
     */
    companion object {
        const val LAUNCH_MODE = "LAUNCH_MODE"
        const val SHOULD_CLIENT_HANDLE_ERROR = "SHOULD_CLIENT_HANDLE_ERROR"
        const val AUTH_REQUEST_USERNAME = "AUTH_REQUEST_USERNAME"
        const val AUTH_REQUEST_PASSWORD = "AUTH_REQUEST_PASSWORD"
    }

    private val viewModel: LunaAuthViewModel by lazy {
        getViewModel(LunaAuthViewModel::class, null, null)
    }

    override fun getKoin() = getKoinContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.let {
            // Launchers must supply extras with LAUNCH_MODE, since a missing value fails the
            // non-null cast. Absent extras likewise fail the Boolean cast below.
            it.authLaunchMode = intent.extras?.getSerializable(LAUNCH_MODE) as AuthMode
            it.useAuthErrorChannel = intent.extras?.getBoolean(SHOULD_CLIENT_HANDLE_ERROR) as Boolean
            // Both string extras fall back to null when absent.
            it.userToken = intent.extras?.getString(AUTH_REQUEST_USERNAME, null)
            it.refreshToken = intent.extras?.getString(AUTH_REQUEST_PASSWORD, null)
        }



        setContentView(LayoutResourceIds.activity_luna_login)
        findViewById<ModalToolbar>(ViewIds.lunaWebAuthToolbar)?.let {
            setSupportActionBar(it)
        }
    }
}
