/*
 * Subclasses inherit an onCreate that only validates the application, and must override every data
 * method they serve, since each base version throws.
 */
package app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.veltavo.luna.utils.LunaApplicationEnforcer

/**
 * A base ContentProvider class. On creation it only checks, through [LunaApplicationEnforcer],
 * that the application is a LunaApplication; all data operations are not implemented.
 */
abstract class BaseContentProvider : ContentProvider() {

    /**
     * The concrete subclass must implement LunaApplicationEnforcer, or the cast below throws
     * ClassCastException during creation.
     */
    override fun onCreate(): Boolean {
        // The non-null assertion throws NullPointerException if the provider has no context yet.
        val context = context!!
        (this as LunaApplicationEnforcer).checkLunaApplicationOrThrowException(context)
        // Returning true reports that the provider loaded successfully.
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // Throws NotImplementedError rather than returning null, so callers get an error instead
        // of an empty result.
        throw NotImplementedError("Not implemented")
    }

    override fun getType(uri: Uri): String? {
        throw NotImplementedError("Not implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw NotImplementedError("Not implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw NotImplementedError("Not implemented")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw NotImplementedError("Not implemented")
    }
}
