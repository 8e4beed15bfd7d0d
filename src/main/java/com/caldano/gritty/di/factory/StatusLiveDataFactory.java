package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.ExpandableStateHolder;
import com.caldano.gritty.components.ExpansionState;
import com.caldano.gritty.ui.util.MessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatusLiveDataFactory implements Factory<MessageSource<ExpansionState>> {
  private final ReservationStateModule module;

  private final Provider<ExpandableStateHolder> modelProvider;

  public StatusLiveDataFactory(ReservationStateModule module,
      Provider<ExpandableStateHolder> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageSource<ExpansionState> get() {
    // The holder comes from modelProvider on each call, so sharing with other users of the holder
    // depends on that provider.
    return provideStatusLiveData(module, modelProvider.get());
  }

  public static StatusLiveDataFactory create(ReservationStateModule module,
      Provider<ExpandableStateHolder> modelProvider) {
    return new StatusLiveDataFactory(module, modelProvider);
  }

  public static MessageSource<ExpansionState> provideStatusLiveData(ReservationStateModule instance,
      ExpandableStateHolder model) {
    // A null result from asFormOutput throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asFormOutput(model));
  }
}
