/*
 * Reads the progress settings out of the launch extras so the activity's dependency component can
 * be built from them, using the same bundle key and class-loader step as the activity's
 * extractUid.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.os.Bundle
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.ui.ActivityArguments
import com.yandex.passport.internal.util.PassportUtils

internal class SetCurrentAccountArguments(activity: SetCurrentAccountActivity, extras: Bundle) :
    ActivityArguments<SetCurrentAccountActivity>(activity) {

    val properties: ProgressProperties = extras.apply {
        setClassLoader(PassportUtils::class.java.classLoader)
    }.getParcelable<SetCurrentAccountProperties>(
        "passport-set-current-account-properties"
    )?.progressProperties ?: error("Bundle has no SetCurrentAccountProperties")
}
