package com.yandex.passport.internal.ui.domik.base

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.legacy.UiUtil

/**
 * Sets up the legal text of a domik screen in [view]: the application's own text ([legalConfig],
 * HTML) when it gives one, else the text the layout has. Links to the bundled user agreement and
 * privacy policy go to the addresses the application's [properties] set instead, when it sets
 * them; a tap on either link is reported to [reporter].
 */
internal fun setupLegalText(
    reporter: AuthAnalyticsReporter,
    properties: Properties,
    view: TextView,
    legalConfig: String?,
) {
    val context = view.context
    val text: CharSequence = if (legalConfig != null) {
        @Suppress("DEPRECATION")
        Html.fromHtml(legalConfig)
    } else {
        view.text
    }
    val agreementUrl = context.getString(R.string.passport_eula_user_agreement_url)
    val privacyUrl = context.getString(R.string.passport_eula_privacy_policy_url)
    val spannable = SpannableString(text)
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val (url, event) = when (span.url) {
            agreementUrl -> Pair(
                properties.legalRulesUrl?.takeIf { !TextUtils.isEmpty(it) }?.let { UiUtil.prepareUrl(it) } ?: agreementUrl,
                AuthAnalyticsReporter.AnalyticsEvent.EULA_CLICKED
            )
            privacyUrl -> Pair(
                properties.legalConfidentialUrl?.takeIf { !TextUtils.isEmpty(it) }?.let { UiUtil.prepareUrl(it) } ?: privacyUrl,
                AuthAnalyticsReporter.AnalyticsEvent.CONFIDENTIAL_CLICKED
            )
            else -> Pair(span.url, null)
        }
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : URLSpan(url) {
            override fun onClick(widget: View) {
                if (event != null) reporter.reportEvent(reporter.currentScreen, event)
                super.onClick(widget)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    view.text = spannable
    view.movementMethod = LinkMovementMethod.getInstance()
}
