/*
 * Models a JSON:API term resource. Plain attributes such as version, dates and flags map directly,
 * while body, kind and consent are filled from related resources by the jsonapi converter. Unknown
 * fields are ignored rather than failing parsing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("term")
class STerm: SBaseObject() {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SOption {
        var text: String? = null
        var alias: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Type("termKind")
    class STermKind: SBaseObject() {
        var name: String? = null
            private set
        var alias: String? = null
            private set
    }

    var activeFrom: Date? = null
    var version: String? = null
    var publishDate: Date? = null
    var autoConsent: Boolean = false
    var mandatory: Boolean = false
    var options: List<SOption>? = null

    @Relationship("body")
    var body: List<SBodyRichText>? = null

    @Relationship("kind")
    var kind: STermKind? = null

    @Relationship("consent")
    var consent: SConsent? = null
}
