/*
 * Declares the method through which an injector fills in a HallActivity's dependencies.
 */
package com.syteza.ugame.ui.hall;

public interface HallActivity_GeneratedInjector {
    void injectHallActivity(HallActivity hallActivity);
}
