/*
 * Exposes a FilterOptionsStateMachine2 typed as an EventSink<LoadNextPageEvent>. Each get()
 * resolves the state machine, passes it to RelayModule.asPickerInput and returns the same object
 * after a null check.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.FilterOptionsStateMachine2;
import com.caldano.gritty.ui.reserve.LoadNextPageEvent;
import com.caldano.gritty.ui.util.EventSink;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveWrapperFactory implements Factory<EventSink<LoadNextPageEvent>> {
    private final RelayModule module;
    private final Provider<FilterOptionsStateMachine2> provider;

    public ReserveWrapperFactory(RelayModule relayModule, Provider<FilterOptionsStateMachine2> provider) {
        this.module = relayModule;
        this.provider = provider;
    }

    /**
     * Valid because FilterOptionsStateMachine2 is an EventSink<LoadNextPageEvent>. The result of
     * asPickerInput is not used, and a null input reaches that call before the check throws.
     */
    public static EventSink<LoadNextPageEvent> provideReserveWrapper(RelayModule relayModule, FilterOptionsStateMachine2 filterOptionsStateMachine2) {
        relayModule.asPickerInput(filterOptionsStateMachine2);
        dagger.internal.Preconditions.checkNotNullFromProvides(filterOptionsStateMachine2);
        return filterOptionsStateMachine2;
    }

    public static ReserveWrapperFactory create(RelayModule relayModule, Provider<FilterOptionsStateMachine2> provider) {
        return new ReserveWrapperFactory(relayModule, provider);
    }

    @Override // javax.inject.Provider
    public EventSink<LoadNextPageEvent> get() {
        return provideReserveWrapper(this.module, this.provider.get());
    }
}
