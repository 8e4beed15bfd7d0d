package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.buy.OtherPaymentsFragment;

public final class FragmentFactory implements h.c.d<Fragment> {
  private final OtherPaymentsModule module;

  private final i.a.a_2<OtherPaymentsFragment> buyProvider;

  public FragmentFactory(OtherPaymentsModule module,
      i.a.a_2<OtherPaymentsFragment> buyProvider) {
    this.module = module;
    this.buyProvider = buyProvider;
  }

  public static FragmentFactory create(OtherPaymentsModule module,
      i.a.a_2<OtherPaymentsFragment> buyProvider) {
    return new FragmentFactory(module, buyProvider);
  }

  /**
   * The OtherPaymentsFragment is returned as a plain Fragment once provideOtherPaymentsFragment
   * has run, and that method's result is not used. BookingFragmentFactory also yields a Fragment,
   * from a different module.
   */
  public static Fragment provideFragment(OtherPaymentsModule instance,
      OtherPaymentsFragment buy) {
    instance.provideOtherPaymentsFragment(buy);
    h.c.g_2.e(buy);
    // The bound instance itself is provided.
    return (Fragment) buy;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, buyProvider.get());
  }
}
