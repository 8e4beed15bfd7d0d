package com.caldano.gritty.di.factory;

import androidx.appcompat.app.d;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

/**
 * Supplies a d value by handing back the CreateAccountActivity it is given.
 */
public final class CreateAccountActivityFactory implements h.c.d<d> {
  private final CreateAccountModule module;
  private final i.a.a_2<CreateAccountActivity> activityProvider;

  public CreateAccountActivityFactory(CreateAccountModule module,
      i.a.a_2<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static d provide(CreateAccountModule module, CreateAccountActivity activity) {
    // The module call's result is not used; the activity itself is returned.
    module.provideDialog(activity);
    h.c.g_2.e(activity);
    return (d) activity;
  }

  public static CreateAccountActivityFactory create(CreateAccountModule module,
      i.a.a_2<CreateAccountActivity> activityProvider) {
    return new CreateAccountActivityFactory(module, activityProvider);
  }

  @Override
  public d get() {
    // The activity source is read anew on each call.
    return provide(module, activityProvider.get());
  }
}
