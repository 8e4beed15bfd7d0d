/*
 * Builds the add-ons purchase page state machine from nine dependencies. Each field holds a
 * provider for one of them; get() resolves all nine in a fixed order and passes them with the
 * module to provideSessionPresenter, which forwards them to the module's presenter method and
 * rejects a null result. The fragment and the coroutine scope come from their own providers, so
 * how long they live is set by whatever binds those providers, not by this class.
 */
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

public final class SessionPresenterFactory implements dagger.internal.Factory<AddonsBuyPageStateMachine> {
  private final AddonsBuyModule module;

  /**
   * Providers are matched by their type argument, not their names; apiErrorProvider, for example,
   * yields a GrittyApiService.
   */
  private final javax.inject.Provider<MessageSource<LabeledBase>> liveEventProvider;

  private final javax.inject.Provider<TenantRepository> preferencesProvider;

  private final javax.inject.Provider<Navigator> navigatorProvider;

  private final javax.inject.Provider<TenantApi> apiProvider;

  private final javax.inject.Provider<GrittyApiService> apiErrorProvider;

  /**
   * Passes the AddonsBuyFragment itself into the construction of the state machine.
   */
  private final javax.inject.Provider<AddonsBuyFragment> bookingRepositoryProvider;

  private final javax.inject.Provider<DispatcherProvider> helperProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

  /**
   * Only stores the module and the nine providers; none is resolved until get().
   */
  public SessionPresenterFactory(AddonsBuyModule module,
      javax.inject.Provider<MessageSource<LabeledBase>> liveEventProvider,
      javax.inject.Provider<TenantRepository> preferencesProvider, javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<TenantApi> apiProvider, javax.inject.Provider<GrittyApiService> apiErrorProvider,
      javax.inject.Provider<AddonsBuyFragment> bookingRepositoryProvider,
      javax.inject.Provider<DispatcherProvider> helperProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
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
   * Forwards its nine arguments unchanged and in the same order to the module's
   * createAddonsBuyPresenter.
   */
  public static AddonsBuyPageStateMachine provideSessionPresenter(AddonsBuyModule instance,
      MessageSource<LabeledBase> liveEvent, TenantRepository preferences, Navigator navigator,
      TenantApi api, GrittyApiService apiError, AddonsBuyFragment bookingRepository,
      DispatcherProvider helper, Resources resources, kotlinx.coroutines.CoroutineScope scope) {
    AddonsBuyPageStateMachine stateMachine = instance.createAddonsBuyPresenter(liveEvent, preferences, navigator, api, apiError, bookingRepository, helper, resources, scope);
    // Throws NullPointerException if the module returned no state machine, so callers of get()
    // never see null.
    dagger.internal.Preconditions.checkNotNullFromProvides(stateMachine);
    return stateMachine;
  }

  /**
   * Static counterpart of the constructor, taking the same ten arguments in the same order.
   */
  public static SessionPresenterFactory create(AddonsBuyModule module,
      javax.inject.Provider<MessageSource<LabeledBase>> liveEventProvider,
      javax.inject.Provider<TenantRepository> preferencesProvider, javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<TenantApi> apiProvider, javax.inject.Provider<GrittyApiService> apiErrorProvider,
      javax.inject.Provider<AddonsBuyFragment> bookingRepositoryProvider,
      javax.inject.Provider<DispatcherProvider> helperProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
    return new SessionPresenterFactory(module, liveEventProvider, preferencesProvider, navigatorProvider, apiProvider, apiErrorProvider, bookingRepositoryProvider, helperProvider, resourcesProvider, scopeProvider);
  }

  @Override
  public AddonsBuyPageStateMachine get() {
    // Resolves the providers left to right; if one throws, later providers are not called and the
    // module is not reached. Nothing is cached, so each call builds its inputs and asks the module
    // anew.
    return provideSessionPresenter(module, liveEventProvider.get(), preferencesProvider.get(), navigatorProvider.get(), apiProvider.get(), apiErrorProvider.get(), bookingRepositoryProvider.get(), helperProvider.get(), resourcesProvider.get(), scopeProvider.get());
  }
}
