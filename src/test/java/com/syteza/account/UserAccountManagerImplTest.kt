/*
 * Exercises the UserAccountManager bound in the app's Kodein container, first signed out and then
 * signed in. While signed out, loginForToken opens PsLoginActivity, and finishing that screen
 * without signing in must report false with an empty token. After AccountStore signs an account
 * in, the manager must report login and return a stable token with the stored user id and
 * nickname.
 */
package com.syteza.account

import android.app.Activity
import com.lenovo.lsf.lenovoid.data.AccountStore
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity
import com.syteza.ugame.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserAccountManagerImplTest {

    @Test
    fun loginStateTokenAndUserIdThroughTheAccountService() {
        val app = RuntimeEnvironment.getApplication()
        val manager = App.mInstance.kodein.direct.instance<UserAccountManager>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertFalse(manager.isLogin())
        var answer: Pair<Boolean, String>? = null
        manager.loginForToken(activity) { ok, token -> answer = ok to token }
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(PsLoginActivity::class.java.name, login.component?.className)
        // The answer is expected only once the login screen has been created, finished and
        // destroyed, so it is checked after destroy.
        Robolectric.buildActivity(PsLoginActivity::class.java, login).setup().apply { get().finish() }.destroy()
        assertEquals(false to "", answer)

        AccountStore.getInstance().signIn(app, "player@example.com", "10001", "Player")
        assertTrue(manager.isLogin())
        val token = runBlocking { manager.getToken() }
        assertFalse(token.isNullOrEmpty())
        // A second call must return the same token instead of a new one.
        assertEquals(token, runBlocking { manager.getToken() })
        assertEquals("10001", runBlocking { manager.getUserId() })
        assertEquals("Player", runBlocking { manager.getNickname() })
    }
}
