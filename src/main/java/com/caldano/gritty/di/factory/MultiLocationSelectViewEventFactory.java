/*
 * Supplies the ViewEvent that MultiLocationSelectModule.provideViewedEvent returns, with no other
 * dependencies; get simply delegates to provide.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

public final class MultiLocationSelectViewEventFactory implements dagger.internal.Factory<ViewEvent> {
    private final MultiLocationSelectModule module;

    public MultiLocationSelectViewEventFactory(MultiLocationSelectModule module) {
        this.module = module;
    }

    @Override
    public ViewEvent get() {
        return provide(module);
    }

    public static MultiLocationSelectViewEventFactory create(MultiLocationSelectModule module) {
        return new MultiLocationSelectViewEventFactory(module);
    }

    public static ViewEvent provide(MultiLocationSelectModule instance) {
        ViewEvent event = instance.provideViewedEvent();
        // A null event from the module is rejected with NullPointerException, so get never returns
        // null.
        dagger.internal.Preconditions.checkNotNullFromProvides(event);
        return event;
    }
}
