/*
 * Calls the SDK's internal provider directly through the content resolver, first with a wrong
 * password and then with the right one. After each call it compares the answer bundle and the
 * device's accounts. Each call runs on its own thread while the test thread settles the main
 * looper, and the answer is read once that thread has finished.
 */
package app.passport

import android.accounts.AccountManager
import android.os.Bundle
import app.AppRun
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.methods.CredentialsMethod
import com.yandex.passport.internal.methods.PassportAccountMethod
import com.yandex.passport.internal.provider.InternalProvider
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
import kotlin.concurrent.thread

/**
 * Sign-in by login and password through the provider's AuthorizeByUserCredentials: the backend
 * opens a track for the login, the password is checked on it, and the account is stored. A wrong
 * password stores nothing and comes back as the call's exception.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthorizeByCredentialsTest {

    @Test
    fun loginAndPasswordSignTheAccountIn() {
        PassportServer().use { passport ->
            val ann = passport.addAccount("ann", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(2000)
                    val resolver = run.activity.contentResolver
                    val uri = InternalProvider.getUri(run.activity)
                    fun call(password: String): Bundle {
                        val extras = Bundle().also {
                            // The credentials travel inside the extras bundle as the method's
                            // argument; the last field is left null.
                            CredentialsMethod.credentials.write(it, UserCredentials(Environment.PRODUCTION, "ann", password, null))
                        }
                        var answer: Bundle? = null
                        // resolver.call blocks until the provider answers, so it runs off the test
                        // thread. The loop settles the main looper every 50 ms until the caller
                        // thread ends.
                        val caller = thread { answer = resolver.call(uri, "AuthorizeByUserCredentials", null, extras) }
                        while (caller.isAlive) run.settle(50)
                        // Non-null once the thread has ended, unless the call threw; in that case
                        // the !! fails the test.
                        return answer!!
                    }
                    fun stored() = AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name }

                    val refused = call("wrong")
                    // A refusal comes back as a serialized throwable under the exception key, not
                    // as a thrown error, and no account is stored.
                    assertTrue(refused.getSerializable(InternalProvider.KEY_EXCEPTION) is Throwable)
                    assertEquals(emptyList<String>(), stored())

                    // The right password yields an account bundle whose uid is the server's uid
                    // for that login.
                    val signedIn = PassportAccountMethod.INSTANCE.read(call("secret1"))
                    assertEquals(Uid.create(Environment.PRODUCTION, ann.uid), signedIn.getUid())
                    assertEquals(listOf("ann"), stored())
                    // The sign-in went through the mobile start request, the one that opens a
                    // track for the login.
                    assertTrue(passport.log.toString(), passport.log.any { it.startsWith("POST 2/bundle/mobile/start") })
                }
            }
        }
    }
}
