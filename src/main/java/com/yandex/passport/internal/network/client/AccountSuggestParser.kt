/*
 * Reads the backend's account-suggestion answer into an AccountSuggestResult. invoke parses the
 * JSON and lets checkOk reject a failed answer before reading anything. It then maps each
 * "accounts" object through parseAccount and matches each flow name against AccountSource. Enum
 * names are matched case-insensitively, and flow names also ignore underscores.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.api.SocialProvider
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.response.AccountSuggestResult
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the accounts the backend suggests for a phone number ("accounts") and the registration
 * flows still allowed for it ("allowed_registration_flows") once checkOk has accepted the
 * response. Unknown flow, mode and provider names are skipped.
 */
internal class AccountSuggestParser : (Response) -> AccountSuggestResult {

    override fun invoke(response: Response): AccountSuggestResult {
        val root = BackendParser.parseJson(response)
        BackendParser.checkOk(root)
        // A missing "accounts" gives an empty list. An element that is not an object makes
        // getJSONObject throw.
        val accounts = root.optJSONArray("accounts")?.objects()?.map(::parseAccount) ?: emptyList()
        // Underscores are dropped on both sides, so "foo_bar" matches a constant named FOO_BAR or
        // FOOBAR. Names that match no constant are dropped by mapNotNull rather than raising an
        // error.
        val sources = root.optJSONArray("allowed_registration_flows")?.strings()
            ?.mapNotNull { name -> AccountSuggestResult.AccountSource.values().firstOrNull { it.name.replace("_", "").equals(name.replace("_", ""), ignoreCase = true) } }
            ?: emptyList()
        return AccountSuggestResult(accounts, sources)
    }

    /**
     * Only uid is required, and getString throws without it. primary_display_name falls back to
     * "", primary_alias_type to 0 and has_plus to false. Unknown social providers and auth methods
     * become null or are skipped.
     */
    private fun parseAccount(json: JSONObject) = AccountSuggestResult.SuggestedAccount(
        uid = json.getString("uid"),
        login = json.optStringOrNull("login"),
        primaryDisplayName = json.optString("primary_display_name"),
        secondaryDisplayName = json.optStringOrNull("secondary_display_name"),
        loginSchemeType = json.optInt("primary_alias_type"),
        socialProvider = json.optStringOrNull("social_provider")
            ?.let { name -> SocialProvider.values().firstOrNull { it.name.equals(name, ignoreCase = true) } },
        hasPlus = json.optBoolean("has_plus"),
        avatarUrl = json.optStringOrNull("avatar_url"),
        modes = json.optJSONArray("allowed_auth_methods")?.strings()
            ?.mapNotNull { name -> AccountSuggestResult.SuggestionMode.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
            ?: emptyList(),
        extAuthSuggestedUid = json.optStringOrNull("ext_auth_suggested_uid"),
    )

    /**
     * Maps an absent key, a JSON null and an empty string all to null.
     */
    private fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else optString(name).takeIf { it.isNotEmpty() }

    /**
     * Throws if any element is not a JSON object.
     */
    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }

    companion object {
        /**
         * The parser is stateless, so one instance is shared. BackendClient.getSuggestResult uses
         * it.
         */
        val parser = AccountSuggestParser()
    }
}
