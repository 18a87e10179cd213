package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.FeatureFlags.ReportingFlags
import com.yandex.passport.internal.flags.FlagRepository

/**
 * Which of the SDK's analytics reports are sent: none while the main reporting flag is off, else as
 * the reporter's own flag says.
 */
class FeatureFlags(val flagRepository: FlagRepository) {

    val isReportingEnabled: Boolean get() = flagRepository.get(ReportingFlags.reporting)

    val isAccountReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingUserInfo)
    val isAccountsReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingAccountUpgrade)
    val isAnnouncementReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingAnnouncement)
    val isAuthReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingAuthorization)
    val isErrorReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingStash)
    val isExperimentReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingExperiments)
    val isFeatureOnlyReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingSafeBouncer)
    val isFlagGatedReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingChallenge)
    val isGetAuthorizationUrlReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingGetAuthorizationUrl)
    val isLinkAuthReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingLinkAuth)
    val isLoginReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingAutoLogin)
    val isMessageReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingPush)
    val isModeErrorReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingAutoLogin)
    val isNetworkResultReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingBackend)
    val isPasswordReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingAuthorization)
    val isSimpleFlagReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingPassportInit)
    val isSmartLockReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingCredentialManager)
    val isSocialReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingSocial)
    val isToggleReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingExperiments)
    val isTrackingReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingSendAuthToTrack)
    val isUrlReportingEnabled: Boolean get() = enabled(ReportingFlags.reportingSloth)

    private fun enabled(flag: BooleanFlag): Boolean = isReportingEnabled && flagRepository.get(flag)
}
