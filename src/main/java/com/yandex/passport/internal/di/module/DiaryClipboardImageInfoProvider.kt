/*
 * Resolves one of four bindings by switchId: the diary conversation DAO, the system
 * ClipboardManager, an EventDataFactory, or the current FileInfo from Bundles. get() is nullable
 * because the clipboard lookup can return null. In branch 2, module is a ProviderFactory, and its
 * get() supplies the CoroutineComponent.
 */
package com.yandex.passport.internal.di.module

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.attachments.base.FileInfo
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.sloth.EventDataFactory
import com.yandex.passport.sloth.SlothEventReporter
import holders.ValueHolder
import javax.inject.Provider
import app.attachments.ProviderFactory

/** Provider that builds one of several bindings, chosen by [switchId]. */
class DiaryClipboardImageInfoProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any?> {
    override fun get(): Any? =
        when (switchId) {
            0 -> {
                val database = delegate.get() as PassportDatabase
                module as DatabaseModule
                val dao = database.diaryConversationDao()
                ProvisionChecks.checkNotNull(dao)
                dao
            }
            1 -> {
                val context = delegate.get() as Context
                module as LoggingModule
                // ContextCompat.getSystemService returns null when the service is unavailable, and
                // that null is passed straight to the caller.
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
            }
            2 -> {
                val component = (module as ProviderFactory).get() as CoroutineComponent
                val reporter = delegate.get() as SlothEventReporter
                EventDataFactory(component, reporter)
            }
            else -> {
                val args = (module as ValueHolder<*>).value as Bundle
                // A saved current_file_info wins. When it is absent or there is no saved Bundle,
                // image_info from args is used, and !! throws NullPointerException if that is
                // missing too.
                val savedState = (delegate as ValueHolder<*>).value as Bundle?
                savedState?.getParcelable<FileInfo>("current_file_info") ?: args.getParcelable<FileInfo>("image_info")!!
            }
        }
}
