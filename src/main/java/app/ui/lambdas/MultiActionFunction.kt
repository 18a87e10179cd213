/*
 * Runs one of several unrelated single-argument actions. The action is picked by a code fixed at
 * construction, and each branch casts both the argument and the captured value to the types it
 * needs. Codes 0 to 9 have their own branches, and every other code falls through to the
 * divider-color branch. Code 1 returns a Boolean, code 5 returns the mapper's result and code 2
 * returns null. All remaining branches return Unit. A caller that pairs a code with the wrong
 * argument or captured types gets a ClassCastException at invocation, not at construction.
 */
package app.ui.lambdas

import android.os.CancellationSignal
import animation.AnimatedTransition
import app.viewutils.ViewUtils
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.EnumFlag
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.IntFlag
import com.yandex.passport.internal.flags.StringListFlag
import com.yandex.passport.internal.sloth.performers.SavedExperimentsPerformer
import elements.Element
import graphics.LayerProperties
import graphics.TransformMatrix
import images.ScalableImageView
import kotlin.jvm.internal.Lambda
import mappers.Mapper
import nodes.NodeOwnership
import nodes.TreeNode
import org.json.JSONObject
import payloads.Payload
import receivers.Receiver
import scales.ImageScale
import views.InputFieldView
import views.SeparatorView

