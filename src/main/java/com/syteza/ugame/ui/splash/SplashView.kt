/*
 * Single callback the presenter uses to start video playback.
 */
package com.syteza.ugame.ui.splash

interface SplashView {

    fun play()

}
