/*
 * Inflates the own-collection header layout and wraps it in its view binding; the companion holds
 * one shared instance used as the renderer's inflater.
 */
package ui.collectionheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.yandex.rhythm.R
import kotlin.Function3 as TriFunction
import viewbinding.OwnCollectionHeaderContentLayoutBinding

class OwnCollectionHeaderInflater : TriFunction<LayoutInflater, ViewGroup?, Boolean, OwnCollectionHeaderContentLayoutBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): OwnCollectionHeaderContentLayoutBinding {
        // Always inflates detached; when attachToRoot is true, parent must be non-null or the next
        // line throws.
        val view = inflater.inflate(R.layout.own_collection_header_content_layout, parent, false)
        if (attachToRoot) parent!!.addView(view)
        return OwnCollectionHeaderContentLayoutBinding.bind(view)
    }

    companion object {
        val inflater = OwnCollectionHeaderInflater()
    }
}
