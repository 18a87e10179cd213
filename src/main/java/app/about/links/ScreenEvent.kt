package app.about.links

import androidx.annotation.StringRes
import com.yandex.rhythm.R

/**
 * A link of the about screen: the title it is listed under and the page it opens, both string
 * resources.
 */
enum class ScreenEvent(
    @StringRes val titleRes: Int,
    @StringRes val urlRes: Int,
) {
    TERMS_OF_USE(R.string.about_terms_of_use, R.string.onboarding_agreement_url),
    PRIVACY_POLICY(R.string.about_privacy_policy, R.string.passport_eula_privacy_policy_url),
}
