package com.caldano.gritty.di.factory;

import android.content.Context;
import com.caldano.gritty.ui.util.AlertPresenter;
import h.c.d;
import h.c.g_2;
import i.a.a_2;

/**
 * Supplies an AlertPresenter that AlertManagerModule builds from a Context.
 */
public final class ContextUtilFactory implements d<AlertPresenter> {
  private final AlertManagerModule module;

  private final a_2<Context> contextProvider;

  public ContextUtilFactory(AlertManagerModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call, so each AlertPresenter comes from a fresh
   * provideAlertManager call. Nothing is cached here.
   */
  @Override
  public AlertPresenter get() {
    return proxyProvideUtil(module, contextProvider.get());
  }

  public static ContextUtilFactory create(AlertManagerModule module,
      a_2<Context> contextProvider) {
    return new ContextUtilFactory(module, contextProvider);
  }

  public static AlertPresenter proxyProvideUtil(AlertManagerModule instance, Context context) {
    AlertPresenter alertPresenter = instance.provideAlertManager(context);
    g_2.e(alertPresenter);
    return alertPresenter;
  }
}
