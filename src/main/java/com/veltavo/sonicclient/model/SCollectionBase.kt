/*
 * Adds hint strings to collections and items; hasHint is false whenever hints is null.
 */
package com.veltavo.sonicclient.model

open class SCollectionBase : SBaseObject() {

    var hints: List<String>? = null

    fun hasHint(hint: String): Boolean {
        return (hints != null) && hints!!.contains(hint)
    }
}
