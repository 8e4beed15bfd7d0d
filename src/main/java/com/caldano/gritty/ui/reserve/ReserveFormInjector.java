/*
 * Fills five fields of an InstructorBioFragment: component factory, analytics, the
 * InstructorBioStateMachine, a Navigator and a Picasso image loader. The injector keeps one
 * provider per field. injectMembers asks each provider once and forwards the result to a static
 * setter that writes the field directly, with no null check. The setters are public and static, so
 * code that already holds a value can set a single field without going through the providers.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;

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
     * The state machine arrives under the name instructorInfoRecycler and is stored in
     * instructorBioStateMachine.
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

  /**
   * Provider fields are final and set only in the constructor. The Picasso provider's binding
   * decides whether every fragment gets the same loader.
   */
  private final javax.inject.Provider<ComponentFactory> preferencesProvider;
  private final javax.inject.Provider<EventAnalytics> analyticsProvider;
  private final javax.inject.Provider<InstructorBioStateMachine> instructorInfoRecyclerProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<Picasso> picassoProvider;

  /**
   * The constructor calls no provider, so building the injector creates none of the dependencies
   * yet.
   */
  public ReserveFormInjector(javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<InstructorBioStateMachine> instructorInfoRecyclerProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<Picasso> picassoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.instructorInfoRecyclerProvider = instructorInfoRecyclerProvider;
    this.navigatorProvider = navigatorProvider;
    this.picassoProvider = picassoProvider;
  }

  public static ReserveFormInjector create(javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<InstructorBioStateMachine> instructorInfoRecyclerProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<Picasso> picassoProvider) {
    return new ReserveFormInjector(preferencesProvider, analyticsProvider, instructorInfoRecyclerProvider, navigatorProvider, picassoProvider);
  }

  /**
   * Steps run in declaration order and end with the Picasso instance. If an earlier get throws,
   * picasso and any other later field remain unset.
   */
  @Override
  public void injectMembers(InstructorBioFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAdapter(instance, instructorInfoRecyclerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }
}
