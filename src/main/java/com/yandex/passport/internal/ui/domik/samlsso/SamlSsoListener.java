/*
 * Callback through which a SAML SSO step hands back the finished auth track and the master account
 * it produced.
 */
package com.yandex.passport.internal.ui.domik.samlsso;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.ui.domik.AuthTrack;

import org.jetbrains.annotations.NotNull;

public interface SamlSsoListener {
    void onAccountReady(AuthTrack authTrack, @NotNull MasterAccount masterAccount);
}
