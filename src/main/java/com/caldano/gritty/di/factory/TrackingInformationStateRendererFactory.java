/*
 * Exposes the TrackingInformationDialog as a StateRenderer of TrackingInformationState. get
 * obtains the dialog from its provider, and provide calls the module's provideStateCallback with
 * it before returning the dialog. The module is stored once, and the dialog is requested on every
 * get.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.TrackingInformationDialog;
import com.caldano.gritty.locationselect.TrackingInformationState;
import com.caldano.gritty.ui.util.StateRenderer;

public final class TrackingInformationStateRendererFactory implements dagger.internal.Factory<StateRenderer<TrackingInformationState>> {
    private final TrackingInformationModule module;
    private final javax.inject.Provider<TrackingInformationDialog> dialogProvider;

    public TrackingInformationStateRendererFactory(TrackingInformationModule module, javax.inject.Provider<TrackingInformationDialog> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public StateRenderer<TrackingInformationState> get() {
        return provide(module, dialogProvider.get());
    }

    public static TrackingInformationStateRendererFactory create(TrackingInformationModule module, javax.inject.Provider<TrackingInformationDialog> dialogProvider) {
        return new TrackingInformationStateRendererFactory(module, dialogProvider);
    }

    public static StateRenderer<TrackingInformationState> provide(TrackingInformationModule instance,
                                   TrackingInformationDialog renderer) {
        instance.provideStateCallback(renderer);
        dagger.internal.Preconditions.checkNotNullFromProvides(renderer);
        // The raw StateRenderer cast does not check the TrackingInformationState type argument at
        // runtime; a dialog that is not a StateRenderer fails here with ClassCastException, and a
        // null one has already failed the check above.
        return (StateRenderer) renderer;
    }
}
