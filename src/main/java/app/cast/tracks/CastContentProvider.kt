/*
 * Gives subclasses a start-up hook: onCreate hands the provider's context to load. Every query,
 * insert, update and delete answers with null or zero and stores nothing.
 */
package app.cast.tracks

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Base [ContentProvider] that calls [load] with its context on creation; the data operations do nothing.
 */
internal abstract class CastContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // With a null context, load is skipped and onCreate reports false.
        return context?.let { load(it) } ?: false
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    /**
     * Returns an empty string, not null, for every URI.
     */
    override fun getType(uri: Uri): String = ""

    override fun insert(uri: Uri, values: ContentValues?): Nothing? = null

    abstract fun load(context: Context): Boolean

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0
}
