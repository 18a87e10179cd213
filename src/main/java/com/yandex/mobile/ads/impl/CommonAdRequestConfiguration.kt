package com.yandex.mobile.ads.impl

/**
 * The common and design settings of ad requests, and their tags: each configuration added replaces
 * the one of its kind that was there before.
 */
class CommonAdRequestConfiguration {

    private var commonConfiguration = CommonConfiguration()
    private var designConfiguration = ProfileData()
    private val tags = mutableListOf<String>()

    fun getCommonConfiguration(): CommonConfiguration = commonConfiguration

    fun getDesignConfiguration(): ProfileData = designConfiguration

    fun getTags(): List<String> = tags.toList()

    fun addConfiguration(configuration: CommonConfiguration) {
        commonConfiguration = configuration
    }

    fun addConfiguration(profileData: ProfileData) {
        designConfiguration = profileData
    }
}
