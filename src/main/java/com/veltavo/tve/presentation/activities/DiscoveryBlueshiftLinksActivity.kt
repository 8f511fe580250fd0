/*
 * Opens the link that the Blueshift SDK returns once it has finished processing. The listener acts
 * only on completion: a non-empty URI is sent out as an ACTION_VIEW intent, while a null or empty
 * one opens LaunchActivity instead.
 */
package com.veltavo.tve.presentation.activities

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blueshift.BlueshiftLinksActivity
import com.blueshift.BlueshiftLinksListener

class DiscoveryBlueshiftLinksActivity : BlueshiftLinksActivity() {

    companion object {
        @JvmField
        val TAG: String = DiscoveryBlueshiftLinksActivity::class.java.simpleName
    }

    override fun getBlueshiftLinksListener(): BlueshiftLinksListener {
        return object : BlueshiftLinksListener {
            override fun onLinkProcessingStart() {
            }

            override fun onLinkProcessingComplete(uri: Uri?) {
                // A null uri turns into an empty string, so the launch fallback runs when the uri
                // is null or its text is empty.
                uri?.toString().orEmpty().let {
                    if (!TextUtils.isEmpty(it)) {
                        val discoveryIntent = Intent(Intent.ACTION_VIEW)
                        discoveryIntent.data = Uri.parse(it)
                        startActivity(discoveryIntent)
                    } else {
                        val discoveryIntent = LaunchActivity.createIntent(this@DiscoveryBlueshiftLinksActivity)
                        startActivity(discoveryIntent)
                    }
                    // Runs after both branches, so every completed link closes this activity.
                    finish()
                }
            }

            override fun onLinkProcessingError(e: java.lang.Exception?, uri: Uri?) {
            }
        }
    }
}
