/*
 * Wraps a Context's resources to fetch formatted strings and float values, throwing when a value
 * is not a float.
 */
package app.mapping

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

class ResourceHelper(private val context: Context) {

    fun getFormattedString(stringId: Int, vararg formatArgs: Any): String =
        context.resources.getString(stringId, *formatArgs)

    fun getFloatResource(id: Int): Float {
        val value = TypedValue()
        // Passing true follows resource references, so an alias resolves to its final value before
        // the type check.
        context.resources.getValue(id, value, true)
        if (value.type != TypedValue.TYPE_FLOAT) {
            throw Resources.NotFoundException("Resource ID #0x${Integer.toHexString(id)} type #0x${Integer.toHexString(value.type)} is not valid")
        }
        return value.float
    }
}
