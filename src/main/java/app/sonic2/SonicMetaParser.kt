/*
 * Reads the "site" entry from a document's meta: its id and its defaultLanguageTag and
 * mainTerritoryCode attributes. Each is uppercased, and a missing or non-string value becomes
 * null. An SMeta is stored in the holder only when at least one of the three is non-empty.
 */
package app.sonic2

import app.sonic.client.report.MetaHolder
import com.veltavo.sonicclient.model.SMeta
import com.github.jasminb.jsonapi.JSONAPIDocument
import java.util.Locale

class SonicMetaParser(
    private val sonicMetaHandler: MetaHolder
) {
    fun parseMetaForDocument(jsonApiDocument: JSONAPIDocument<*>) {
        // The as? casts yield null when the value is not a Map, but the key and value types are
        // not checked.
        val site = jsonApiDocument.meta?.get("site") as? Map<String, Any?>
        val siteAttributes = site?.get("attributes") as? Map<String, Any?>
        val realmId = getMetaAttribute(site, "id")
        val defaultLanguageTag = getMetaAttribute(siteAttributes, "defaultLanguageTag")
        val mainTerritoryCode = getMetaAttribute(siteAttributes, "mainTerritoryCode")
        // Example: site {id: "eu1"} with no attributes gives realmId "EU1" and the others null, so
        // the holder receives SMeta("EU1", null, "").
        if (isNonEmpty(realmId) || isNonEmpty(defaultLanguageTag) || isNonEmpty(mainTerritoryCode)) {
            sonicMetaHandler.setMeta(SMeta(realmId, defaultLanguageTag, mainTerritoryCode ?: ""))
        }
    }

    private fun getMetaAttribute(map: Map<String, Any?>?, key: String): String? =
        (map?.get(key) as? String)?.uppercase(Locale.ENGLISH)

    private fun isNonEmpty(string: String?) =
        string?.isEmpty() == false
}
