package com.yandex.mobile.ads.impl

import org.json.JSONObject

/** A video ad of a response, with the extra JSON data that the ad server sent with it (if any). */
class VideoAd2(val json: JSONObject?)
