/*
 * A JSON:API "product" resource with an alias, a name and a campaigns flag, linking to a rich-text
 * description and price plans through relationships, and it also implements SPolymorph.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("product")
class SProduct : SBaseObject(), SPolymorph {
    var alias: String? = null
    var name: String? = null
    var campaignsExist: Boolean? = null

    @Relationship("body")
    var description: List<SBodyRichText>? = null

    /**
     * Each linked "pricePlan" resource becomes an SPricePlan in this list.
     */
    @Relationship("pricePlan")
    var pricePlans: List<SPricePlan>? = null

    /**
     * Prints pricePlans through each SPricePlan's own toString but omits description.
     */
    override fun toString(): String {
        return "SProduct(" +
                "alias=" + alias +
                ", name=" + name +
                ", campaignsExist=" + campaignsExist +
                ", pricePlans=" + pricePlans +
                ')'
    }
}
