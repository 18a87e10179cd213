/*
 * Gson TypeToken subclass that captures Vh.Licenses as a reflective Type.
 */
package ru.yandex.video.ott.data.net.impl

import com.google.gson.reflect.TypeToken

import ru.yandex.video.ott.data.dto.Vh

internal class VhLicensesTypeToken : TypeToken<Vh.Licenses>()
