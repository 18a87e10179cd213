package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.DeletableAccountItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ClearPagesStatement
import com.yandex.passport.internal.ui.bouncer.roundabout.items.WishItem

/**
 * The account list (roundabout): its title, a row for each account on the device (a tap chooses
 * it: [BouncerWish.SelectAccount]; a long press offers to remove it: [DeleteAccountDialog]) and a
 * row that adds another account ([BouncerWish.AddAccount]).
 * The account rows are [BadgedAccountSlab]s (a phonish account's: its
 * [DeletableAccountItem]) and the add row its [WishItem]; the title is a plain view.
 */
internal class RoundaboutSlab(
    val activity: Activity,
    val wishSource: BouncerWishSource,
) {

    /** The form that SwitchingUiProviderFactory builds; only the activity and the wish source are used. */
    constructor(
        activity: BouncerActivity,
        logoBrandingBinder: LogoBrandingBinder,
        component: RoundaboutComponent,
        bottomsheetUi: RoundaboutBottomsheetUi,
        dependencies: RoundaboutDependencies,
        wishSource: BouncerWishSource,
        accountsReporter: AccountsReporter,
        badgesReporter: BadgesReporter,
    ) : this(activity, wishSource)
    private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    private val deleteDialog = DeleteAccountDialog(activity, wishSource)

    private val addRow = WishItem(activity, wishSource)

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
            if (masterAccount.isPhonish) {
                // The stored user info holds no phone, so the display name (a phonish account's
                // phone) stands for it.
                val item = BadgedPhonishItem(masterAccount, masterAccount.phoneNumber ?: masterAccount.getPrimaryDisplayName(), null)
                list.addView(DeletableAccountItem(activity, wishSource, deleteDialog).bindView(item))
                continue
            }
            val row = BadgedAccountSlab(activity, wishSource, deleteDialog)
            list.addView(row.bindView(AccountItemData.of(account.masterAccount, account.badges)))
        }
        list.addView(addRow.bindView(ClearPagesStatement))
    }

    private fun text(value: String, size: Float, color: Int): TextView = TextView(activity).apply {
        text = value
        textSize = size
        setTextColor(ContextCompat.getColor(activity, color))
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}
