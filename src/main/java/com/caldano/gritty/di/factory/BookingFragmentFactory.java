/*
 * Exposes the add-ons purchase fragment as a plain Fragment. get() pulls an AddonsBuyFragment from
 * the provider, and provideBookingFragment calls the module with it, null-checks it and returns
 * the same object cast to Fragment, so no new fragment is created here.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.purchasedaddons.AddonsBuyFragment;

public final class BookingFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final AddonsBuyModule module;

  private final javax.inject.Provider<AddonsBuyFragment> bookingRepositoryProvider;

  public BookingFragmentFactory(AddonsBuyModule module,
      javax.inject.Provider<AddonsBuyFragment> bookingRepositoryProvider) {
    this.module = module;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static BookingFragmentFactory create(AddonsBuyModule module,
      javax.inject.Provider<AddonsBuyFragment> bookingRepositoryProvider) {
    return new BookingFragmentFactory(module, bookingRepositoryProvider);
  }

  public static Fragment provideBookingFragment(AddonsBuyModule instance,
      AddonsBuyFragment bookingRepository) {
    // The module call's return value is not kept; only the argument flows on to the result.
    instance.provideAddonsBuyFragment(bookingRepository);
    dagger.internal.Preconditions.checkNotNullFromProvides(bookingRepository);
    // The bound instance itself is provided.
    return (Fragment) bookingRepository;
  }

  @Override
  public Fragment get() {
    return provideBookingFragment(module, bookingRepositoryProvider.get());
  }
}
