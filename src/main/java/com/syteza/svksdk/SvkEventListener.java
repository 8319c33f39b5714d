/*
 * Callbacks through which SvkEventManager delivers key events. Every method has an empty default
 * body, so an implementer overrides only the ones it needs.
 */
package com.syteza.svksdk;

import androidx.annotation.NonNull;

public interface SvkEventListener {
    //滑动距离和时长满足判定条件时回调滑动方向
    default void onSuperVoiceKeySlideToAction(@SvkEvent.KeyCode int superVoiceKeyCode,
                                              @SvkEvent.KeySlideDirection int direction) {
    }

    //原始按键事件
    default void onSuperVoiceKeyRawEvent(@NonNull SvkEvent event) {
    }

    //按键点击事件
    default void onSuperVoiceKeyClick(@NonNull SvkEvent event) {
    }

    //按键滑动事件
    default void onSuperVoiceKeySlide(@NonNull SvkEvent event) {

    }

    //滑动判定过程的日志回调
    default void onLogcat(String log) {

    }
}
