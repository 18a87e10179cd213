/*
 * Landing screen reached through an app link for a lite account: it shows the host application's
 * icon and, once the view exists, starts a background check of the magic link status. The check
 * goes through the magic link interaction of the view model. The running request is stored as the
 * current cancelRequest and also added to the cancellers of the interaction, so either path can
 * stop it later.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter.AnalyticsScreen
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.lx.AsyncExecutor

internal class LiteApplinkLandingFragment : BaseDomikFragment<LiteDomikViewModel, LiteTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newLiteAccountPullingViewModel()
    }

    override fun getScreen(): AnalyticsScreen {
        return AnalyticsScreen.LITE_ACCOUNT_APPLINK_LANDING
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.liteApplinkLandingLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val applicationContext = requireContext()
        // If the package manager cannot find this package, icon stays null, and
        // setImageDrawable(null) leaves the image view empty.
        val icon: Drawable? = try {
            applicationContext.packageManager.getApplicationIcon(applicationContext.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val applicationIcon: ImageView = view.findViewById<ImageView>(R.id.passport_application_icon)!!
        applicationIcon.setImageDrawable(icon)

        // запускаем запрос статуса magic link
        val magicLinkInteraction = viewModel.magicLinkInteraction
        // Loading is flagged before the request starts so that progress shows for the whole check;
        // postValue is used, which may be called from any thread.
        magicLinkInteraction.isLoading.postValue(true)
        // The track is read here on the main thread, so the background block works on this fixed
        // track object.
        val liteTrack = currentTrack
        // checkStatus runs off the main thread, and the handle that executeAsync returns is what
        // later cancels it.
        magicLinkInteraction.cancelRequest = AsyncExecutor.executeAsync {
            magicLinkInteraction.checkStatus(liteTrack)
        }.also { magicLinkInteraction.addCanceller(it) }
    }

    /** As on the link-sent screen, errors take the base's handling. */
    override fun shouldHandleError(errorCode: String): Boolean = false

    companion object {
        @JvmField
        val TAG: String = LiteApplinkLandingFragment::class.java.canonicalName!!
    }
}
