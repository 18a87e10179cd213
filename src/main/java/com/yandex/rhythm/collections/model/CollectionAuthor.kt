package com.yandex.rhythm.collections.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Nested in Collection, so it must stay Parcelable. avatarUrl may be null.
 */
@Parcelize
data class CollectionAuthor(

    /** Id автора */
    val id: String,

    /** Человекочитаемое имя автора */
    val displayName: String,

    /** Ссылка на аватарку */
    val avatarUrl: String?,
) : Parcelable
