package com.yandex.passport.internal.properties


/** Turns a filled progress builder into the progress properties that the flows carry. */
internal object ProgressPropertiesMapper {
    fun from(builder: ProgressProperties.Builder): ProgressProperties =
        ProgressProperties(builder.animation, builder.size, builder.background)
}
