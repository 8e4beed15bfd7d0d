/*
 * Activity with a fixed layout that returns Dagger's dispatching injector from androidInjector(),
 * so fragments inside it can be injected. The field must be injected before that call.
 */
package com.caldano.gritty.ui.navigation

import com.caldano.gritty.di.Injectable
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class InjectableActivity(layoutId: Int) : LayoutActivity(layoutId), HasAndroidInjector, Injectable {

    @field:Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

}
