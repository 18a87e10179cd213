package com.yandex.passport.internal.ui.social.gimap

import android.os.Bundle
import android.widget.FrameLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ViewModelFactory
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackFinishCallback
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackResultCallback2
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.DomikActivity

/**
 * The host of the mail (GIMAP) sign-in screens, started by the social screen for a mail provider
 * signed in to by password, with the login properties and the "suggested-login" (the address to
 * start from). It holds the screens' [GimapViewModel]; a signed-in account, or an address whose
 * mail service has a sign-in of its own, finishes it with the result (the callbacks, which report
 * through [eventReporter]).
 */
internal open class MailGIMAPActivity : BaseActivity() {

    val eventReporter: EventReporter by lazy { PassportDi.getPassportProcessGlobalComponent().eventReporter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val properties = checkNotNull(intent.extras?.getParcelable<LoginProperties>(DomikActivity.KEY_LOGIN_PROPERTIES))
        val noSettings = GimapServerSettings(null, null, null, null, null)
        val track = GimapTrack(intent.getStringExtra("suggested-login"), noSettings, noSettings, properties.filter.primaryEnvironment)
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelFactory.obtainViewModel(this, GimapViewModel::class.java as Class<BaseViewModel>) {
            GimapViewModel(track, PassportDi.getPassportProcessGlobalComponent().accountsUpdater)
        } as GimapViewModel
        viewModel.accountEvent.observe(this) { AuthByTrackResultCallback2(this, 2).onResult(it) }
        viewModel.reloginEvent.observe(this) { AuthByTrackFinishCallback(this, 1).onResult(it) }
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, GimapFragment().apply { arguments = Bundle() }).commit()
        }
    }
}
