package com.yandex.passport.sloth.data

import android.os.Parcelable
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.common.properties.CommonWebProperties
import kotlinx.parcelize.Parcelize

/**
 * Everything a sloth screen is opened with: what for ([variant]), in which environment, from which
 * page (null: the variant's own start page) and how it is shown.
 */
@Parcelize
data class SlothParams(
    val variant: SlothAction,
    val environment: Environment2,
    val startUrl: String? = null,
    val properties: CommonWebProperties = CommonWebProperties(),
) : Parcelable
