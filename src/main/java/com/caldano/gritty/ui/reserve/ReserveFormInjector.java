package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;

/**
 * Each setter overwrites one InstructorBioFragment field. The values are shared, not copied.
 */
public final class ReserveFormInjector implements MembersInjector<InstructorBioFragment> {
    public static void injectPreferences(InstructorBioFragment instance,
                                         ComponentFactory preferences) {
        instance.componentFactory = preferences;
    }

    public static void injectAnalytics(InstructorBioFragment instance,
                                       EventAnalytics analytics) {
        instance.eventAnalytics = analytics;
    }

    /**
     * The InstructorBioStateMachine is stored in instructorBioStateMachine, whatever the parameter
     * is called.
     */
    public static void injectAdapter(InstructorBioFragment instance,
                                     InstructorBioStateMachine instructorInfoRecycler) {
        instance.instructorBioStateMachine = instructorInfoRecycler;
    }

    public static void injectNavigator(InstructorBioFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * Stores the com.squareup.picasso.Picasso argument in the picasso field.
     */
    public static void injectPicasso(InstructorBioFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
