package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import f.i.b.a.n.a
import f.i.b.a.n.g

@JsonIgnoreProperties(ignoreUnknown = true)
@g("user")
data class SSwitchProfile(@field:a val id: String,
                          val selectedProfileId: String,
                          val profilePin: String? = null)
