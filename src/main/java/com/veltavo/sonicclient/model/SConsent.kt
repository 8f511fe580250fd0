/*
 * Maps a JSON:API consent resource holding a list of alias/approved options and a link to its
 * term. The companion builds the outgoing request body for submitting such options against a term
 * id. It uses Gson objects, while the class itself is read with Jackson and jsonapi annotations.
 * The body has no consent id, only type, attributes and relationships.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("consent")
class SConsent : SBaseObject() {
    var consentOptions: List<SConsentOption>? = null

    @Relationship("term")
    var term: STerm? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SConsentOption {
        var alias: String? = null
        var approved: Boolean? = null
    }

    companion object {
        @JvmStatic
        fun toJsonObject(termId: String, sconsentOptions: List<SConsentOption>): JsonObject {
            val rootObject = JsonObject()
            val consentOptionsArray = JsonArray()
            for (consentOption in sconsentOptions) {
                val consentOptionObject = JsonObject()
                consentOptionObject.addProperty("alias", consentOption.alias)
                val approved = consentOption.approved
                // A null approved is written as an explicit JSON null instead of leaving the key
                // out.
                consentOptionObject.add("approved", if (approved == null) JsonNull.INSTANCE else JsonPrimitive(approved))
                consentOptionsArray.add(consentOptionObject)
            }
            val attributesObject = JsonObject()
            attributesObject.add(
                "consentOptions",
                consentOptionsArray
            )

            val termRelationshipObject = JsonObject()
            val termObject = JsonObject()
            termObject.addProperty("id", termId)
            termObject.addProperty("type", "term")
            termRelationshipObject.add("data", termObject)

            val relationshipsObject = JsonObject()
            relationshipsObject.add(
                "term",
                termRelationshipObject
            )

            val consentObject = JsonObject()
            consentObject.addProperty("type", "consent")
            consentObject.add(
                "attributes",
                attributesObject
            )
            consentObject.add("relationships", relationshipsObject)

            rootObject.add("data", consentObject)

            return rootObject
        }
    }
}
