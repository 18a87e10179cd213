/*
 * Parses the raw user info as one JSON object and keeps the badges whose id maps to true there, in
 * input order.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.internal.network.backend.NetworkJson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import usecase.UseCase

class GetFilteredBadgesUseCase(dispatcher: CoroutineDispatcher) :
    UseCase<GetFilteredBadgesUseCase.Params, List<BadgeInfo>>(dispatcher) {

    override suspend fun execute(params: Params): List<BadgeInfo> {
        val userInfo = NetworkJson.json.decodeFromString(
            MapSerializer(String.serializer(), JsonElement.serializer()),
            params.rawUserInfo
        )
        // Keeps the badges whose id is set to true in the user info, at most five of them
        val filtered = ArrayList<BadgeInfo>()
        for (badge in params.badges) {
            val value = userInfo[badge.id]
            // A missing key, JSON null, false, an object or an array all fail this test, and the
            // badge is dropped.
            if (value is JsonPrimitive && value.booleanOrNull == true) {
                filtered.add(badge)
            }
        }
        // With seven matching badges, only the first five in input order come back. Fewer matches
        // return all of them.
        return filtered.take(5)
    }

    data class Params(val rawUserInfo: String, val badges: List<BadgeInfo>)
}
