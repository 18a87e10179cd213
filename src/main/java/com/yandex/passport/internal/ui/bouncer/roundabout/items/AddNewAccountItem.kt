/*
 * Builds the list entry that offers to add another account. A centered, styled TextView is made
 * once, when the component is constructed. Each createView call then makes a new ItemView that
 * carries that text and a click listener.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.error.TextViewFactory
import dimens.DimenUtils
import slab.ContextUtils
import slab.SlabComponent
import slab.SlabContext
import slab.ViewAttachable
import views.ViewStyler
import slablayout.ItemView

/**
 * Элемент списка аккаунтов для добавления нового аккаунта
 */
class AddNewAccountItem(context: Activity) : SlabComponent(context) {
    val titleView: TextView

    init {
        val view: View = TextViewFactory(ContextUtils.themed(context, 0), 0, 0)
        (this as Any as? ViewAttachable)?.attach(view)
        val textView = view as TextView
        textView.setBackgroundResource(R.drawable.passport_roundabout_account)
        textView.id = R.id.passport_roundabout_add_new_title
        textView.textSize = 16f
        ViewStyler.setTextColorResource(textView, R.color.passport_roundabout_text_primary)
        ViewStyler.setFontResource(textView, R.font.ya_medium)
        ViewStyler.setLineSpacing(textView, DimenUtils.sp(2))
        textView.setText(R.string.passport_acc_list_add_new_account)
        textView.gravity = Gravity.CENTER
        titleView = textView
    }

    override fun createView(ui: SlabContext): View {
        val itemView = ItemView(ContextUtils.themed(ui.ctx, 0))
        if (ui is ViewAttachable) ui.attach(itemView)
        // The same titleView instance made in init is handed to every ItemView this component
        // creates.
        itemView.addClickListener(AddAccountClickListener(itemView), titleView)
        return itemView
    }
}
