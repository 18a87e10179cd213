package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab

/**
 * The account list (roundabout): its title, a row for each account on the device (a tap chooses
 * it: [BouncerWish.SelectAccount]; a long press offers to remove it: [DeleteAccountDialog]) and a
 * row that adds another account ([BouncerWish.AddAccount]).
 * The account rows are the first commit's [BadgedAccountSlab]s; the title and the add row are plain
 * views (the add row's slab, WishItem, builds on view-DSL parts that are not in the build).
 */
internal class RoundaboutSlab(
    val activity: Activity,
    val wishSource: BouncerWishSource,
) {
    private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    private val deleteDialog = DeleteAccountDialog(activity, wishSource)

    val view: View = ScrollView(activity).apply {
        setBackgroundColor(ContextCompat.getColor(activity, R.color.passport_roundabout_background))
        addView(list)
    }

    fun bind(state: BouncerUiState.Roundabout) {
        list.removeAllViews()
        list.addView(text(activity.getString(R.string.passport_accounts), 24f, R.color.passport_roundabout_text_primary))
        for (account in state.accounts) {
            if (account !is BouncerAccountState.CommonAccount) continue
            val row = BadgedAccountSlab(activity, wishSource, deleteDialog)
            list.addView(row.bindView(AccountItemData.of(account.masterAccount, account.badges)))
        }
        val addNew = text(activity.getString(R.string.passport_acc_list_add_new_account), 16f, R.color.passport_roundabout_text_primary)
        addNew.id = R.id.passport_roundabout_add_new_title
        addNew.setOnClickListener { wishSource.postWish(BouncerWish.AddAccount) }
        list.addView(addNew)
    }

    private fun text(value: String, size: Float, color: Int): TextView = TextView(activity).apply {
        text = value
        textSize = size
        setTextColor(ContextCompat.getColor(activity, color))
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}
