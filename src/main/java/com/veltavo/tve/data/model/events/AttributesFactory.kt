/*
 * Builds the client and product attribute payloads for event reporting from build flags, the
 * platform Build fields and a Context. Both builders are called statically through the companion
 * object and keep no state, so each call returns a new payload.
 */
package com.veltavo.tve.data.model.events

import android.content.Context
import android.os.Build

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes

import app.common.config.BuildConfig
import app.ads.timeline.isTablet

import java.util.Locale

class AttributesFactory {
    companion object {

        /**
         * Device and OS fields come from Build, and the OS name depends on the amazonOS flag. The
         * user ID is always the default placeholder, and the connection type is always unknown.
         */
        fun createClientAttributes(context: Context): ClientAttributes {
            return ClientAttributes(
                ClientAttributes.ClientDevice(
                    Build.BRAND,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE
                ),
                ClientAttributes.OperatingSystem().apply {
                    setName(if (BuildConfig.amazonOS) AMAZON_NAME else ANDROID_NAME)
                    setVersion(Build.VERSION.RELEASE)
                },
                // Mobile builds tell tablets from phones; all other builds are set-top devices
                when (BuildConfig.isMobileDevice) {
                    true -> when (context.isTablet()) {
                        true -> ClientAttributes.ClientType.TABLET
                        false -> ClientAttributes.ClientType.MOBILE
                    }
                    false -> ClientAttributes.ClientType.SETTOP
                },
                DEFAULT_USER_ID,
                true,
                ClientAttributes.ConnectionType.UNKNOWN
            )
        }


        /**
         * Returns what setBuildNumber gives back once the product type, the uppercased label, the
         * fixed version string and the app's package name are set.
         */
        fun createProductAttributes(context: Context): ProductAttributes {
            return ProductAttributes(
                PRODUCT_TYPE,
                "diy".uppercase(Locale.US),
                "3.0.19",
                context.packageName
            )
                .setBuildNumber(1634748319.toString())
        }

    }
}
