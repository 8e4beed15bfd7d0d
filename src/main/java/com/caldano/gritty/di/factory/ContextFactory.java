/*
 * Provides an Android Context by passing the Application from its Provider to ApplicationModule on
 * each get() call, with nothing cached in between.
 */
package com.caldano.gritty.di.factory;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provide(ApplicationModule module, Application application) {
    // The module maps the Application to the Context it returns; a null result throws
    // NullPointerException rather than reaching the code that receives the Context.
    return Preconditions.checkNotNullFromProvides(module.provideContext(application));
  }

  @Override
  public Context get() {
    return provide(module, applicationProvider.get());
  }
}
