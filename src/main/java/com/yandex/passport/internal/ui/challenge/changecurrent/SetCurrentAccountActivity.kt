/*
 * Hosts the challenge that makes a given account the current one. The account id is read from the
 * launching bundle's SetCurrentAccountProperties, and the view model from viewModels() drives the
 * challenge. Its Uid result is turned into an activity result, while the dependency component is
 * built from the same bundle through SetCurrentAccountArguments.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.os.Bundle
import androidx.activity.viewModels
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.createSetCurrentAccountActivityComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.ui.challenge.ChallengeActivity
import com.yandex.passport.internal.ui.challenge.ChallengeComponent
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.util.PassportUtils

class SetCurrentAccountActivity : ChallengeActivity<Uid?, ChallengeComponent>() {

    private val viewModel: SetCurrentAccountViewModel by viewModels()

    override fun createComponent(
        rootComponent: PassportProcessGlobalComponent,
        bundle: Bundle
    ): ChallengeComponent {
        return rootComponent.createSetCurrentAccountActivityComponent(
            SetCurrentAccountArguments(this, bundle)
        )
    }

    override val challengeViewModel: ChallengeViewModel
        get() = viewModel

    /**
     * The class loader must be set before getParcelable so the properties class can be
     * unmarshalled; a bundle without the properties entry fails here with an
     * IllegalStateException.
     */
    override fun extractUid(bundle: Bundle): Uid {
        bundle.setClassLoader(PassportUtils::class.java.classLoader)
        val properties = bundle.getParcelable<SetCurrentAccountProperties>(
            "passport-set-current-account-properties"
        ) ?: error("Bundle has no SetCurrentAccountProperties")
        return properties.uid
    }

    /**
     * Without a session the Uid is dropped, so the challenge result becomes null.
     */
    override suspend fun resolveUid(hasSession: Boolean, uid: Uid): Uid? {
        return if (hasSession) uid else null
    }

    override fun toBundle(uid: Uid?): Bundle? {
        return uid?.toBundle()
    }

    /**
     * Only a non-null Uid counts as success; the null produced by resolveUid when there is no
     * session maps to the other code.
     */
    override fun getResultCode(result: Uid?): Int {
        return if (result != null) RESULT_OK else 6
    }

    override fun getUid(bundle: Bundle): Uid {
        return extractUid(bundle)
    }
}
