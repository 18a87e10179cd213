/*
 * Wraps a plain string into an asset of type "string" whose value is marked as text, under the
 * given name.
 */
package com.yandex.mobile.ads.impl

class TextAssetFactory : AssetFactory<AssetValue, String>() {
    override fun createAsset(value: String, name: String): Asset<*> {
        return AssetFactory.newAsset(name, "string", AssetValue(AssetValue.AssetValueType.TEXT, value))
    }
}
