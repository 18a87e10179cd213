/*
 * Starts payment authorization for the chosen account, either in an installed app or in a web
 * page, and then hands over to WaitingPaymentAuthState. process looks for an activity that handles
 * the payment-authorization action, is listed in arguments.targetPackageNames and carries the same
 * signature as this app. If such an activity is found, it is launched directly; otherwise a web
 * activity opens an authorization URL built around the payment URL. Both launches are posted to
 * showActivityEvent with the same request code. The state is Parcelable: it writes the account
 * first and then the two results in a fixed order.
 */
package com.yandex.passport.internal.ui.authsdk

import androidx.collection.ArrayMap
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.entities.AppSignature
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import com.yandex.passport.internal.ui.base.ActivityResultInfo

internal class PaymentAuthRequiredState(
    override val masterAccount: MasterAccount,
    val permissionsResult: ExternalApplicationPermissionsResult,
    val arguments: PaymentAuthArguments,
) : BaseState(), Parcelable {

    override fun process(presenter: AuthSdkViewModel): BaseState? {
        val context = presenter.applicationContext
        val uid = masterAccount.uid
        var nativeIntent: Intent? = null

        val paymentIntent = Intent("com.yandex.passport.client.PAYMENT_AUTHORIZATION")
        // Only activities that answer the action under the default category are considered. The
        // first one that passes both checks wins, and the loop stops there.
        for (resolveInfo in context.packageManager.queryIntentActivities(paymentIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            val packageName = resolveInfo.activityInfo.packageName
            // A candidate must be in targetPackageNames, and its signature bytes must equal this
            // app's own, compared with contentEquals.
            if (arguments.targetPackageNames.contains(packageName) &&
                AppSignature.fromPackage(context.packageManager, packageName).bytes.contentEquals(AppSignature.fromPackage(context.packageManager, context.packageName).bytes)
            ) {
                // The query intent itself is reused, so setting its package and extras here turns
                // it into the launch intent.
                nativeIntent = paymentIntent
                nativeIntent.setPackage(resolveInfo.activityInfo.packageName)
                nativeIntent.putExtra("payment_auth_url", arguments.paymentAuthUrl)
                // The uid is sent in its serialized string form.
                nativeIntent.putExtra("uid", uid.toSerializedString())
                break
            }
        }

        val eventReporter = presenter.eventReporter
        if (nativeIntent != null) {
            // The loop always sets the package before nativeIntent becomes non-null, so the !!
            // holds here.
            val targetApplication = nativeIntent.`package`!!
            val params = ArrayMap<String, String>()
            params.put("package", targetApplication)
            eventReporter.analyticsTrackerWrapper.trackEvent(AnalyticsEvents.PaymentAuthEvent.nativeOpen, params)
            // Copied into a non-null val so that the lambda captures a plain Intent rather than
            // the var.
            val launchIntent: Intent = nativeIntent
            // The lambda supplies the intent when the launch happens, and the analytics event
            // above records which package was opened.
            presenter.showActivityEvent.postValue(ActivityResultInfo({ launchIntent }, REQUEST_CODE_PAYMENT_AUTH))
        } else {
            eventReporter.analyticsTrackerWrapper.trackEvent(AnalyticsEvents.PaymentAuthEvent.webOpen, ArrayMap<String, String>())
            // When no app matches, the payment URL is wrapped in an authorization URI for the
            // account's uid and opened in PaymentAuthWebActivity.
            val authFlowUrl =
                presenter.personProfileHelper.getAuthorizationUri(masterAccount.uid, arguments.paymentAuthUrl).toString()
            presenter.showActivityEvent.postValue(
                ActivityResultInfo(
                    {
                        PaymentAuthWebActivity.propertiesBuilder()
                            .setAuthFlowUrl(authFlowUrl)
                            .build().asIntent(presenter.applicationContext)
                    },
                    REQUEST_CODE_PAYMENT_AUTH
                )
            )
        }
        // Returned on both paths, carrying the same three values so the waiting state keeps them.
        return WaitingPaymentAuthState(masterAccount, permissionsResult, arguments)
    }

    companion object {
        /**
         * The native launch and the web launch share this one request code.
         */
        const val REQUEST_CODE_PAYMENT_AUTH: Int = 401

        @JvmField
        val CREATOR = PaymentAuthRequiredStateCreator()
    }

    class PaymentAuthRequiredStateCreator : Parcelable.Creator<PaymentAuthRequiredState> {
        override fun createFromParcel(`in`: Parcel): PaymentAuthRequiredState {
            // Reads in the order writeToParcel writes: the account as a Parcelable, then the two
            // results through their own creators. A null account fails the !!.
            return PaymentAuthRequiredState(
                `in`.readParcelable(PaymentAuthRequiredState::class.java.classLoader)!!,
                ExternalApplicationPermissionsResult.CREATOR.createFromParcel(`in`),
                PaymentAuthArguments.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<PaymentAuthRequiredState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The two results are written without a type header, so they must be read back with their
        // own creators in exactly this order.
        dest.writeParcelable(masterAccount, flags)
        permissionsResult.writeToParcel(dest, flags)
        arguments.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAuthRequiredState) return false

        if (masterAccount != other.masterAccount) return false
        if (permissionsResult != other.permissionsResult) return false
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the usual 31 multiplier, so
        // equal states hash alike.
        var result = masterAccount.hashCode()
        result = 31 * result + permissionsResult.hashCode()
        result = 31 * result + arguments.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentAuthRequiredState(masterAccount=$masterAccount, permissionsResult=$permissionsResult, arguments=$arguments)"
    }

}
