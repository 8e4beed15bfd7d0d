package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.purchasedaddons.AddonsBuyFragment;

public final class BookingFragmentFactory implements h.c.d<Fragment> {
  private final AddonsBuyModule module;

  private final i.a.a_2<AddonsBuyFragment> bookingRepositoryProvider;

  public BookingFragmentFactory(AddonsBuyModule module,
      i.a.a_2<AddonsBuyFragment> bookingRepositoryProvider) {
    this.module = module;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static BookingFragmentFactory create(AddonsBuyModule module,
      i.a.a_2<AddonsBuyFragment> bookingRepositoryProvider) {
    return new BookingFragmentFactory(module, bookingRepositoryProvider);
  }

  /**
   * The AddonsBuyFragment itself is returned as a Fragment, and provideAddonsBuyFragment's result
   * is dropped. SessionPresenterFactory takes the same fragment type as its bookingRepository
   * dependency.
   */
  public static Fragment provideBookingFragment(AddonsBuyModule instance,
      AddonsBuyFragment bookingRepository) {
    instance.provideAddonsBuyFragment(bookingRepository);
    h.c.g_2.e(bookingRepository);
    // The bound instance itself is provided.
    return (Fragment) bookingRepository;
  }

  @Override
  public Fragment get() {
    return provideBookingFragment(module, bookingRepositoryProvider.get());
  }
}
