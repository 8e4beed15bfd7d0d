package com.caldano.gritty.di.factory;

import android.content.res.Resources;
import com.caldano.gritty.account.TenantRepository;
import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.purchasedaddons.AddonsBuyFragment;
import com.caldano.gritty.purchasedaddons.AddonsBuyPageStateMachine;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * Builds the add-ons purchase state machine through AddonsBuyModule.createAddonsBuyPresenter from
 * nine dependencies, one of which is the AddonsBuyFragment itself.
 */
public final class SessionPresenterFactory implements h.c.d<AddonsBuyPageStateMachine> {
  private final AddonsBuyModule module;

  private final i.a.a_2<MessageSource<LabeledBase>> liveEventProvider;

  private final i.a.a_2<TenantRepository> preferencesProvider;

  private final i.a.a_2<Navigator> navigatorProvider;

  private final i.a.a_2<TenantApi> apiProvider;

  /**
   * apiErrorProvider supplies the GrittyApiService argument, and bookingRepositoryProvider
   * supplies the AddonsBuyFragment.
   */
  private final i.a.a_2<GrittyApiService> apiErrorProvider;

  private final i.a.a_2<AddonsBuyFragment> bookingRepositoryProvider;

  private final i.a.a_2<DispatcherProvider> helperProvider;

  private final i.a.a_2<Resources> resourcesProvider;

  private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

  public SessionPresenterFactory(AddonsBuyModule module,
      i.a.a_2<MessageSource<LabeledBase>> liveEventProvider,
      i.a.a_2<TenantRepository> preferencesProvider, i.a.a_2<Navigator> navigatorProvider,
      i.a.a_2<TenantApi> apiProvider, i.a.a_2<GrittyApiService> apiErrorProvider,
      i.a.a_2<AddonsBuyFragment> bookingRepositoryProvider,
      i.a.a_2<DispatcherProvider> helperProvider, i.a.a_2<Resources> resourcesProvider,
      i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
    this.module = module;
    this.liveEventProvider = liveEventProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.apiProvider = apiProvider;
    this.apiErrorProvider = apiErrorProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.helperProvider = helperProvider;
    this.resourcesProvider = resourcesProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Arguments reach the module in the order they arrive here. Keep that order aligned with get()
   * and with createAddonsBuyPresenter.
   */
  public static AddonsBuyPageStateMachine provideSessionPresenter(AddonsBuyModule instance,
      MessageSource<LabeledBase> liveEvent, TenantRepository preferences, Navigator navigator,
      TenantApi api, GrittyApiService apiError, AddonsBuyFragment bookingRepository,
      DispatcherProvider helper, Resources resources, kotlinx.coroutines.i0 scope) {
    AddonsBuyPageStateMachine stateMachine = instance.createAddonsBuyPresenter(liveEvent, preferences, navigator, api, apiError, bookingRepository, helper, resources, scope);
    h.c.g_2.e(stateMachine);
    return stateMachine;
  }

  /**
   * The nine provider types are all distinct, so a misordered argument is a compile error rather
   * than a silent mix-up.
   */
  public static SessionPresenterFactory create(AddonsBuyModule module,
      i.a.a_2<MessageSource<LabeledBase>> liveEventProvider,
      i.a.a_2<TenantRepository> preferencesProvider, i.a.a_2<Navigator> navigatorProvider,
      i.a.a_2<TenantApi> apiProvider, i.a.a_2<GrittyApiService> apiErrorProvider,
      i.a.a_2<AddonsBuyFragment> bookingRepositoryProvider,
      i.a.a_2<DispatcherProvider> helperProvider, i.a.a_2<Resources> resourcesProvider,
      i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
    return new SessionPresenterFactory(module, liveEventProvider, preferencesProvider, navigatorProvider, apiProvider, apiErrorProvider, bookingRepositoryProvider, helperProvider, resourcesProvider, scopeProvider);
  }

  @Override
  public AddonsBuyPageStateMachine get() {
    // Providers are queried left to right, liveEvent first and scope last. A throw from one leaves
    // the rest unqueried and the module uncalled. BookingFragmentFactory reads the same fragment
    // type through its own provider.
    return provideSessionPresenter(module, liveEventProvider.get(), preferencesProvider.get(), navigatorProvider.get(), apiProvider.get(), apiErrorProvider.get(), bookingRepositoryProvider.get(), helperProvider.get(), resourcesProvider.get(), scopeProvider.get());
  }
}
