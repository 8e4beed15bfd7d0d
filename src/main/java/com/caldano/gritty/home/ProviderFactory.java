/*
 * Builds HomeStateMachine instances from ten dependencies: three message sources, a screen event
 * listener, a dispatcher provider, Android Resources, the account and advertisement repositories,
 * a coroutine scope and a settings bundle. The constructor and create() only capture providers.
 * get() resolves all ten and passes them to newInstance, which calls the HomeStateMachine
 * constructor. Because newInstance takes resolved values, a caller can build a machine without any
 * Provider.
 */
package com.caldano.gritty.home;

import android.content.res.Resources;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.AdvertisementRepository;
import com.caldano.gritty.data.SettingsBundle;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.Visibility;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<HomeStateMachine> {
  /**
   * The three MessageSource providers differ only in type argument (LabeledBase, CheckInState,
   * Visibility). That keeps the compiler from accepting one of them in another's slot.
   */
  private final Provider<MessageSource<LabeledBase>> labelMessagesProvider;

  private final Provider<ScreenEventListener> screenEventListenerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AdvertisementRepository> advertisementRepositoryProvider;

  /**
   * The CoroutineScope comes from its provider; this class neither creates nor cancels it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<SettingsBundle> settingsBundleProvider;

  private final Provider<MessageSource<CheckInState>> checkInMessagesProvider;

  private final Provider<MessageSource<Visibility>> visibilityMessagesProvider;

  public ProviderFactory(Provider<MessageSource<LabeledBase>> labelMessagesProvider,
      Provider<ScreenEventListener> screenEventListenerProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<SettingsBundle> settingsBundleProvider,
      Provider<MessageSource<CheckInState>> checkInMessagesProvider,
      Provider<MessageSource<Visibility>> visibilityMessagesProvider) {
    this.labelMessagesProvider = labelMessagesProvider;
    this.screenEventListenerProvider = screenEventListenerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.advertisementRepositoryProvider = advertisementRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.settingsBundleProvider = settingsBundleProvider;
    this.checkInMessagesProvider = checkInMessagesProvider;
    this.visibilityMessagesProvider = visibilityMessagesProvider;
  }

  public static ProviderFactory create(
      Provider<MessageSource<LabeledBase>> labelMessagesProvider,
      Provider<ScreenEventListener> screenEventListenerProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<SettingsBundle> settingsBundleProvider,
      Provider<MessageSource<CheckInState>> checkInMessagesProvider,
      Provider<MessageSource<Visibility>> visibilityMessagesProvider) {
    // The argument order matches the constructor parameter order exactly; create() adds nothing
    // beyond the constructor call.
    return new ProviderFactory(labelMessagesProvider, screenEventListenerProvider, dispatcherProvider, resourcesProvider, accountRepositoryProvider, advertisementRepositoryProvider, coroutineScopeProvider, settingsBundleProvider, checkInMessagesProvider, visibilityMessagesProvider);
  }

  public static HomeStateMachine newInstance(MessageSource<LabeledBase> labelMessages,
      ScreenEventListener screenEventListener, DispatcherProvider dispatcher, Resources resources,
      AccountRepository accountRepository, AdvertisementRepository advertisementRepository,
      CoroutineScope coroutineScope, SettingsBundle settingsBundle,
      MessageSource<CheckInState> checkInMessages,
      MessageSource<Visibility> visibilityMessages) {
    // This is a positional call, so the ten values must follow the HomeStateMachine constructor
    // order, from the label messages first to the visibility messages last.
    return new HomeStateMachine(labelMessages, screenEventListener, dispatcher, resources, accountRepository, advertisementRepository, coroutineScope, settingsBundle, checkInMessages, visibilityMessages);
  }

  @Override
  public HomeStateMachine get() {
    // Each call resolves all ten providers left to right and builds a new HomeStateMachine, even
    // if the providers hand back shared objects. An exception from any get() aborts the build, and
    // no machine is returned.
    return newInstance(labelMessagesProvider.get(), screenEventListenerProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), accountRepositoryProvider.get(), advertisementRepositoryProvider.get(), coroutineScopeProvider.get(), settingsBundleProvider.get(), checkInMessagesProvider.get(), visibilityMessagesProvider.get());
  }
}
