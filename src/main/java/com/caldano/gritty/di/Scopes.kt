package com.caldano.gritty.di

import javax.inject.Qualifier
import javax.inject.Scope

/**
 * One instance per activity: its subcomponent, and the fragments' subcomponents nested in it, share the
 * binding (the activity's LifecycleBoundRelay is the fragments' MessageSource<LabeledBase>).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

/**
 * One instance per fragment: the fragment, its state machine and the child dialogs nested in it share the
 * binding (a relay one side sends on and the other receives from).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope

/**
 * The activity's own Lifecycle and CoroutineScope (ActivityModule); the unqualified ones are the
 * fragment's (AppModule), bound in the fragment subcomponents nested under the activity.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForActivity

/**
 * A child fragment's own CoroutineScope, bound in a subcomponent nested under its parent fragment's,
 * where the unqualified one is the parent's.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForChildFragment

/**
 * The OkHttpClient.Builder that carries AuthInterceptor (the signed-in member's token); the unqualified
 * builder has none.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
