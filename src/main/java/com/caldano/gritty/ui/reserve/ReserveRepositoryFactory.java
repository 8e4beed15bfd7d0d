/*
 * Supplies InstructorBioStateMachine objects. The four providers are kept from construction, and
 * get() resolves each once and passes the values to newInstance. newInstance forwards them
 * unchanged to the InstructorBioStateMachine constructor, so callers holding ready values can call
 * it directly.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.account.ClassRepository;
import com.caldano.gritty.util.DispatcherProvider;

public final class ReserveRepositoryFactory implements dagger.internal.Factory<InstructorBioStateMachine> {
    /**
     * Yields the DispatcherProvider, the first constructor argument.
     */
    private final javax.inject.Provider<DispatcherProvider> repositoryProvider;

    /**
     * Yields the ClassRepository, the second constructor argument.
     */
    private final javax.inject.Provider<ClassRepository> apiProvider;

    /**
     * Yields the InstructorBioStateCallback, which newInstance receives under the name
     * stateMachine.
     */
    private final javax.inject.Provider<InstructorBioStateCallback> helperProvider;

    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    public ReserveRepositoryFactory(javax.inject.Provider<DispatcherProvider> repositoryProvider, javax.inject.Provider<ClassRepository> apiProvider, javax.inject.Provider<InstructorBioStateCallback> helperProvider,
                                    javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Returns a new factory on each call.
     */
    public static ReserveRepositoryFactory create(javax.inject.Provider<DispatcherProvider> repositoryProvider, javax.inject.Provider<ClassRepository> apiProvider, javax.inject.Provider<InstructorBioStateCallback> helperProvider,
                                                  javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new ReserveRepositoryFactory(repositoryProvider, apiProvider, helperProvider, scopeProvider);
    }

    public static InstructorBioStateMachine newInstance(DispatcherProvider dispatcherProvider, ClassRepository classRepository, InstructorBioStateCallback stateMachine,
                                                        kotlinx.coroutines.CoroutineScope _scope) {
        // Argument order is dispatcher, repository, callback, scope, the same order in which get()
        // resolves its providers.
        return new InstructorBioStateMachine(dispatcherProvider, classRepository, stateMachine, _scope);
    }

    public InstructorBioStateMachine get() {
        // Builds a new machine on each call; nothing is cached here.
        return newInstance(this.repositoryProvider.get(), this.apiProvider.get(), this.helperProvider.get(), this.scopeProvider.get());
    }
}
