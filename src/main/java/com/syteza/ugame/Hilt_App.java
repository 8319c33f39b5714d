/*
 * Builds the app's Dagger component and injects the App instance when the process starts. The
 * component manager holds a supplier that builds the component from the application context.
 * generatedComponent asks the manager for it, and onCreate casts the component to
 * App_GeneratedInjector and injects this object.
 */
package com.syteza.ugame;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class.
 * (Written by hand here: the Hilt processor is not run; dagger-compiler makes DaggerApp_HiltComponents_ApplicationC.)
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    // Injection runs before Application.onCreate, so App's fields are set once App's own call to
    // this method returns.
    super.onCreate();
  }
}
