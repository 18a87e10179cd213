package app.account

import android.accounts.AccountManager
import androidx.lifecycle.ViewModelProvider
import app.AppRun
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A sign-in page's report that an account was deleted on the service (`deletedAccountAuth`, which
 * the bouncer's web sign-in turns into [BouncerAction.DeletedAccountAuth]): the bouncer takes that
 * account off the device and ends the login; an account that is not on the device ends it as failed.
 * The action is handed to the running bouncer's model, since the page's relogin variant that sends
 * it is not opened from the start (a relogin's preset uid rules the web sign-in out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BouncerDeletedAccountTest {

    private fun AppRun.sendToBouncer(action: BouncerAction) {
        val model = ViewModelProvider(activity as BouncerActivity)[BouncerActivity.Model::class.java]
        runBlocking { model.actions.emit(action) }
        settle(2000)
    }

    private fun accounts() = AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name }

    @Test
    fun aDeletedAccountLeavesTheDeviceAndAnUnknownOneFailsTheLogin() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signInAndLogOutOfThisApp("alice", "secret1")
                    val before = accounts()

                    run.openBouncer()
                    run.sendToBouncer(BouncerAction.DeletedAccountAuth(Uid.create(Environment.PRODUCTION, 1)))
                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertEquals(before, accounts())

                    run.openBouncer()
                    val uid = PassportDi.getPassportProcessGlobalComponent().accountsRetriever
                        .getBootstrappedAccounts().getModernAccountByName("alice")!!.uid
                    run.sendToBouncer(BouncerAction.DeletedAccountAuth(uid))
                    assertEquals(emptyList<String>(), accounts())
                    assertTrue(run.dump(), run.activity is MainActivity)
                }
            }
        }
    }
}
