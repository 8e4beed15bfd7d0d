/*
 * Exposes a VisibilityEventChannel typed as a MessageSource<Visibility>. Each get() resolves the
 * channel, passes it to RelayModule.asDateOutput, null-checks it and returns that same channel.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.Visibility;
import com.caldano.gritty.ui.util.VisibilityEventChannel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorEventFactory implements Factory<MessageSource<Visibility>> {
    private final RelayModule module;
    private final Provider<VisibilityEventChannel> provider;

    public ErrorEventFactory(RelayModule relayModule, Provider<VisibilityEventChannel> provider) {
        this.module = relayModule;
        this.provider = provider;
    }

    public static ErrorEventFactory create(RelayModule relayModule, Provider<VisibilityEventChannel> provider) {
        return new ErrorEventFactory(relayModule, provider);
    }

    /**
     * The return is the channel argument, valid because VisibilityEventChannel is a
     * MessageSource<Visibility>. The result of asDateOutput is not used, and a null channel
     * reaches it before the check throws.
     */
    public static MessageSource<Visibility> provideErrorEvent(RelayModule relayModule, VisibilityEventChannel visibilityEventChannel) {
        relayModule.asDateOutput(visibilityEventChannel);
        dagger.internal.Preconditions.checkNotNullFromProvides(visibilityEventChannel);
        return visibilityEventChannel;
    }

    @Override // javax.inject.Provider
    public MessageSource<Visibility> get() {
        return provideErrorEvent(this.module, this.provider.get());
    }
}
