package app.ui.lambdas

import android.os.CancellationSignal
import animation.AnimatedTransition
import app.viewutils.ViewUtils
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.EnumFlag
import com.yandex.passport.internal.flags.FeatureFlags2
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
        // Each branch casts p1 and captured to its own types, so a holder built with the wrong
        // opcode fails with ClassCastException on first call.
        return when (opcode) {
            0 -> {
                val dialog = captured as DismissibleDialog
                // Back-press dismissal runs only when the dialog allows it; otherwise the call
                // does nothing.
                if (dialog.properties.dismissOnBackPress) {
                    dialog.onDismissRequest.invoke()
                }
                Unit
            }

            // Null-safe equality: two nulls compare equal, a null and a string do not.
            1 -> (p1 as String?) == (captured as String?)

            2 -> {
                (p1 as Receiver).accept(captured as Payload)
                // Returns null rather than Unit, unlike the other side-effect branches.
                null
            }

            3 -> {
                val json = p1 as JSONObject
                val provider = (captured as SavedExperimentsPerformer).savedExperimentsProvider

                // Groups exist only for readability; flatMap merges them into one list in the
                // order written, which is the order keys are added to the JSON.
                val overridableFlags = mapOf(
                    "Web" to listOf(
                        FeatureFlags2.webAmOn,
                        FeatureFlags2.webAmRegType,
                        FeatureFlags2.accountDeleteNewLinkAndroid,
                        FeatureFlags2.webAmUseBundleCache
                    ),
                    "Registration" to listOf(
                        FeatureFlags2.turnSuperliteRegFromIdentifierOn,
                        FeatureFlags2.turnSuperliteRegFromPhoneOn
                    ),
                    "Social" to listOf(
                        FeatureFlags2.turnSocialNativeFbOn,
                        FeatureFlags2.turnSocialNativeGgOn,
                        FeatureFlags2.turnSocialNativeVkOn,
                        FeatureFlags2.socialRegistration
                    ),
                    "Push" to listOf(
                        FeatureFlags2.maxPushSubscriptionInterval,
                        FeatureFlags2.modernPushSubscriber,
                        FeatureFlags2.pushCodesMaxTimeout
                    ),
                    "Url backups" to listOf(
                        FeatureFlags2.UrlBackups.backendUrlBackup,
                        FeatureFlags2.UrlBackups.frontendUrlBackup,
                        FeatureFlags2.UrlBackups.webAmUrlBackup,
                        FeatureFlags2.UrlBackups.socialUrlBackup,
                        FeatureFlags2.UrlBackups.applinkUrlBackup
                    ),
                    "Reporting" to
                            listOf(
                                FeatureFlags2.Reporting.reporting,
                                FeatureFlags2.Reporting.reportingSloth,
                                FeatureFlags2.Reporting.reportingSafeBouncer,
                                FeatureFlags2.Reporting.reportingAccountUpgrade,
                                FeatureFlags2.Reporting.reportingChallenge,
                                FeatureFlags2.Reporting.reportingExperiments,
                                FeatureFlags2.Reporting.reportingPush,
                                FeatureFlags2.Reporting.reportingXTokenAction,
                                FeatureFlags2.Reporting.reportingUserInfo,
                                FeatureFlags2.Reporting.reportingAutoLogin,
                                FeatureFlags2.Reporting.reportingBindPhoneNumber,
                                FeatureFlags2.Reporting.reportingGetAuthorizationUrl,
                                FeatureFlags2.Reporting.reportingSuggestedLanguage,
                                FeatureFlags2.Reporting.reportingSendAuthToTrack,
                                FeatureFlags2.Reporting.reportingAuthorization,
                                FeatureFlags2.Reporting.reportingSocial,
                                FeatureFlags2.Reporting.reportingStash,
                                FeatureFlags2.Reporting.reportingAnnouncement,
                                FeatureFlags2.Reporting.reportingAccountDeleteForever,
                                FeatureFlags2.Reporting.reportingPassportInit,
                                FeatureFlags2.Reporting.reportingLinkAuth,
                                FeatureFlags2.Reporting.reportingWarmUpWebView,
                                FeatureFlags2.Reporting.reportingCredentialManager,
                            ),
                    "Link auth" to listOf(
                        FeatureFlags2.LinkAuth.linkAuthTimeout,
                        FeatureFlags2.LinkAuth.linkAuthDayLimit,
                        FeatureFlags2.qrWithoutQrSliderFlow
                    ),
                    "Features" to listOf(
                        FeatureFlags2.Features.featureSloth,
                        FeatureFlags2.Features.challengeOnAccountChange,
                        FeatureFlags2.Features.turnImaginaryChildrenOn,
                        FeatureFlags2.Features.advancedLogout,
                        FeatureFlags2.Features.dearDiary,
                        FeatureFlags2.Features.deleteAccount,
                        FeatureFlags2.Features.superMegaInfoEnabled
                    ),
                    "Others" to listOf(
                        FeatureFlags2.slothLoginUpgrade,
                        FeatureFlags2.enableFeatures,
                        FeatureFlags2.disableFeatures,
                        FeatureFlags2.turnSsoOff,
                        FeatureFlags2.registrationLoginCreation,
                        FeatureFlags2.nativeToBrowserExp,
                        FeatureFlags2.webCardAnimation,
                        FeatureFlags2.androidSafeWebScope,
                        FeatureFlags2.skipInitialLoading,
                        FeatureFlags2.authSdkPackages,
                        FeatureFlags2.androidForceUpgrade,
                        FeatureFlags2.credentialManagerForAutologin
                    )
                ).flatMap { it.value }

                // Only flags with an override entry are written; with no overrides the JSON is
                // left unchanged.
                overridableFlags
                    .filter { provider.overrides.keys.contains(it.name) }
                    .map { flag ->
                        val obj = when (flag) {
                            is BooleanFlag, is IntFlag, is StringListFlag ->
                                provider.repository.get(flag)

                            is EnumFlag<*> -> (provider.repository.get(flag) as Enum<*>).ordinal

                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A missing stored value for an overridden flag throws
                        // IllegalStateException, so no key is written as null; enum flags are
                        // stored by ordinal, for example the third constant as 2.
                        flag.name to (obj ?: error("no value for flag $flag"))
                    }
                    .forEach { (key, value) -> json.put(key, value) }
                // JSONObject.put replaces any existing key with the same name.
                Unit
            }

            4 -> {
                (captured as CancellationSignal).cancel()
                Unit
            }

            5 -> (captured as Mapper).map(p1 as Element)

            6 -> {
                val values = (p1 as TransformMatrix).values
                val node = captured as TreeNode
                if (node.isAttached()) {
                    // Matrix values are applied only to attached nodes, since an owner is required
                    // and a detached node has none.
                    NodeOwnership.requireOwner(node).applyMatrix(node, values)
                }
                Unit
            }

            7 -> {
                (p1 as LayerProperties).setAnimatedFloat(
                    ((captured as AnimatedTransition.ChildAnimation).valueState.value as Number).toFloat()
                )
                // The child animation's current value must be numeric; it is narrowed to Float
                // before being set.
                Unit
            }

            8 -> {
                val isEnabled = p1 as Boolean
                val view = captured as InputFieldView
                // Keyboard is hidden before disabling so a focused field does not keep input open
                // after it stops accepting text.
                if (!isEnabled && view.isFocused) {
                    ViewUtils.hideKeyboard(view)
                }
                view.isEnabled = isEnabled
                Unit
            }

            9 -> {
                (captured as ScalableImageView).setScale(p1 as ImageScale)
                Unit
            }

            else -> {
                (captured as SeparatorView).divider.setBackgroundColor((p1 as Number).toInt())
                Unit
            }
        }
    }
}
