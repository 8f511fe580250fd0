/*
 * A JSON:API "paymentMethod" resource that adds nullable payment type, provider and status strings
 * to the base object.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("paymentMethod")
class SPaymentMethod: SBaseObject(){
    var paymentType: String? = null
    var provider: String? = null
    var status: String? = null
}
