package com.yandex.rhythm.network.adapter

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class AndroidNetUriAdapter : JsonAdapter<Uri>() {
    override fun fromJson(reader: JsonReader): Uri? {
        // Reads the JSON string and parses it as a Uri.
        val url = reader.nextString() ?: return null
        return Uri.parse(url)
    }

    // Serialization is not supported; a null value is always written.
    override fun toJson(writer: JsonWriter, value: Uri?) {
        writer.nullValue()
    }
}
