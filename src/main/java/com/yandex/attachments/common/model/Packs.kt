/*
 * Holds the list of Pack values found under the JSON key packs.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Packs(
  @Json(name = "packs")
  val packs: List<Pack>,
)
