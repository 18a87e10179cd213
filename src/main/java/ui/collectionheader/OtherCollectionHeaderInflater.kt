/*
 * Inflates the other-collection header layout and wraps it in its view binding; the companion
 * holds one shared instance used as the renderer's inflater.
 */
package ui.collectionheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.yandex.rhythm.R
import kotlin.Function3 as TriFunction
import viewbinding.OtherCollectionHeaderContentLayoutBinding

class OtherCollectionHeaderInflater : TriFunction<LayoutInflater, ViewGroup?, Boolean, OtherCollectionHeaderContentLayoutBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): OtherCollectionHeaderContentLayoutBinding {
        // Always inflates detached; when attachToRoot is true, parent must be non-null or the next
        // line throws.
        val view = inflater.inflate(R.layout.other_collection_header_content_layout, parent, false)
        if (attachToRoot) parent!!.addView(view)
        return OtherCollectionHeaderContentLayoutBinding.bind(view)
    }

    companion object {
        val inflater = OtherCollectionHeaderInflater()
    }
}
