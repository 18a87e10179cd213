package com.yandex.passport.internal.report.reporters

import android.app.Activity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItem
import javax.inject.Provider

/** Builds a child account's row ([AccountItem]) of the bouncer's account list, a new one on each call. */
internal class ChildInfoSlabProvider(
    private val activityProvider: Provider<Activity>,
    private val wishSourceProvider: Provider<BouncerWishSource>,
) : Provider<AccountItem> {
    override fun get() = AccountItem(activityProvider.get(), wishSourceProvider.get())
}
