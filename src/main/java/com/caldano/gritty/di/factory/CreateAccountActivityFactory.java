/*
 * Hands the CreateAccountActivity resolved from its Provider to Dagger as the AppCompatActivity
 * binding. get() passes the held CreateAccountModule and the activity to the static provide, which
 * first calls provideDialog with the activity.
 */
package com.caldano.gritty.di.factory;

import androidx.appcompat.app.AppCompatActivity;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

/**
 * Supplies an AppCompatActivity value by handing back the CreateAccountActivity it is given.
 */
public final class CreateAccountActivityFactory implements dagger.internal.Factory<AppCompatActivity> {
  private final CreateAccountModule module;
  private final javax.inject.Provider<CreateAccountActivity> activityProvider;

  public CreateAccountActivityFactory(CreateAccountModule module,
      javax.inject.Provider<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static AppCompatActivity provide(CreateAccountModule module, CreateAccountActivity activity) {
    // The module call's result is not used; the activity itself is returned.
    module.provideDialog(activity);
    // Because this check comes after provideDialog, provideDialog is called even when the provider
    // yields null; a null activity then throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
    return (AppCompatActivity) activity;
  }

  public static CreateAccountActivityFactory create(CreateAccountModule module,
      javax.inject.Provider<CreateAccountActivity> activityProvider) {
    return new CreateAccountActivityFactory(module, activityProvider);
  }

  @Override
  public AppCompatActivity get() {
    return provide(module, activityProvider.get());
  }
}
