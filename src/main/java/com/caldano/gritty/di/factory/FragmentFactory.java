/*
 * Exposes the other-payments fragment as a Fragment: get() takes an OtherPaymentsFragment from the
 * provider, and provideFragment calls the module with it, null-checks it and returns the same
 * object under the Fragment type.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.buy.OtherPaymentsFragment;

public final class FragmentFactory implements dagger.internal.Factory<Fragment> {
  private final OtherPaymentsModule module;

  private final javax.inject.Provider<OtherPaymentsFragment> buyProvider;

  public FragmentFactory(OtherPaymentsModule module,
      javax.inject.Provider<OtherPaymentsFragment> buyProvider) {
    this.module = module;
    this.buyProvider = buyProvider;
  }

  public static FragmentFactory create(OtherPaymentsModule module,
      javax.inject.Provider<OtherPaymentsFragment> buyProvider) {
    return new FragmentFactory(module, buyProvider);
  }

  public static Fragment provideFragment(OtherPaymentsModule instance,
      OtherPaymentsFragment buy) {
    // Only the argument becomes the result; whatever the module call returns is dropped.
    instance.provideOtherPaymentsFragment(buy);
    dagger.internal.Preconditions.checkNotNullFromProvides(buy);
    // The bound instance itself is provided.
    return (Fragment) buy;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, buyProvider.get());
  }
}
