/*
 * Robolectric tests of how PsUserSettingActivity routes its launch extras. Each test builds the
 * activity with an intent that carries an account. It then checks, through the shadow's record of
 * started activities, that AccountInfoActivity opens next.
 */
package com.lenovo.lsf.account

import android.content.Intent
import com.lenovo.lsf.lenovoid.ui.AccountInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PsUserSettingActivityTest {

    @Test
    fun withAnAccountRoutesToAccountInfo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PsUserSettingActivity::class.java)
            .putExtra("account", "player@example.com").putExtra("rid", "r1")
        val activity = Robolectric.buildActivity(PsUserSettingActivity::class.java, intent).setup().get()

        // nextStartedActivity returns the first intent the activity started during setup. If it is
        // null, the property reads below throw.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AccountInfoActivity::class.java.name, next.component?.className)
        // The account extra must be forwarded under a different key, current_account, while rid
        // keeps its own name.
        assertEquals("player@example.com", next.getStringExtra("current_account"))
        assertEquals("r1", next.getStringExtra("rid"))
        // The activity must finish itself after handing off.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun aShortSourceFromAnUnknownCallerStillOpens() {
        // This intent carries a source extra and no rid, and it must still route to
        // AccountInfoActivity.
        val intent = Intent(RuntimeEnvironment.getApplication(), PsUserSettingActivity::class.java)
            .putExtra("account", "player@example.com").putExtra("source", "app-1")
        val activity = Robolectric.buildActivity(PsUserSettingActivity::class.java, intent).setup().get()

        assertEquals(AccountInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
