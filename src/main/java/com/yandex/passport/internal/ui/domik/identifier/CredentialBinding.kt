package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.ui.domik.AuthTrack

/** What the credential manager's answer gives to the track of the next step: the picked login. */
internal fun CredentialManagerRequestResult.getBindItem(): String? = login

/** The track with the login that the credential manager gave ([getBindItem]). */
internal fun AuthTrack.updateBind(login: String?): AuthTrack = withLogin(login)
