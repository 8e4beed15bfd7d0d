/*
 * Fills three fields of a CreditCardFormActivity from providers. injectMembers asks each provider
 * once and hands the value to a static setter that writes one field. The setters can also be
 * called alone to set a single field.
 */
package com.caldano.gritty.ui.stripe;

import com.caldano.gritty.payment.StripeManager;
import com.caldano.gritty.ui.navigation.BackHandler;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

public final class CreditCardFormActivityMembersInjector implements MembersInjector<CreditCardFormActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<BackHandler> backHandlerProvider;

    private final javax.inject.Provider<StripeManager> stripeManagerProvider;

    /**
     * Stores the providers; none is called until injectMembers.
     */
    public CreditCardFormActivityMembersInjector(javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<BackHandler> backHandlerProvider,
            javax.inject.Provider<StripeManager> stripeManagerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.backHandlerProvider = backHandlerProvider;
        this.stripeManagerProvider = stripeManagerProvider;
    }

    /**
     * Sets the card form activity's three injected fields, each from its provider.
     */
    @Override
    public void injectMembers(CreditCardFormActivity instance) {
        // The order is navigator, then back handler, then Stripe manager, and each provider is
        // resolved once per injection.
        injectRouter(instance, navigatorProvider.get());
        injectNavigator(instance, backHandlerProvider.get());
        injectHelper(instance, stripeManagerProvider.get());
    }

    public static void injectNavigator(CreditCardFormActivity activity, BackHandler injector) {
        // Writes the BackHandler into the activity's backHandler field.
        activity.backHandler = injector;
    }

    public static void injectRouter(CreditCardFormActivity activity, Navigator bus) {
        // Writes the Navigator into the activity's navigator field.
        activity.navigator = bus;
    }

    public static void injectHelper(CreditCardFormActivity activity, StripeManager injector) {
        // Writes the StripeManager into the activity's stripeManager field.
        activity.stripeManager = injector;
    }
}
