/*
 * Builds a ClassesCompletedStateMachine from a coroutine scope, a DispatcherProvider, an
 * AchievementsStateListener, an AchievementsRepository and a LocationRepository. The factory
 * stores one Provider per input together with ClassesCompletedModule. get() resolves all five
 * Providers and passes them to provide(), which asks the module for the state machine. No instance
 * is kept, so each get() returns what the module builds from freshly resolved inputs.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.account.AchievementsRepository;
import com.caldano.gritty.account.LocationRepository;
import com.caldano.gritty.about.AchievementsStateListener;
import com.caldano.gritty.about.ClassesCompletedStateMachine;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReserveCoordinatorFactory implements Factory<ClassesCompletedStateMachine> {
  /**
   * Module whose presenter method creates the state machine; the same instance serves every get()
   * call.
   */
  private final ClassesCompletedModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AchievementsStateListener> stateListenerProvider;

  private final Provider<AchievementsRepository> achievementsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Stores the Providers without calling them, so no dependency is resolved when the factory is
   * built.
   */
  public ReserveCoordinatorFactory(ClassesCompletedModule module, Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AchievementsStateListener> stateListenerProvider,
      Provider<AchievementsRepository> achievementsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateListenerProvider = stateListenerProvider;
    this.achievementsRepositoryProvider = achievementsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static ClassesCompletedStateMachine provide(ClassesCompletedModule module, CoroutineScope scope,
      DispatcherProvider dispatcherProvider, AchievementsStateListener stateListener,
      AchievementsRepository achievementsRepository, LocationRepository locationRepository) {
    // The five values are forwarded in the order the module method takes them; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(scope, dispatcherProvider, stateListener, achievementsRepository, locationRepository));
  }

  public static ReserveCoordinatorFactory create(ClassesCompletedModule module,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<AchievementsStateListener> stateListenerProvider,
      Provider<AchievementsRepository> achievementsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ReserveCoordinatorFactory(module, scopeProvider, dispatcherProvider, stateListenerProvider, achievementsRepositoryProvider, locationRepositoryProvider);
  }

  @Override
  public ClassesCompletedStateMachine get() {
    // The Providers are called left to right, scopeProvider first and locationRepositoryProvider
    // last.
    return provide(module, scopeProvider.get(), dispatcherProvider.get(), stateListenerProvider.get(), achievementsRepositoryProvider.get(), locationRepositoryProvider.get());
  }
}
