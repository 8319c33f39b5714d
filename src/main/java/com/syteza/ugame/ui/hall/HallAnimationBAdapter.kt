package com.syteza.ugame.ui.hall

import android.animation.ValueAnimator
import androidx.databinding.BindingAdapter
import com.syteza.ugame.ui.EnergyView
import com.syteza.ugame.ui.HallRecyclerView

/**
 * A Long, so it passes straight to Long duration parameters.
 */
const val ANIMATION_DURATION = 300L
const val TARGET_KEY_SELECT = 1

internal object HallAnimationBAdapter {

    /**
     * When the launch animation is raised, the list eases from its start offset back to 0.
     */
    @JvmStatic
    @BindingAdapter("launch_anim")
    fun animateLaunchList(view: HallRecyclerView, launchAnim: Boolean) {
        if (launchAnim) {
            view.startTranslationAnimator()
        }
    }

    /**
     * Shows the rate as lit bars; with the launch animation the bars fill up from 0.
     */
    @JvmStatic
    @BindingAdapter(value = ["launch_anim", "energy_rate"], requireAll = true)
    fun animateEnergyCpu(view: EnergyView, launchAnim: Boolean, rate: Float) {
        if (launchAnim && view.getAnimatEnable()) {
            ValueAnimator.ofInt(0, (rate * EnergyView.MAX_ENERGY_LEVEL).toInt()).apply {
                duration = ANIMATION_DURATION
                addUpdateListener { view.setEnergyLevel(it.animatedValue as Int) }
                start()
            }
        } else {
            view.setEnergyRate(rate)
        }
    }
}
