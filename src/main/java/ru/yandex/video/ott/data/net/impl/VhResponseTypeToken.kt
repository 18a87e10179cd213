/*
 * Gson TypeToken subclass that captures Vh.VhResponse as a reflective Type.
 */
package ru.yandex.video.ott.data.net.impl

import com.google.gson.reflect.TypeToken

import ru.yandex.video.ott.data.dto.Vh

internal class VhResponseTypeToken : TypeToken<Vh.VhResponse>()
