/*
 * Wraps a Uid as a fixed value tied to ParentUidMethod.INSTANCE through ValueMethod.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

class UidMethod(uid: Uid): ValueMethod<Uid>(ParentUidMethod.INSTANCE, uid)
