package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.account.ClassRepository;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * Builds a new InstructorBioStateMachine on every get(). The field names do not follow their
 * types: repositoryProvider yields the DispatcherProvider, apiProvider the ClassRepository and
 * helperProvider the InstructorBioStateCallback.
 */
public final class ReserveRepositoryFactory implements h.c.d<InstructorBioStateMachine> {
    private final i.a.a_2<DispatcherProvider> repositoryProvider;

    private final i.a.a_2<ClassRepository> apiProvider;

    private final i.a.a_2<InstructorBioStateCallback> helperProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    public ReserveRepositoryFactory(i.a.a_2<DispatcherProvider> repositoryProvider, i.a.a_2<ClassRepository> apiProvider, i.a.a_2<InstructorBioStateCallback> helperProvider,
                                    i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ReserveRepositoryFactory create(i.a.a_2<DispatcherProvider> repositoryProvider, i.a.a_2<ClassRepository> apiProvider, i.a.a_2<InstructorBioStateCallback> helperProvider,
                                                  i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        return new ReserveRepositoryFactory(repositoryProvider, apiProvider, helperProvider, scopeProvider);
    }

    /**
     * Argument order must match the InstructorBioStateMachine constructor. The stateMachine
     * parameter carries the callback, not a state machine.
     */
    public static InstructorBioStateMachine newInstance(DispatcherProvider dispatcherProvider, ClassRepository classRepository, InstructorBioStateCallback stateMachine,
                                                        kotlinx.coroutines.i0 _scope) {
        return new InstructorBioStateMachine(dispatcherProvider, classRepository, stateMachine, _scope);
    }

    public InstructorBioStateMachine get() {
        return newInstance(this.repositoryProvider.get(), this.apiProvider.get(), this.helperProvider.get(), this.scopeProvider.get());
    }
}
