/*
 * Gathers the SDK's reporting switches. Each one is a boolean property delegated through
 * toFlagFeature to one ReportingFlags flag, and the values come from the FlagRepository handed to
 * the base class. isReportingEnabled is the main switch and is read through the inherited
 * isEnabled. The flag argument, not the property name, decides what a property follows. For
 * example, isFeatureOnlyReportingEnabled reads reportingSafeBouncer. Some flags back more than one
 * property.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.FeatureFlags.ReportingFlags
import com.yandex.passport.internal.flags.FlagRepository

/**
 * Which of the SDK's analytics reports are sent: none while the main reporting flag ([flag], read
 * through the repository as it is [overridable]) is off, else as the reporter's own flag says.
 */
class FeatureFlags(flagRepository: FlagRepository) : FlagFeatureHolder(flagRepository) {

    val overridable = true
    val flag: Flag<Boolean> = ReportingFlags.reporting

    /**
     * This calls the inherited isEnabled() on every read. Nothing is stored in this class.
     */
    val isReportingEnabled: Boolean get() = isEnabled()

    val isAccountReportingEnabled by toFlagFeature(ReportingFlags.reportingUserInfo)
    val isAccountsReportingEnabled by toFlagFeature(ReportingFlags.reportingAccountUpgrade)
    val isAnnouncementReportingEnabled by toFlagFeature(ReportingFlags.reportingAnnouncement)
    val isAuthReportingEnabled by toFlagFeature(ReportingFlags.reportingAuthorization)
    val isErrorReportingEnabled by toFlagFeature(ReportingFlags.reportingStash)
    val isExperimentReportingEnabled by toFlagFeature(ReportingFlags.reportingExperiments)
    val isFeatureOnlyReportingEnabled by toFlagFeature(ReportingFlags.reportingSafeBouncer)
    val isFlagGatedReportingEnabled by toFlagFeature(ReportingFlags.reportingChallenge)
    val isGetAuthorizationUrlReportingEnabled by toFlagFeature(ReportingFlags.reportingGetAuthorizationUrl)
    val isLinkAuthReportingEnabled by toFlagFeature(ReportingFlags.reportingLinkAuth)
    val isLoginReportingEnabled by toFlagFeature(ReportingFlags.reportingAutoLogin)
    val isMessageReportingEnabled by toFlagFeature(ReportingFlags.reportingPush)
    /**
     * This reads the same reportingAutoLogin flag as isLoginReportingEnabled, so changing that
     * flag changes both.
     */
    val isModeErrorReportingEnabled by toFlagFeature(ReportingFlags.reportingAutoLogin)
    val isNetworkResultReportingEnabled by toFlagFeature(ReportingFlags.reportingBackend)
    /**
     * This shares reportingAuthorization with isAuthReportingEnabled.
     */
    val isPasswordReportingEnabled by toFlagFeature(ReportingFlags.reportingAuthorization)
    val isSimpleFlagReportingEnabled by toFlagFeature(ReportingFlags.reportingPassportInit)
    val isSmartLockReportingEnabled by toFlagFeature(ReportingFlags.reportingCredentialManager)
    val isSocialReportingEnabled by toFlagFeature(ReportingFlags.reportingSocial)
    /**
     * This shares reportingExperiments with isExperimentReportingEnabled.
     */
    val isToggleReportingEnabled by toFlagFeature(ReportingFlags.reportingExperiments)
    val isTrackingReportingEnabled by toFlagFeature(ReportingFlags.reportingSendAuthToTrack)
    val isUrlReportingEnabled by toFlagFeature(ReportingFlags.reportingSloth)
}
