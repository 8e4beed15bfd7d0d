/*
 * Shows an about screen with a fixed version text, the device's Android release and model, a
 * privacy-policy link and a tracking-settings entry. Once the view exists, it asks the injected
 * state machine to retrieve data. The machine reports back through onStateUpdate, which assigns
 * the observable state property, and each assignment queues rendering on the lifecycle scope. On
 * Success the tenant's privacy-policy text is written into the link view, and that view's click
 * handler later reads the same text back as the URL to open.
 */
package com.caldano.gritty.about

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.locationselect.TrackingSettingsFragment
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.Delegates
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.about.AccountPaymentOptionsState as AboutState

class AboutFragment : ToolbarFragment(), Injectable, StateObserver {

  @Inject
  lateinit var stateMachine: AboutStateMachine
  @Inject
  lateinit var navigator: Navigator
  @Inject
  lateinit var viewEventLogger: ViewEventLogger

  init {
    Logger2.logCreate()
  }

  /**
   * Always true because toolbarVisible is a fixed value, so onViewCreated always wires the
   * toolbar's navigation click to navigateUp.
   */
  override fun showsBackButton(): Boolean = toolbarVisible

  private val toolbarVisible = true

  @get:StringRes
  override val titleResId: Int get() = titleRes

  @StringRes
  private val titleRes = R.string.about


  // Each new state is rendered on the fragment's lifecycle scope.
  private var state: AboutState by Delegates.observable(AboutState.Loading) { property, oldState, newState ->
    Analytics.logInfo { "currentState=${newState}" }
    // Rendering waits until the fragment is at least started, so the requireView calls below run
    // only while the fragment is started or resumed.
    lifecycleScope.launchWhenStarted {
      // Loading only logs, Idle shows the wheel, Success and Empty hide it, and Message shows a
      // snackbar while leaving the wheel as it was.
      when (newState) {
        AboutState.Loading -> {
          Analytics.logInfo {
            AboutInitLogMessage.instance()
          }
        }
        AboutState.Idle -> {
          Analytics.logInfo { AboutLoadingMessage.instance() }
          showLoadingWheel()
        }
        is AboutState.Success -> {
          Analytics.logInfo { AboutSuccessMessage.instance() }
          hideLoadingWheel()
          // The wheel is hidden before the text is set, so the policy text appears with no spinner
          // over it.
          showPrivacyPolicy(newState.account)
        }
        is AboutState.Empty -> {
          Analytics.logInfo { AboutErrorLogMessage.instance() }
          hideLoadingWheel()
        }
        is AboutState.Message -> {
          Analytics.logInfo { AboutMessageLogMessage.instance() }
          showSnackbar(newState.message)
        }
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    Logger2.logDebug()
    return inflater.inflate(R.layout.fragment_about, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger2.logDebug()
    super.onViewCreated(view, savedInstanceState)
    if (showsBackButton()) {
      view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
        Analytics.logInfo { "CLICK: toolbar" }
        navigator.navigateUp()
      }
    }
    // Listeners and static text are set before the retrieve request, so any state that comes back
    // renders onto a view that is already set up.
    setupContent()
    Analytics.logInfo { "stateMachine.submit(AboutAction.Retrieve)" }
    stateMachine.onAction(AboutAction.Retrieve)
  }

  /**
   * The observable delegate fires on every assignment, even when newState equals the current
   * value, so a repeated state renders again. The initial Loading value is never rendered by
   * itself.
   */
  override fun onStateUpdate(newState: AboutState) {
    state = newState
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun showPrivacyPolicy(config: TenantConfig) {
    Logger2.logDebug()
    // The click handler in setupContent reads this text back as the link target, so whatever
    // string arrives here becomes the opened URL.
    requireView().findViewById<MaterialTextView>(ViewIds.privacyPolicy).text = config.privacyPolicy
  }

  private fun hideLoadingWheel() {
    Logger2.logDebug()
    requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).isVisible = false
  }

  private fun setupContent() {
    Logger2.logDebug()
    requireView().findViewById<TextView>(ViewIds.textVersionNumber).apply {
      // The version text comes from fixed literal arguments formatted into the string resource,
      // not from the package metadata.
      text = getString(R.string.version_number, "1.10.0", 152)
    }
    requireView().findViewById<TextView>(ViewIds.textAndroidVersion).apply {
      text = Build.VERSION.RELEASE
    }
    requireView().findViewById<TextView>(ViewIds.textModel).apply {
      text = Build.MODEL
    }
    requireView().findViewById<MaterialTextView>(ViewIds.privacyPolicy).setOnClickListener {
      Analytics.logInfo { "CLICK: privacyPolicy" }
      // Before any Success state, this is whatever text the layout gives the view.
      val url = requireView().findViewById<AppCompatTextView>(ViewIds.privacyPolicy).text.toString()
      val intent = Intent(Intent.ACTION_VIEW)
      // Uri.parse does no validation, so the ACTION_VIEW intent carries the view's text exactly as
      // it is.
      intent.data = Uri.parse(url)
      startActivity(intent)
    }
    requireView().findViewById<MaterialTextView>(ViewIds.trackingSettings).setOnClickListener {
      Analytics.logInfo { "CLICK: navigator.show(TrackingSettingsFragment())" }
      navigator.show(
          TrackingSettingsFragment()
      )
    }
  }

  private fun showLoadingWheel() {
    Logger2.logDebug()
    requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).isVisible = true
  }

  private fun showSnackbar(message: String) {
    Logger2.logDebug { "message=$message" }
    // Unlike the other helpers, this uses the nullable view, so no snackbar is shown if the view
    // is already gone.
    val layout = view?.findViewById<ConstraintLayout>(ViewIds.rootLayout)
    if (layout != null) {
      val snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG)
      snackbar.showSnackbarWithMaxLines()
    }
  }
}
