package app.reflect

import android.os.Build
import java.lang.reflect.Field

/**
 * Returns the name of the first of [fields] whose int value equals [Build.VERSION.SDK_INT], or an empty string.
 */
class SdkIntFieldResolver(private val fields: Array<Field>) : () -> String? {
    override fun invoke(): String? {
        // Fields must be static ints, so getInt ignores its argument; no match yields "", never
        // null.
        val field = fields.firstOrNull { it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }
        return field?.name ?: ""
    }
}
