package com.veltavo.luna.utils

import app.provider.BaseContentProvider

class LunaApplicationEnforcer : BaseContentProvider() {

    /**
     * A row of 80 asterisks, built once per provider instance.
     */
    private val separator = "*".repeat(80)
}
