package com.veltavo.sonicclient.model

import f.h.a.a.JsonIgnoreProperties
import f.i.b.a.n.Relationship
import f.i.b.a.n.Type
import f.j.d.JsonArray
import f.j.d.JsonNull
import f.j.d.JsonObject
import f.j.d.JsonPrimitive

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
            // An empty list still produces an empty consentOptions array.
            for (consentOption in sconsentOptions) {
                val consentOptionObject = JsonObject()
                consentOptionObject.addProperty("alias", consentOption.alias)
                val approved = consentOption.approved
                // A null approved is written as an explicit JSON null, so the key is always
                // present.
                consentOptionObject.members.put("approved", if (approved == null) JsonNull.INSTANCE else JsonPrimitive(approved))
                consentOptionsArray.elements.add(consentOptionObject)
            }
            val attributesObject = JsonObject()
            attributesObject.members.put(
                "consentOptions",
                consentOptionsArray
            )

            val termRelationshipObject = JsonObject()
            val termObject = JsonObject()
            termObject.addProperty("id", termId)
            termObject.addProperty("type", "term")
            termRelationshipObject.members.put("data", termObject)

            val relationshipsObject = JsonObject()
            relationshipsObject.members.put(
                "term",
                termRelationshipObject
            )

            val consentObject = JsonObject()
            consentObject.addProperty("type", "consent")
            consentObject.members.put(
                "attributes",
                attributesObject
            )
            consentObject.members.put("relationships", relationshipsObject)

            rootObject.members.put("data", consentObject)

            return rootObject
        }
    }
}
