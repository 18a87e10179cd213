/*
 * Pairs a Uid with the shared passportUid codec, which supplies both key and writing.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

internal class UidParamMethod(uid: Uid) : ValueMethod<Uid>(PassportUidMethod.passportUid, uid)
