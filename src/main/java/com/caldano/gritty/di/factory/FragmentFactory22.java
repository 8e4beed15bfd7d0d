/*
 * Supplies the location select dialog as a plain Fragment: get fetches a
 * LocationSelectDialogFragment, calls LocationSelectModule's provideFragment with it, and returns
 * that same object typed as Fragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.locationselect.LocationSelectDialogFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentFactory22 implements Factory<Fragment> {
  private final LocationSelectModule module;

  private final Provider<LocationSelectDialogFragment> dialogFragmentProvider;

  public FragmentFactory22(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> dialogFragmentProvider) {
    this.module = module;
    this.dialogFragmentProvider = dialogFragmentProvider;
  }

  @Override
  public Fragment get() {
    return proxyProvideFragment(module, dialogFragmentProvider.get());
  }

  public static FragmentFactory22 create(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> dialogFragmentProvider) {
    return new FragmentFactory22(module, dialogFragmentProvider);
  }

  public static Fragment proxyProvideFragment(LocationSelectModule instance,
      LocationSelectDialogFragment dialogFragment) {
    // the dialog itself is bound as the fragment
    instance.provideFragment(dialogFragment);
    // The provider's dialog fragment is checked here, not provideFragment's result, so a null from
    // the provider fails with NullPointerException.
    Preconditions.checkNotNullFromProvides(dialogFragment);
    // The Fragment binding and the LocationSelectDialogFragment are the same instance, so no new
    // fragment is created.
    return (Fragment) dialogFragment;
  }
}
