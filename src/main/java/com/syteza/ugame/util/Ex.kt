/*
 * Kotlin extensions for accessibility. They find the view that holds accessibility focus under an
 * activity's content root and report whether accessibility assistance is active.
 */
package com.syteza.ugame.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

/*** 查找当前获取无障碍焦点的View ***/
fun View.findAccessibilityFocus(): View? {
    // Depth-first, pre-order search: the view itself is checked before its children, and the first
    // match in child order wins.
    if (isAccessibilityFocused) {
        return this;
    }

    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            val v = getChildAt(index);
            val ret = v.findAccessibilityFocus();
            if (ret != null) {
                return ret;
            }
        }
    }
    return null;
}

/*** 查找当前获取无障碍焦点的View ***/
fun Activity.findAccessibilityFocus(): View? {
    return findViewById<View>(android.R.id.content).findAccessibilityFocus();
}

/*** 查找当前获取无障碍焦点的View id ***/
fun Activity.findAccessibilityFocusId(): Int {
    // Returns View.NO_ID when no view has focus, which is the same result as a focused view
    // without an id.
    return findAccessibilityFocus()?.id ?: View.NO_ID
}

/*** 无障碍辅助功能是否开启 ***/
fun Context.isAccessibilityEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager;

    if (!am.isEnabled) {
        return false;
    }

    // Touch exploration counts as enabled on its own; otherwise at least one enabled
    // generic-feedback service is required.
    if (am.isTouchExplorationEnabled) {
        return true;
    }
    return am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC).isNotEmpty();
}
