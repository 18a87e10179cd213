/*
 * Converts a PageInsertAdapter into a Filter. It maps the primary and optional secondary
 * environments to Environment, wraps the flags in EnumFlagHolder and passes adDetailsBinding
 * through unchanged.
 */
@file:JvmName("PassportFilterConverter")

package com.yandex.passport.internal.entities

import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.common.bitflag.EnumFlagHolder
import com.yandex.passport.internal.Environment

fun PageInsertAdapter.toFilter(): Filter {
    return Filter(
        Environment.from(this.primaryEnvironment),
        this.secondaryEnvironment?.let { environmentInt -> Environment.fromInteger(environmentInt.value) },
        EnumFlagHolder(flags),
        this.adDetailsBinding
    )
}
