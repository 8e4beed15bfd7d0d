/*
 * Supplies a ReserveEvent by feeding fifteen dependencies into
 * ReserveConfirmationModule.providePresenter. These run from two API clients, the confirmation
 * fragment and an account repository through to analytics, alert, navigation, tenant config and
 * theme helpers. The constructor stores one provider per dependency. get() resolves all fifteen
 * and passes them in a fixed order to the static providePresenter, which makes the module call and
 * checks the result for null. Every dependency travels by position, so when adding or removing
 * one, the constructor, create, get() and providePresenter parameter lists must be changed
 * together and kept in the same order.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.TenantConfigLoader;
import com.caldano.gritty.components2.RowLabelSelected;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReservationEventListener;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import com.caldano.gritty.ui.reserve.ReserveEvent;
import com.caldano.gritty.ui.util.AlertPresenter;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReservePresenterFactory implements Factory<ReserveEvent> {
  private final ReserveConfirmationModule module;

  // Two separate API clients are injected: GrittyApiService here and TenantApi below, in that
  // order.
  private final Provider<GrittyApiService> apiProvider;

  private final Provider<TenantApi> serviceProvider;

  // Supplies the ReserveConfirmationFragment itself, which the module receives in the third slot.
  private final Provider<ReserveConfirmationFragment> repositoryProvider;

  private final Provider<DispatcherProvider> prefsProvider;

  // The CoroutineScope given to the module. Like every other input, it is resolved again on each
  // get().
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<AccountRepository> storeProvider;

  private final Provider<EventAnalytics> loggerProvider;

  // One of two MessageSource providers. This one carries RowLabelSelected values, and the later
  // one carries LabeledBase values.
  private final Provider<MessageSource<RowLabelSelected>> errorLiveDataProvider;

  private final Provider<ReservationEventListener> stateProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AlertPresenter> helperProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TenantConfigLoader> sessionProvider;

  // The second MessageSource provider, which carries LabeledBase values and is passed just before
  // the ThemeStore.
  private final Provider<MessageSource<LabeledBase>> messageLiveDataProvider;

  private final Provider<ThemeStore> mapperProvider;

  public ReservePresenterFactory(ReserveConfirmationModule module,
      Provider<GrittyApiService> apiProvider, Provider<TenantApi> serviceProvider,
      Provider<ReserveConfirmationFragment> repositoryProvider,
      Provider<DispatcherProvider> prefsProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<AccountRepository> storeProvider, Provider<EventAnalytics> loggerProvider,
      Provider<MessageSource<RowLabelSelected>> errorLiveDataProvider,
      Provider<ReservationEventListener> stateProvider, Provider<Resources> resourcesProvider,
      Provider<AlertPresenter> helperProvider, Provider<Navigator> navigatorProvider,
      Provider<TenantConfigLoader> sessionProvider,
      Provider<MessageSource<LabeledBase>> messageLiveDataProvider,
      Provider<ThemeStore> mapperProvider) {
    // Only stores each provider without calling it, so no dependency is created until get() runs.
    this.module = module;
    this.apiProvider = apiProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.errorLiveDataProvider = errorLiveDataProvider;
    this.stateProvider = stateProvider;
    this.resourcesProvider = resourcesProvider;
    this.helperProvider = helperProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.messageLiveDataProvider = messageLiveDataProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ReserveEvent get() {
    return providePresenter(module, apiProvider.get(), serviceProvider.get(), repositoryProvider.get(), prefsProvider.get(), dispatcherProvider.get(), storeProvider.get(), loggerProvider.get(), errorLiveDataProvider.get(), stateProvider.get(), resourcesProvider.get(), helperProvider.get(), navigatorProvider.get(), sessionProvider.get(), messageLiveDataProvider.get(), mapperProvider.get());
  }

  public static ReservePresenterFactory create(ReserveConfirmationModule module,
      Provider<GrittyApiService> apiProvider, Provider<TenantApi> serviceProvider,
      Provider<ReserveConfirmationFragment> repositoryProvider,
      Provider<DispatcherProvider> prefsProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<AccountRepository> storeProvider, Provider<EventAnalytics> loggerProvider,
      Provider<MessageSource<RowLabelSelected>> errorLiveDataProvider,
      Provider<ReservationEventListener> stateProvider, Provider<Resources> resourcesProvider,
      Provider<AlertPresenter> helperProvider, Provider<Navigator> navigatorProvider,
      Provider<TenantConfigLoader> sessionProvider,
      Provider<MessageSource<LabeledBase>> messageLiveDataProvider,
      Provider<ThemeStore> mapperProvider) {
    // Equivalent to calling the constructor, with the same parameter order.
    return new ReservePresenterFactory(module, apiProvider, serviceProvider, repositoryProvider, prefsProvider, dispatcherProvider, storeProvider, loggerProvider, errorLiveDataProvider, stateProvider, resourcesProvider, helperProvider, navigatorProvider, sessionProvider, messageLiveDataProvider, mapperProvider);
  }

  // The parameters match the module method one for one, minus the module instance. A null return
  // makes checkNotNullFromProvides throw a NullPointerException.
  public static ReserveEvent providePresenter(ReserveConfirmationModule instance,
      GrittyApiService api, TenantApi service, ReserveConfirmationFragment repository,
      DispatcherProvider prefs, CoroutineScope dispatcher, AccountRepository store,
      EventAnalytics logger, MessageSource<RowLabelSelected> errorLiveData,
      ReservationEventListener state, Resources resources, AlertPresenter helper,
      Navigator navigator, TenantConfigLoader session, MessageSource<LabeledBase> messageLiveData,
      ThemeStore mapper) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(api, service, repository, prefs, dispatcher, store, logger, errorLiveData, state, resources, helper, navigator, session, messageLiveData, mapper));
  }
}
