/*
 * Supplies the TrackingInformationDialog as a Fragment. get fetches the dialog from its provider,
 * and provide passes it to TrackingInformationModule.provideFragment, returning the dialog itself.
 * TrackingInformationStateRendererFactory takes the same module and provider types to expose the
 * dialog as a StateRenderer instead.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.locationselect.TrackingInformationDialog;

public final class TrackingInformationDialogFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final TrackingInformationModule module;

    private final javax.inject.Provider<TrackingInformationDialog> dialogProvider;

    public TrackingInformationDialogFragmentFactory(TrackingInformationModule module,
                                                     javax.inject.Provider<TrackingInformationDialog> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, dialogProvider.get());
    }

    public static TrackingInformationDialogFragmentFactory create(TrackingInformationModule module,
                                                                   javax.inject.Provider<TrackingInformationDialog> dialogProvider) {
        return new TrackingInformationDialogFragmentFactory(module, dialogProvider);
    }

    public static Fragment provide(TrackingInformationModule instance,
                                   TrackingInformationDialog dialog) {
        instance.provideFragment(dialog);
        // A null dialog raises NullPointerException here; otherwise the same object that was
        // passed in is returned, cast to Fragment.
        dagger.internal.Preconditions.checkNotNullFromProvides(dialog);
        return (Fragment) dialog;
    }
}
