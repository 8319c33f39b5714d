/*
 * Checks that SvkEventManager turns calls on its registered binder listener into SvkEventListener
 * callbacks. The binder object is read by reflection from the private mListener field and called
 * directly. A click must become one click callback, and a down-then-up slide must become one
 * slide-to-action with a direction.
 */
package com.syteza.svksdk

import android.hardware.input.ISuperVoiceKeyEventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SvkEventManagerTest {

    @Test
    fun clickAndSlideEventsReachTheListener() {
        val manager = SvkEventManager.getInstance(RuntimeEnvironment.getApplication())
        val got = mutableListOf<String>()
        val listener = object : SvkEventListener {
            override fun onSuperVoiceKeyClick(event: SvkEvent) { got += "click ${event.eventType} ${event.action} ${event.superVoiceKeyCode}" }
            override fun onSuperVoiceKeySlideToAction(superVoiceKeyCode: Int, direction: Int) { got += "slideTo $superVoiceKeyCode $direction" }
        }
        // a listener that leaves on its first click; the one after it still gets the click
        manager.addEventListener(object : SvkEventListener {
            // Removing itself during dispatch must neither skip the next listener nor break the
            // dispatch.
            override fun onSuperVoiceKeyClick(event: SvkEvent) { manager.removeEventListener(this) }
        })
        manager.addEventListener(listener)
        // what the input service calls: the registered binder listener
        val binder = SvkEventManager::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(manager)
                as ISuperVoiceKeyEventListener
        binder.onSuperVoiceKeyClick(SvkEvent.ACTION_DOWN, SvkEvent.KEY_CODE_UP_LEFT, 20, 3, 0L)
        // A slide goes down at 20 and up at 130 on the same key, and the expected list requires
        // exactly one slide-to-left callback from it.
        binder.onSuperVoiceKeySlide(SvkEvent.ACTION_DOWN, SvkEvent.KEY_CODE_UP_LEFT, 20, 3, 0L)
        binder.onSuperVoiceKeySlide(SvkEvent.ACTION_UP, SvkEvent.KEY_CODE_UP_LEFT, 130, 3, 0L)
        manager.removeEventListener(listener)

        // The click is expected with action 0 and key code 1. The slide down alone yields nothing,
        // and the first listener, gone after the click, receives no further events.
        assertEquals(listOf("click ${SvkEvent.EVENT_TYPE_CLICK} 0 1", "slideTo 1 ${SvkEvent.SLIDE_DIRECTION_TO_LEFT}"), got)
    }
}
