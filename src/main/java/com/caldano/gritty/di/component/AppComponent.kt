/*
 * Root singleton Dagger component that injects the application and combines the support-injection,
 * application and builders modules.
 */
package com.caldano.gritty.di.component

import android.app.Application
import com.caldano.gritty.GrittyApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import com.caldano.gritty.di.factory.ApplicationModule

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, ApplicationModule::class,
  BuildersModule::class])
interface AppComponent {
  fun inject(app: GrittyApplication)

  @Component.Builder
  interface Builder {
    // The instance passed here is bound as Application across the graph, and build throws if it
    // was never set.
    @BindsInstance fun application(application: Application): Builder

    fun build(): AppComponent
  }
}
