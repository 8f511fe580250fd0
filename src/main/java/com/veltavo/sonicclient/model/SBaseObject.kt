/*
 * Open base class that gives every subclass resource its id and its links object.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("base")
@JsonIgnoreProperties(ignoreUnknown = true)
open class SBaseObject {

    /**
     * The converter fills this from the resource's top-level "id" member.
     */
    @Id
    var id: String? = null

    @com.github.jasminb.jsonapi.annotations.Links
    var links: Links? = null
}
