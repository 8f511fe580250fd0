/*
 * Models a JSON:API "taxonomyNode" resource, the target type of SShow's five tx relationships.
 * Unknown JSON properties are skipped, routes and images are linked in as related resources, and
 * isFavorite keeps its exact JSON name.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("taxonomyNode")
class STaxonomy : SBaseObject(), SPolymorph {

    var kind: String? = null
    var name: String? = null
    var alternateId: String? = null
    var description: String? = null
    @JsonProperty(value = "isFavorite")
    var isFavorite: Boolean? = null

    @Relationship("routes") var routes: List<SRoute>? = null
    @Relationship("images") var images: List<SImage>? = null
}
