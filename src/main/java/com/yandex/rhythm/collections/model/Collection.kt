package com.yandex.rhythm.collections.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.status.CollectionStatus

/**
 * Parcelable so it can be passed in bundles. sharingUrl, status and author may be null and must be
 * handled by callers.
 */
@Parcelize
data class Collection(

    /** Id коллекции */
    val collectionId: String,

    /** Человекочитаемое имя коллекции */
    val displayName: String,

    /** Признак возможности редактировать коллекцию */
    val isModifiable: Boolean,

    /** Признак коллекции по умолчанию */
    val isDefaultCollection: Boolean,

    /** Признак публичности коллекции */
    val isPublic: Boolean,

    /** Ссылка для шера коллекции */
    val sharingUrl: String?,

    /** Текущий статус коллекции */
    val status: CollectionStatus?,

    /** Лайкнута ли коллекция пользователем */
    val isLiked: Boolean,

    /** Кол-во лайков */
    val likesCount: Long,

    /** Автор коллекции */
    val author: CollectionAuthor?,

    /** Принадлежит ли коллекция пользователю */
    val isOwn: Boolean,
) : Parcelable
