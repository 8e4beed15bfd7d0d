/*
 * Exposes an ExpandableStateHolder as the EventSink for ExpansionState values. get() fetches the
 * holder from the provider; provideResultLiveData calls the module with it, null-checks it and
 * returns that holder cast to the sink type.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.ExpandableStateHolder;
import com.caldano.gritty.components.ExpansionState;
import com.caldano.gritty.ui.util.EventSink;

public final class ResultLiveDataFactory implements dagger.internal.Factory<EventSink<ExpansionState>> {
  private final ReservationStateModule module;

  private final javax.inject.Provider<ExpandableStateHolder> resultProvider;

  public ResultLiveDataFactory(ReservationStateModule module,
      javax.inject.Provider<ExpandableStateHolder> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  public static ResultLiveDataFactory create(ReservationStateModule module,
      javax.inject.Provider<ExpandableStateHolder> resultProvider) {
    return new ResultLiveDataFactory(module, resultProvider);
  }

  public static EventSink<ExpansionState> provideResultLiveData(ReservationStateModule instance,
      ExpandableStateHolder result) {
    // The result of the module call is discarded; the holder argument is what is returned.
    instance.asFormInput(result);
    // Null fails here with NullPointerException; the cast afterwards checks EventSink but not its
    // ExpansionState type argument.
    dagger.internal.Preconditions.checkNotNullFromProvides(result);
    // The bound instance itself is provided.
    return (EventSink<ExpansionState>) result;
  }

  @Override
  public EventSink<ExpansionState> get() {
    return provideResultLiveData(module, resultProvider.get());
  }
}