// Several single-argument lambdas share this class; opcode selects the body, captured is its captured value.
class MultiActionFunction(val opcode : Int, val captured : Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1 : Any?) : Any? {
        return when (opcode) {
            0 -> {
                val dialog = captured as DismissibleDialog
                // Dismissal happens only when the dialog's properties allow back-press dismissal;
                // otherwise the call has no effect.
                if (dialog.properties.dismissOnBackPress) {
                    dialog.onDismissRequest.invoke()
                }
                Unit
            }

            // Uses Kotlin equality on nullable strings, so a null argument against a null captured
            // value yields true.
            1 -> (p1 as String?) == (captured as String?)

            // Hands the captured payload to the receiver passed as the argument, then yields null
            // rather than Unit.
            2 -> {
                (p1 as Receiver).accept(captured as Payload)
                null
            }

            3 -> {
                // Fills the given JSON object with the current values of every overridden flag in
                // the list below, keyed by flag name.
                val json = p1 as JSONObject
                // Both the override keys and the flag values are read from this one provider.
                val provider = (captured as SavedExperimentsPerformer).savedExperimentsProvider

                // The section labels are dropped by flatMap. The map keeps insertion order, so
                // flags are visited section by section in the listed order.
                val overridableFlags = mapOf(
                    "Web" to listOf(
                        FeatureFlags.webAmOn,
                        FeatureFlags.webAmRegType,
                        FeatureFlags.accountDeleteNewLinkAndroid,
                        FeatureFlags.webAmUseBundleCache
                    ),
                    "Registration" to listOf(
                        FeatureFlags.turnSuperliteRegFromIdentifierOn,
                        FeatureFlags.turnSuperliteRegFromPhoneOn
                    ),
                    "Social" to listOf(
                        FeatureFlags.turnSocialNativeFbOn,
                        FeatureFlags.turnSocialNativeGgOn,
                        FeatureFlags.turnSocialNativeVkOn,
                        FeatureFlags.socialRegistration
                    ),
                    "Push" to listOf(
                        FeatureFlags.maxPushSubscriptionInterval,
                        FeatureFlags.modernPushSubscriber,
                        FeatureFlags.pushCodesMaxTimeout
                    ),
                    "Url backups" to listOf(
                        FeatureFlags.UrlBackupFlags.backendUrlBackup,
                        FeatureFlags.UrlBackupFlags.frontendUrlBackup,
                        FeatureFlags.UrlBackupFlags.webAmUrlBackup,
                        FeatureFlags.UrlBackupFlags.socialUrlBackup,
                        FeatureFlags.UrlBackupFlags.applinkUrlBackup
                    ),
                    "Reporting" to
                            listOf(
                                FeatureFlags.ReportingFlags.reporting,
                                FeatureFlags.ReportingFlags.reportingSloth,
                                FeatureFlags.ReportingFlags.reportingSafeBouncer,
                                FeatureFlags.ReportingFlags.reportingAccountUpgrade,
                                FeatureFlags.ReportingFlags.reportingChallenge,
                                FeatureFlags.ReportingFlags.reportingExperiments,
                                FeatureFlags.ReportingFlags.reportingPush,
                                FeatureFlags.ReportingFlags.reportingXTokenAction,
                                FeatureFlags.ReportingFlags.reportingUserInfo,
                                FeatureFlags.ReportingFlags.reportingAutoLogin,
                                FeatureFlags.ReportingFlags.reportingBindPhoneNumber,
                                FeatureFlags.ReportingFlags.reportingGetAuthorizationUrl,
                                FeatureFlags.ReportingFlags.reportingSuggestedLanguage,
                                FeatureFlags.ReportingFlags.reportingSendAuthToTrack,
                                FeatureFlags.ReportingFlags.reportingAuthorization,
                                FeatureFlags.ReportingFlags.reportingSocial,
                                FeatureFlags.ReportingFlags.reportingStash,
                                FeatureFlags.ReportingFlags.reportingAnnouncement,
                                FeatureFlags.ReportingFlags.reportingAccountDeleteForever,
                                FeatureFlags.ReportingFlags.reportingPassportInit,
                                FeatureFlags.ReportingFlags.reportingLinkAuth,
                                FeatureFlags.ReportingFlags.reportingWarmUpWebView,
                                FeatureFlags.ReportingFlags.reportingCredentialManager,
                            ),
                    "Link auth" to listOf(
                        FeatureFlags.LinkAuthFlags.linkAuthTimeout,
                        FeatureFlags.LinkAuthFlags.linkAuthDayLimit,
                        FeatureFlags.qrWithoutQrSliderFlow
                    ),
                    "Features" to listOf(
                        FeatureFlags.CommonFlags.featureSloth,
                        FeatureFlags.CommonFlags.challengeOnAccountChange,
                        FeatureFlags.CommonFlags.turnImaginaryChildrenOn,
                        FeatureFlags.CommonFlags.advancedLogout,
                        FeatureFlags.CommonFlags.dearDiary,
                        FeatureFlags.CommonFlags.deleteAccount,
                        FeatureFlags.CommonFlags.superMegaInfoEnabled
                    ),
                    "Others" to listOf(
                        FeatureFlags.slothLoginUpgrade,
                        FeatureFlags.enableFeatures,
                        FeatureFlags.disableFeatures,
                        FeatureFlags.turnSsoOff,
                        FeatureFlags.registrationLoginCreation,
                        FeatureFlags.nativeToBrowserExp,
                        FeatureFlags.webCardAnimation,
                        FeatureFlags.androidSafeWebScope,
                        FeatureFlags.skipInitialLoading,
                        FeatureFlags.authSdkPackages,
                        FeatureFlags.forceUpgrade,
                        FeatureFlags.credentialManagerForAutologin
                    )
                ).flatMap { it.value }

                // Only flags whose name is among the override keys are written; for example,
                // overrides holding only webAmOn's name produce exactly one key. Boolean, Int and
                // string-list values are written as read. An enum value is written as its ordinal,
                // so the third constant writes 2. Any other flag type throws
                // NoWhenBranchMatchedException.
                overridableFlags
                    .filter { provider.overrides.keys.contains(it.name) }
                    .map { flag ->
                        val obj = when (flag) {
                            is BooleanFlag, is IntFlag, is StringListFlag ->
                                provider.repository.get(flag)

                            is EnumFlag<*> -> (provider.repository.get(flag) as Enum<*>).ordinal

                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A null value aborts with IllegalStateException. Because filter and map
                        // build full lists before forEach runs, no key has been put yet when that
                        // happens.
                        flag.name to (obj ?: error("no value for flag $flag"))
                    }
                    .forEach { (key, value) -> json.put(key, value) }
                Unit
            }

            // Cancels the captured signal; the argument is ignored.
            4 -> {
                (captured as CancellationSignal).cancel()
                Unit
            }

            // Returns whatever the captured mapper produces for the element argument.
            5 -> (captured as Mapper).map(p1 as Element)

            6 -> {
                val values = (p1 as TransformMatrix).values
                val node = captured as TreeNode
                // The matrix reaches the owner only while the node is attached; for a detached
                // node this branch does nothing and returns Unit.
                if (node.isAttached()) {
                    NodeOwnership.requireOwner(node).applyMatrix(node, values)
                }
                Unit
            }

            // Copies the child animation's current state value into the layer as a Float, so any
            // Number works, for example a Double 0.5 becomes 0.5f.
            7 -> {
                (p1 as LayerProperties).setAnimatedFloat(
                    ((captured as AnimatedTransition.ChildAnimation).valueState.value as Number).toFloat()
                )
                Unit
            }

            8 -> {
                val isEnabled = p1 as Boolean
                val view = captured as InputFieldView
                // The keyboard is hidden before the field is disabled, and only when the field is
                // focused; other cases just set isEnabled.
                if (!isEnabled && view.isFocused) {
                    ViewUtils.hideKeyboard(view)
                }
                view.isEnabled = isEnabled
                Unit
            }

            // Applies the given scale to the captured image view.
            9 -> {
                (captured as ScalableImageView).setScale(p1 as ImageScale)
                Unit
            }

            else -> {
                (captured as SeparatorView).divider.setBackgroundColor((p1 as Number).toInt())
                // This fallback branch sets the divider color from the Number argument converted
                // to Int, so 4.9 becomes 4.
                Unit
            }
        }
    }
}
