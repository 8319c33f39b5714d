/*
 * Declares the method through which an injector fills in a HallFragment's dependencies.
 */
package com.syteza.ugame.ui.hall;

public interface HallFragment_GeneratedInjector {
    void injectHallFragment(HallFragment hallFragment);
}
