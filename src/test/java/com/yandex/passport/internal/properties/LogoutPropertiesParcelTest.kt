/*
 * Writes a LogoutProperties with a distinct value in each field, a custom progress look included,
 * to a parcel. It rewinds the parcel, reads it back through CREATOR and compares by equality.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The logout screen gets its properties through a parcel: every field, the progress look included,
 * must come back in its own place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LogoutPropertiesParcelTest {

    @Test
    fun logoutPropertiesComeBackFromTheParcel() {
        // Distinct values (TESTING uid 42, DARK, sizes 48 and 64, background 7) make a dropped or
        // swapped field show up as inequality.
        val properties = LogoutProperties(
            uid = Uid.create(Environment.TESTING, 42L),
            theme = PassportTheme.DARK,
            source = "profile_menu",
            isWhiteLabel = false,
            canLogoutOnDevice = true,
            progressProperties = ProgressProperties(
                ProgressAnimation.Lottie("{}"),
                ProgressSize.Custom(48, 64),
                ProgressBackground.Custom(7),
            ),
        )

        val parcel = Parcel.obtain()
        properties.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so without the rewind the read would
        // start past it.
        parcel.setDataPosition(0)
        val read = LogoutProperties.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(properties, read)
    }
}
