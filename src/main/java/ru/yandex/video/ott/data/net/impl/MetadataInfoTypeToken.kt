/*
 * Gson TypeToken subclass that captures Ott.MetadataInfo as a reflective Type.
 */
package ru.yandex.video.ott.data.net.impl

import com.google.gson.reflect.TypeToken

import ru.yandex.video.ott.data.dto.Ott

internal class MetadataInfoTypeToken : TypeToken<Ott.MetadataInfo>()
