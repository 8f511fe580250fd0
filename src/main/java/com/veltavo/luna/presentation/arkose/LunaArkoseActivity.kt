/*
 * Shows the Arkose challenge: the layout supplies the tagged fragment, and the required public key
 * extra and the optional client id extra are copied into it.
 */
package com.veltavo.luna.presentation.arkose

import android.os.Bundle
import app.luna.LayoutResourceIds
import app.luna.UiStrings
import app.luna.modal.BaseActivity

class LunaArkoseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutResourceIds.activity_arkose)

        val publicKey = intent?.getStringExtra("extra_public_key")
            ?: throw IllegalArgumentException(Unit.toString())

        // The cast throws if the inflated layout holds no fragment under this tag.
        val fragment = supportFragmentManager.findFragmentByTag(getString(UiStrings.tag_arkose))
        (fragment as LunaArkoseFragment).run {
            this.publicKey = publicKey
            clientId = intent?.getStringExtra("extra_client_id")
        }
    }
}
