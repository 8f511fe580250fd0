/*
 * Jackson-serialized payload passed to the core: a framework name and a companion holding a
 * nullable url.
 */
package app.branelio.adapter

import com.fasterxml.jackson.annotation.JsonProperty

data class SerializedBranelioAdPayload(
  @field:JsonProperty("apiFramework")
  val apiFramework: String,
  @field:JsonProperty("companion")
  val companion: Companion
) {
  data class Companion(
    @field:JsonProperty("url")
    val url: String?
  )
}
