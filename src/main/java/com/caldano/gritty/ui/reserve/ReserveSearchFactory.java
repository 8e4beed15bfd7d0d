/*
 * Produces ReserveFlowStateMachine instances from twelve providers. get resolves each provider
 * once and passes the twelve values to newInstance in a fixed positional order, and newInstance
 * forwards them unchanged to the ReserveFlowStateMachine constructor. Because the factory holds
 * only providers, every get yields a new state machine, while its collaborators are new or shared
 * as their own providers dictate. create and the constructor take the same parameters in the same
 * order.
 */
package com.caldano.gritty.ui.reserve;

import android.content.res.Resources;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.ClassRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.ui.buy.PaymentSelectReceiver;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveSearchFactory implements Factory<ReserveFlowStateMachine> {
    private final Provider<ClassRepository> apiClient;

    /**
     * Field names do not follow the types: presenter holds a StateChangeListener, helper a
     * PaymentSelectReceiver, util a DispatcherProvider, factory a ReserveFlowPresenter and
     * viewModel a ReservationsLoadingFlow.
     */
    private final Provider<StateChangeListener> presenter;

    private final Provider<PaymentSelectReceiver> helper;

    private final Provider<DispatcherProvider> util;

    private final Provider<Resources> resources;

    private final Provider<ReserveFlowPresenter> factory;

    private final Provider<ReservationsLoadingFlow> viewModel;

    private final Provider<AccountRepository> repository;

    private final Provider<Navigator> navigator;

    /**
     * dispatcher supplies a kotlinx CoroutineScope, which becomes the tenth constructor argument.
     */
    private final Provider<kotlinx.coroutines.CoroutineScope> dispatcher;

    private final Provider<MessageSource<LabeledBase>> messages;

    private final Provider<EventAnalytics> analytics;

    /**
     * Only stores the twelve providers; nothing is resolved until get.
     */
    public ReserveSearchFactory(Provider<ClassRepository> apiClient,
                                Provider<StateChangeListener> presenter,
                                Provider<PaymentSelectReceiver> helper,
                                Provider<DispatcherProvider> util, Provider<Resources> resources, Provider<ReserveFlowPresenter> factory, Provider<ReservationsLoadingFlow> viewModel, Provider<AccountRepository> repository,
                                Provider<Navigator> navigator, Provider<kotlinx.coroutines.CoroutineScope> dispatcher, Provider<MessageSource<LabeledBase>> messages,
                                Provider<EventAnalytics> analytics) {
        this.apiClient = apiClient;
        this.presenter = presenter;
        this.helper = helper;
        this.util = util;
        this.resources = resources;
        this.factory = factory;
        this.viewModel = viewModel;
        this.repository = repository;
        this.navigator = navigator;
        this.dispatcher = dispatcher;
        this.messages = messages;
        this.analytics = analytics;
    }

    /**
     * Argument order here must stay in step with newInstance and the constructor, from apiClient
     * first to analytics last. Each provider is asked once per get call, and an exception from any
     * of them means no state machine is built.
     */
    @Override
    public ReserveFlowStateMachine get() {
        return newInstance(apiClient.get(), presenter.get(), helper.get(), util.get(), resources.get(), factory.get(), viewModel.get(), repository.get(), navigator.get(), dispatcher.get(), messages.get(), analytics.get());
    }

    public static ReserveSearchFactory create(Provider<ClassRepository> apiClient,
                                              Provider<StateChangeListener> presenter,
                                              Provider<PaymentSelectReceiver> helper,
                                              Provider<DispatcherProvider> util, Provider<Resources> resources, Provider<ReserveFlowPresenter> factory, Provider<ReservationsLoadingFlow> viewModel,
                                              Provider<AccountRepository> repository, Provider<Navigator> navigator, Provider<kotlinx.coroutines.CoroutineScope> dispatcher,
                                              Provider<MessageSource<LabeledBase>> messages, Provider<EventAnalytics> analytics) {
        return new ReserveSearchFactory(apiClient, presenter, helper, util, resources, factory, viewModel, repository, navigator, dispatcher, messages, analytics);
    }

    /**
     * newInstance takes ready values and performs no lookups, so it can build a state machine
     * without any provider.
     */
    public static ReserveFlowStateMachine newInstance(ClassRepository apiClient, StateChangeListener presenter, PaymentSelectReceiver helper, DispatcherProvider util, Resources resources, ReserveFlowPresenter factory, ReservationsLoadingFlow viewModel, AccountRepository repository, Navigator navigator, kotlinx.coroutines.CoroutineScope dispatcher, MessageSource<LabeledBase> messages, EventAnalytics analytics) {
        return new ReserveFlowStateMachine(apiClient, presenter, helper, util, resources, factory, viewModel, repository, navigator, dispatcher, messages, analytics);
    }
}
