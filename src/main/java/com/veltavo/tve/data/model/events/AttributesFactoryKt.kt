/*
 * Shared constants for event attributes; JvmName sets the Java-facing class name.
 */
@file:JvmName("AttributesFactoryKt")

package com.veltavo.tve.data.model.events

import com.veltavo.android.events.payloads.ProductAttributes

// General defaults
const val DEFAULT_USER_ID = "0000-0000-0000-0000"

// Client attributes related
const val ANDROID_NAME = "android"
/**
 * Reported instead of ANDROID_NAME when BuildConfig.amazonOS is set.
 */
const val AMAZON_NAME = "fire OS"

val PRODUCT_TYPE = ProductAttributes.Product.DISCOVERY_ATVE
