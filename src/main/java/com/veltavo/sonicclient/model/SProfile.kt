/*
 * Models a profile resource that is both read from and sent to a JSON:API service. Jackson and the
 * jsonapi @Type("profile") binding fill the nullable fields from incoming documents and skip
 * unknown attributes. The companion builds outgoing data in two ways: newInstance fills a bare
 * object, while toJsonObject writes a Gson document shaped as
 * {"data":{"type":"profile","id":…,"attributes":{…}}}. In both, each attribute is included only
 * when its argument is non-null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlin.jvm.JvmStatic

@Type("profile")
@JsonIgnoreProperties(ignoreUnknown = true)
class SProfile : SBaseObject() {
    var birthMonth: Int? = null
    var birthDay: Int? = null
    var previewInstant: Long? = null
    var age: Int? = null
    var gender: String? = null
    var birthYear: Int? = null
    var pinRestricted: Boolean? = null
    var ageRestricted: Boolean? = null
    var bandwidthPreference: Int? = null
    var profileName: String? = null
    var avatarName: String? = null
    /**
     * The annotation sits on the getter, so this property maps to the JSON key isPreview.
     */
    @get:JsonProperty("isPreview")
    var isPreview: Boolean? = null
    /**
     * The JSON key preferredLanguageTags maps to this differently named field.
     */
    @JsonProperty("preferredLanguageTags")
    var languages: List<String>? = null

    companion object {
        /**
         * Sets only id and the six editable attributes, and every other field stays null.
         */
        fun newInstance(id: String? = null, gender: String? = null, birthYear: Int? = null, languages: List<String>? = null, profileName: String? = null, avatarName: String? = null, ageRestricted: Boolean? = null): SProfile {
            val profile = SProfile()
            profile.id = id
            profile.gender = gender
            profile.birthYear = birthYear
            profile.languages = languages
            profile.profileName = profileName
            profile.avatarName = avatarName
            profile.ageRestricted = ageRestricted
            return profile
        }

        @JvmStatic
        fun toJsonObject(id: String? = null, gender: String? = null, birthYear: Int? = null, languages: List<String>? = null, profileName: String? = null, avatarName: String? = null, ageRestricted: Boolean? = null): JsonObject {
            val payload: JsonObject = JsonObject()
            val attributes: JsonObject = JsonObject()
            if (gender != null) {
                attributes.addProperty("gender", gender)
            }
            if (birthYear != null) {
                attributes.add("birthYear", JsonPrimitive(birthYear))
            }

            // Filter out empty strings
            val preferredLanguageTags = languages?.filter { it.isNotEmpty() }

            // An empty list, or one holding only empty strings, leaves the key out entirely. For
            // example, listOf("", "") filters to an empty list and no preferredLanguageTags is
            // written.
            if (preferredLanguageTags != null && preferredLanguageTags.isNotEmpty()) {
                val langArray: JsonArray = JsonArray()
                for (lang: String? in preferredLanguageTags) {
                    langArray.add(if (lang == null) JsonNull.INSTANCE else JsonPrimitive(lang))
                }
                attributes.add("preferredLanguageTags", langArray)
            }

            if (profileName != null) {
                attributes.addProperty("profileName", profileName)
            }
            if (avatarName != null) {
                attributes.addProperty("avatarName", avatarName)
            }

            val data: JsonObject = JsonObject()
            data.addProperty("type", "profile")
            // The id key is always written. Gson stores a null id as JSON null instead of dropping
            // the key.
            data.addProperty("id", id)

            // Only null is skipped, so an explicit false is still sent as "ageRestricted": false.
            if(ageRestricted != null) {
                attributes.add("ageRestricted", JsonPrimitive(ageRestricted))
            }

            data.add("attributes", attributes)
            payload.add("data", data)
            return payload
        }
    }
}
