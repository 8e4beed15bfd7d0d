/*
 * Builds the Dagger application component, injects the application with it, then watches activity
 * and fragment lifecycles so each one is injected as it is created or attached. Control runs from
 * init to onActivityCreated, then to inject, then to FragmentCallbacks on the activity's support
 * fragment manager, and from each injected fragment to ChildFragmentCallbacks on its child
 * manager. init has to run before the first activity is created, since activities created earlier
 * never reach these callbacks.
 */
package com.caldano.gritty.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.di.component.DaggerAppComponent
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

object AppInjector {
    init {
        Logger.logCreate()
    }

    fun init(app: GrittyApplication) {
        DaggerAppComponent.builder().application(app).build().inject(app)
        // Each call of init adds another set of callbacks, so a second call would inject every
        // later activity twice.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            init {
                Logger.logCreate()
            }

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                Logger.logDebug()
                // This callback is dispatched from within the activity's own onCreate, so injected
                // fields are set by the time super.onCreate returns.
                inject(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                Logger.logDebug()
            }

            override fun onActivityResumed(activity: Activity) {
                Logger.logDebug()
            }

            override fun onActivityPaused(activity: Activity) {
                Logger.logDebug()
            }

            override fun onActivityStopped(activity: Activity) {
                Logger.logDebug()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Logger.logDebug()
            }

            override fun onActivityDestroyed(activity: Activity) {
                Logger.logDebug()
            }
        })
    }

    fun inject(activity: Activity) {
        Logger.logDebug()
        // Activities that are neither Injectable nor HasAndroidInjector are skipped and get no fragment callbacks.
        if (activity is Injectable || activity is HasAndroidInjector) {
            // AndroidInjection.inject takes its injector from the Application and throws if the
            // Application does not implement HasAndroidInjector.
            AndroidInjection.inject(activity)

            // Register this FragmentManagerCallbacks so we make all new Fragments injected
            if (activity is AppCompatActivity) {
                // Non-recursive registration reports only this manager's own fragments; nested
                // fragments are handled by the child callbacks.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(), false)
            }
        }
    }

    class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        init {
            Logger.logCreate()
        }

        override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            Logger.logDebug()
            // Fragments that are neither Injectable nor HasAndroidInjector are not injected and get no child
            // callbacks.
            if (fragment is Injectable || fragment is HasAndroidInjector) {
                // AndroidSupportInjection looks for an injector in the parent fragments, then the
                // activity, then the application.
                AndroidSupportInjection.inject(fragment)
                // Recursive, so fragments nested at any depth below this one are reported here:
                // for A holding B holding C, A's callbacks inject both B and C.
                fragment.childFragmentManager.registerFragmentLifecycleCallbacks(ChildFragmentCallbacks(), true)
            }
        }

        class ChildFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
            init {
                Logger.logCreate()
            }

            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                Logger.logDebug()
                // Injectable or HasAndroidInjector, as for the activity's own fragments.
                if (fragment is Injectable || fragment is HasAndroidInjector) {
                    // No further callbacks are registered here, since the parent's recursive
                    // registration already reaches deeper levels.
                    AndroidSupportInjection.inject(fragment)
                }
            }
        }
    }
}
