/*
 * Finds each view of the add-product sheet once, when bind is given the inflated root.
 * requireViewById throws IllegalArgumentException for a missing id, so a layout that lacks any of
 * these views fails at bind instead of on a later use.
 */
package app.collection.post

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.rhythm.R

/**
 * Views of layout/add_product_dialog_fragment, the adding-product-post sheet.
 */
internal class AddProductDialogBinding private constructor(val root: View) {
    val backView: View = ViewCompat.requireViewById(root, R.id.add_product_back)
    val doneView: View = ViewCompat.requireViewById(root, R.id.add_product_done)
    val previewRecycler: RecyclerView = ViewCompat.requireViewById(root, R.id.add_product_preview_recycler)
    val descriptionContainer: View = ViewCompat.requireViewById(root, R.id.add_product_description_container)
    val descriptionLabel: View = ViewCompat.requireViewById(root, R.id.add_product_description_label)
    val subtitleView: TextView = ViewCompat.requireViewById(root, R.id.add_product_description)

    companion object {
        // The only way to build a binding, since the constructor is private.
        fun bind(root: View) = AddProductDialogBinding(root)
    }
}
