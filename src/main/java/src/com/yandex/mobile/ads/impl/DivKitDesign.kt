/*
 * Holds a target together with its card JSON, optional templates and images, and its data, tag and
 * assets.
 */
package com.yandex.mobile.ads.impl

import org.json.JSONObject

internal data class DivKitDesign(
    val target: String,
    val card: JSONObject,
    val templates: JSONObject?,
    val images: List<ImageValue>?,
    val divData: ub.M0_2,
    val divDataTag: S9.a_2,
    val divAssets: Set<DivAsset>,
)
