package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.TrackingInformationDialog;
import com.caldano.gritty.locationselect.TrackingInformationState;
import com.caldano.gritty.ui.util.StateRenderer;

/**
 * Exposes the dialog as the StateRenderer for TrackingInformationState. The dialog is read from
 * the provider on every get().
 */
public final class TrackingInformationStateRendererFactory implements h.c.d<StateRenderer<TrackingInformationState>> {
    private final TrackingInformationModule module;
    private final i.a.a_2<TrackingInformationDialog> dialogProvider;

    public TrackingInformationStateRendererFactory(TrackingInformationModule module, i.a.a_2<TrackingInformationDialog> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public StateRenderer<TrackingInformationState> get() {
        return provide(module, dialogProvider.get());
    }

    public static TrackingInformationStateRendererFactory create(TrackingInformationModule module, i.a.a_2<TrackingInformationDialog> dialogProvider) {
        return new TrackingInformationStateRendererFactory(module, dialogProvider);
    }

    /**
     * The module call's result is not used. The raw cast checks only StateRenderer, not its type
     * argument, at runtime.
     */
    public static StateRenderer<TrackingInformationState> provide(TrackingInformationModule instance,
                                   TrackingInformationDialog renderer) {
        instance.provideStateCallback(renderer);
        h.c.g_2.e(renderer);
        return (StateRenderer) renderer;
    }
}
