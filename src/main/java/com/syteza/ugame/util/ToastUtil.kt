/*
 * Shows a short toast from a string resource on the main thread and reuses a single Toast. The
 * first call creates and shows it. Later calls replace its text, wait 200 ms and show it again.
 * Any exception is ignored.
 */
package com.syteza.ugame.util

import android.widget.Toast
import com.syteza.ugame.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ToastUtil {
    /**
     * Only read and written inside Main-dispatcher coroutines.
     */
    private var mToast: Toast? = null

    fun showToast(id: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (mToast == null) {
                    L.v("mToast == null")
                    mToast = Toast.makeText(App.mInstance, id, Toast.LENGTH_SHORT)
                    mToast?.show()
                } else {
                    L.v("mToast not null")
                    mToast?.setText(id)
                    // Suspends the coroutine without blocking the main thread.
                    delay(200L)
                    mToast?.show()
                }
            } catch (e: Exception) {
                // Toast failures are ignored
            }
        }
    }
}
