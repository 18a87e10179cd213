/*
 * Reads the required SlothParams from the activity's extras under the key "SlothParams".
 */
package com.yandex.passport.internal.ui.sloth

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.sloth.data.SlothParams

internal class SlothArguments(
    val activity: StandaloneSlothActivity,
    extras: Bundle,
) {
    val params: SlothParams

    init {
        val value: Parcelable? = extras.getParcelable<Parcelable>("SlothParams")
        // A missing entry fails construction with IllegalStateException.
        value ?: throw IllegalStateException("can't get required parcelable ${"SlothParams"}")

        // A parcelable of another type under this key fails here with ClassCastException.
        params = value as SlothParams
    }
}
