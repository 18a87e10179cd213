/*
 * Turns a master token, track id and person profile into a form POST on whichever environment's
 * requester build is handed, so the same spec can target any environment.
 */
package com.yandex.passport.internal.network.requester

import com.yandex.passport.internal.entities.PersonProfile
import okhttp3.Request

/**
 * Writes [profile] to the account of [masterToken] on the track [trackId].
 */
internal class UpdateProfileRequest(
    private val masterToken: String,
    private val profile: PersonProfile,
    private val trackId: String,
) : BackendRequestSpec {

    override fun build(requester: BackendRequester): Request = requester.post("/1/bundle/account/person/") {
        addHeader("Authorization", "OAuth $masterToken")
        addField("track_id", trackId)
        // Each profile field goes out under its backend form name.
        addField("firstname", profile.firstName)
        addField("lastname", profile.lastName)
        addField("display_name", profile.displayName)
        addField("birthday", profile.birthday)
        addField("gender", profile.gender)
    }
}
