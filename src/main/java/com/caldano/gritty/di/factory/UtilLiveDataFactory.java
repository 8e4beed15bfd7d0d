/*
 * Supplies a MessageSource of SharedState by calling DateChangedModule.provideDateChangedReceiver
 * with a Context, a CoroutineScope and a Lifecycle. The constructor stores a provider for each.
 * get() resolves them and passes the values to the static provideUtilLiveData, which makes the
 * module call and rejects null.
 */
package com.caldano.gritty.di.factory;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.SharedState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilLiveDataFactory implements Factory<MessageSource<SharedState>> {
  private final DateChangedModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public UtilLiveDataFactory(DateChangedModule module, Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public MessageSource<SharedState> get() {
    return provideUtilLiveData(module, contextProvider.get(), scopeProvider.get(), lifecycleProvider.get());
  }

  public static UtilLiveDataFactory create(DateChangedModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new UtilLiveDataFactory(module, contextProvider, scopeProvider, lifecycleProvider);
  }

  // Throws a NullPointerException if the module returns null.
  public static MessageSource<SharedState> provideUtilLiveData(DateChangedModule instance,
      Context context, CoroutineScope scope, Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateChangedReceiver(context, scope, lifecycle));
  }
}
