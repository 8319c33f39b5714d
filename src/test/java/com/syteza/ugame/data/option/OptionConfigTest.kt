/*
 * Registers GameServiceConfigProvider, then writes one HighlightOption value and one MkeyOption
 * value through the content resolver. It reads both back through newly built option objects, so
 * the values must have been kept by the provider and not by the first objects.
 */
package com.syteza.ugame.data.option

import com.syteza.game.service.GameServiceConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OptionConfigTest {
    @Test
    fun setConfigThenGetConfigRoundTrip() {
        // Android reads a semicolon-separated authority string as a list, so one provider instance
        // answers both authorities.
        Robolectric.buildContentProvider(GameServiceConfigProvider::class.java)
            .create("com.syteza.game.service.highlight;com.syteza.game.service")
        val resolver = RuntimeEnvironment.getApplication().contentResolver

        HighlightOption(resolver).resolution = 1080
        MkeyOption(resolver).mKey2 = MkeyOption.OPTION_SV

        assertEquals(1080, HighlightOption(resolver).resolution)
        assertEquals(MkeyOption.OPTION_SV, MkeyOption(resolver).mKey2)
    }
}
