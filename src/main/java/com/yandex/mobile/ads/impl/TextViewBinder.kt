/*
 * Binds a text asset value to a TextView, checks whether the view already shows it, and clears it
 * on reset.
 */
package com.yandex.mobile.ads.impl

import android.widget.TextView
import com.yandex.mobile.ads.impl.AssetValue.AssetValueType

class TextViewBinder(
    view: TextView,
) : MediaViewHolder<TextView, AssetValue>(view) {

    public override fun reset(view: TextView) {
        view.text = ""
        super.reset(view)
    }

    public override fun matches(view: TextView, assetValue: AssetValue): Boolean {
        return when (assetValue.type) {
            // Any non-text type counts as a match. For example, view text Install against value
            // Install is true.
            AssetValueType.TEXT -> view.text.toString() == assetValue.value
            else -> true
        }
    }

    public override fun bind(view: TextView, assetValue: AssetValue) {
        when (assetValue.type) {
            // Other value types leave the view untouched.
            AssetValueType.TEXT -> view.text = assetValue.value
            else -> {}
        }
    }
}
