package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish

/**
 * The account list (roundabout): its title, a row for each account on the device (a tap chooses
 * it: [BouncerWish.SelectAccount]; a long press offers to remove it: [DeleteAccountDialog]) and a
 * row that adds another account ([BouncerWish.AddAccount]).
 * The rows are plain views: the first commit's row slabs (BadgedAccountSlab, WishItem) build on
 * view-DSL parts that are not in the build.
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
            val masterAccount = account.masterAccount
            val row = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                isClickable = true
                setOnClickListener { wishSource.postWish(BouncerWish.SelectAccount(masterAccount, account.badges)) }
                // A long press offers to remove the account from the device.
                setOnLongClickListener { deleteDialog.showDialog(masterAccount, null).let { true } }
            }
            val avatar = ImageView(activity).apply { setImageResource(R.drawable.passport_icon_user_unknown) }
            row.addView(avatar, LinearLayout.LayoutParams(RoundaboutConstants.extendedSize, RoundaboutConstants.extendedSize).apply {
                marginStart = RoundaboutConstants.extendedSize / 4
            })
            val texts = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            row.addView(texts)
            val title = text(masterAccount.getPrimaryDisplayName(), 16f, R.color.passport_roundabout_text_primary)
            title.id = R.id.passport_roundabout_account_title
            texts.addView(title)
            val subtitle = text(masterAccount.login, 14f, R.color.passport_roundabout_text_secondary)
            subtitle.id = R.id.passport_roundabout_account_subtitle
            subtitle.visibility = if (subtitle.text.isBlank() || subtitle.text == title.text) View.GONE else View.VISIBLE
            texts.addView(subtitle)
            row.contentDescription = "${title.text} ${subtitle.text}. " +
                activity.getString(R.string.passport_recyclerview_item_description) + "."
            list.addView(row)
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
