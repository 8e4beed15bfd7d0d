package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.locationselect.TrackingInformationDialog;

/**
 * Supplies the tracking dialog as a plain Fragment. The dialog is read from the provider on every
 * get().
 */
public final class TrackingInformationDialogFragmentFactory implements h.c.d<Fragment> {
    private final TrackingInformationModule module;

    private final i.a.a_2<TrackingInformationDialog> dialogProvider;

    public TrackingInformationDialogFragmentFactory(TrackingInformationModule module,
                                                     i.a.a_2<TrackingInformationDialog> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, dialogProvider.get());
    }

    public static TrackingInformationDialogFragmentFactory create(TrackingInformationModule module,
                                                                   i.a.a_2<TrackingInformationDialog> dialogProvider) {
        return new TrackingInformationDialogFragmentFactory(module, dialogProvider);
    }

    /**
     * The module call's result is not used. The same dialog object is returned, and the cast
     * throws ClassCastException if it is not a Fragment.
     */
    public static Fragment provide(TrackingInformationModule instance,
                                   TrackingInformationDialog dialog) {
        instance.provideFragment(dialog);
        h.c.g_2.e(dialog);
        return (Fragment) dialog;
    }
}
