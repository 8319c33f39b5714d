/*
 * Declares the single method a component uses to inject into App.
 */
package com.syteza.ugame;

public interface App_GeneratedInjector {
   void injectApp(App App);
}
