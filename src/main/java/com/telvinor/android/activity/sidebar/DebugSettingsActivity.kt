/*
 * Builds a debug settings screen that writes environment overrides to app preferences and shows
 * diagnostic state. onCreate inflates the binding, injects the factory and configuration, then
 * wires each section. The view model is created lazily from the injected factory, so it must not
 * be touched before injection. Feature URLs reload on every resume, and their loading, error and
 * value LiveData drive the WS picker button and a warning banner. Choosing a WS or BFF URL saves
 * it, logs the user out and restarts the process from the splash screen after a delay, while the
 * stamp card URL and analytics flag are saved without a restart.
 */
package com.telvinor.android.activity.sidebar

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.telvinor.android.LegacyTools
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.Splash
import com.telvinor.android.common.sharedprefs.Prefs
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.core.sidebar.DebugSettingsViewModel
import com.telvinor.android.databinding.ActivityDebugSettingsViewBinding
import com.telvinor.android.ui.activity.ListPickerActivity
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.activity.transitionExitSlideLeftEnterSlideLeft
import com.telvinor.android.ui.activity.transitionExitSlideRightEnterSlideRight
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.android.ui.widget.WarningBanner
import com.telvinor.android.ui.widget.applyTakeawayStyle
import javax.inject.Inject

class DebugSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDebugSettingsViewBinding

    /**
     * Result returned by onBackPressed. RESULT_OK is sent only when this intent carries at least
     * one extra.
     */
    private val resultIntent = Intent()

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Lazy so that factory, which is set by injection in onCreate, is read only on first use.
     * Reading it earlier throws, because factory is lateinit.
     */
    private val viewModel: DebugSettingsViewModel by lazy {
        ViewModelProvider(this, factory)[DebugSettingsViewModel::class.java]
    }

    @Inject
    lateinit var takeawayConfiguration: TakeawayConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugSettingsViewBinding.inflate(layoutInflater)

        // Injection must run before the setup calls below, since they read viewModel and
        // takeawayConfiguration. If featureComponent is null, nothing is injected and the first
        // such read throws.
        TakeawayApplication.featureComponent?.inject(this)

        setContentView(binding.root)
        setSupportActionBar(binding.debugSettingsToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.debugSettingsToolbar.setNavigationOnClickListener {
            finish()
            transitionExitSlideRightEnterSlideRight()
        }

        // The default result is cancelled, so leaving through the toolbar or plain back handling
        // reports no change.
        setResult(Activity.RESULT_CANCELED)

        setupWsUrlPicker()
        setupBffUrlPicker()
        setupStampCardsUrl()
        setupLocalFeatureToggle()
        setupDeeplinkTest()
        setupResetGetFeedbackCampaign()

        setUpBraze()

        // Observers are tied to this activity's lifecycle. LiveData delivers its latest value once
        // they become active, so a load finished before they attach is not missed.
        subscribeFeatureUrls()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the picker or another screen refreshes the list
        // and fires the observers in subscribeFeatureUrls again.
        viewModel.loadFeatureUrls()
    }

    private fun setupDeeplinkTest() {
        with(binding) {
            deeplinkTest.setOnClickListener {
                startActivity(Intent(this@DebugSettingsActivity
                    , DeeplinkTestActivity::class.java))
                transitionExitSlideLeftEnterSlideLeft()
            }
        }
    }

    private fun setupResetGetFeedbackCampaign() {
        with(binding) {
            resetGetFeedbackCampaign.setOnClickListener {
                viewModel.resetGetFeedbackCampaign()
            }
        }
        // Shows a toast only on true. A false result shows nothing.
        viewModel.resetFeedbackSuccess.observe(this) { isSuccess ->
            if (isSuccess) {
                Toast.makeText(this, "GetFeedback Campaign reset", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBackPressed() {
        // extras is null when nothing was put into resultIntent. In that case default back
        // handling keeps the RESULT_CANCELED set in onCreate.
        val extras = resultIntent.extras
        if (extras != null && !extras.isEmpty) {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupWsUrlPicker() {
        with(binding) {
            selectedUrl.text = Prefs.App.selectedBaseUrl.get()
            selectedUrlEditButton.setOnClickListener {
                // If the list has not loaded or the request failed, value is null and the snackbar
                // below is shown instead of the picker.
                viewModel.featureUrls.value?.let { urls ->
                    // An empty preference means the configured default WS URL is in use
                    val selectedWsUrl = Prefs.App.selectedBaseUrl.get().takeIf { it != "" }
                        ?: takeawayConfiguration.webServiceBaseUrl
                    // The preselected index is the first entry whose url equals the current WS
                    // URL. For example, with urls [a, b, c] and b selected it is 1, and it is -1
                    // when none matches.
                    startActivityForResult(
                        ListPickerActivity.starterIntent(
                            this@DebugSettingsActivity,
                            "URL Picker WS: ${takeawayConfiguration.webServiceVersion}, AND: ${Build.VERSION.RELEASE}",
                            urls.map { it.name }.toTypedArray(),
                            null,
                            urls.indexOfFirst { it.url == selectedWsUrl }
                        ),
                        REQUEST_CODE_SELECT_FEATURE_URL
                    )
                    transitionExitSlideLeftEnterSlideLeft()
                } ?: Snackbar.make(binding.root, "Failed to retrieve Feature URLs. Make sure you are connected to Corporate IT Wi-Fi or VPN.", Snackbar.LENGTH_LONG)
                    .applyTakeawayStyle()
                    .show()
            }
            selectedUrlResetButton.setOnClickListener {
                // An empty string clears the override, which the picker above treats as the
                // configured default. The app still restarts.
                selectWsUrl("")
            }
        }
    }

    private fun setupBffUrlPicker() {
        with(binding) {
            selectedBffUrl.text = Prefs.App.selectedBffBaseUrl.get()
            selectedBffUrl.label = null
            selectedBffUrl.link = null
            selectedBffUrlEditButton.setOnClickListener {
                dismissKeyboard()
                // The field is disabled so its text cannot change while the restart is pending.
                // The process is then killed, so it is never re-enabled here.
                selectedBffUrl.isEnabled = false
                selectBffUrl(selectedBffUrl.text)
            }
            selectedBffUrlResetButton.setOnClickListener {
                // Unlike the WS reset, this resets to a fixed BFF base URL rather than clearing
                // the preference.
                selectBffUrl("https://apps-api.example/api/v1/")
            }
        }
    }

    private fun subscribeFeatureUrls() {
        with(binding) {
            // The banner starts hidden and appears only on a request error. A later successful
            // list dismisses it.
            vpnWarning.visibility = View.GONE
            viewModel.featureUrlsIsLoading.observe(this@DebugSettingsActivity) {
                // A null loading value is treated as not loading.
                selectedUrlEditButton.setLoading(it ?: false)
            }
            viewModel.featureUrlsRequestError.observe(this@DebugSettingsActivity) {
                selectedUrlEditButton.setLoading(false)
                vpnWarning.visibility = View.VISIBLE
                vpnWarning.text = "Your device is not connected to VPN or Corporate IT Wi-Fi. " +
                    "It is necessary in order to connect to feature or staging URLs."
                vpnWarning.type = WarningBanner.BannerType.WARNING
                vpnWarning.setPositiveAction("Connect") {
                    connectVpn()
                }
                vpnWarning.show()
            }
            viewModel.featureUrls.observe(this@DebugSettingsActivity) {
                vpnWarning.dismiss()
            }
        }
    }

    private fun setupStampCardsUrl() {
        with(binding) {
            selectedStampCardsUrl.text = Prefs.App.stampCardUrl.get()
            selectedStampCardsUrl.label = "Please activate local feature toggle to see StampCards overview in sidebar"
            selectedStampCardsUrlEditButton.setOnClickListener {
                dismissKeyboard()
                // No restart follows here, unlike the URL pickers, so the field stays disabled
                // until the screen is created again.
                selectedStampCardsUrl.isEnabled = false
                setStampCardUrl(selectedStampCardsUrl.text)
            }
        }
    }

    private fun setupLocalFeatureToggle() {
        with(binding) {
            localFeatureToggle.visibility = View.VISIBLE
            localFeatureToggle.setOnClickListener {
                startActivityForResult(Intent(this@DebugSettingsActivity, LocalFeatureToggleActivity::class.java), 9099)
                transitionExitSlideLeftEnterSlideLeft()
            }
        }
    }

    private fun selectWsUrl(url: String) {
        // The value is saved first, then the toast is shown and the logout and delayed restart
        // begin.
        Prefs.App.selectedBaseUrl.save(url)
        Toast.makeText(this@DebugSettingsActivity, "Restarting with WS URL:\n $url", Toast.LENGTH_LONG).show()
        restartApplication()
    }

    private fun selectBffUrl(url: String) {
        Prefs.App.selectedBffBaseUrl.save(url)
        Toast.makeText(this@DebugSettingsActivity, "Restarting with BFF URL:\n $url", Toast.LENGTH_LONG).show()
        restartApplication()
    }

    private fun setStampCardUrl(url: String) {
        Prefs.App.stampCardUrl.save(url)
        Toast.makeText(this@DebugSettingsActivity, "Stamp Card URL set as: \n $url",
            Toast.LENGTH_LONG).show()
    }

    private fun setUseBrazeAnalytics(useBrazeAnalytics: Boolean) {
        Prefs.App.useBrazeAnalytics.save(useBrazeAnalytics)
        Toast.makeText(this@DebugSettingsActivity, "Use Braze Analytics: $useBrazeAnalytics", Toast.LENGTH_LONG).show()
    }

    private fun restartApplication() {

        // Logout runs immediately. The restart waits DELAY_IN_MILIS, 2000 ms, while the caller's
        // toast is on screen.
        LegacyTools.getInstance().logoutUser(this)

        // After a short delay, restart from the splash screen and kill the current process.
        Handler().postDelayed({
            val i = Intent(this, Splash::class.java)
            // NEW_TASK with CLEAR_TASK starts the splash in a fresh task and removes this task's
            // activities from the back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(i)
            // Killing the process and then exiting the runtime drops all in-memory state of this
            // process, so nothing from the old session carries over into the new start.
            Process.killProcess(Process.myPid())
            Runtime.getRuntime().exit(0)
        }, DELAY_IN_MILIS)
    }

    private fun connectVpn() {
        // Builds an explicit intent for an external VPN app's main activity, with extras asking it
        // to start a named profile and connect automatically.
        val intent = Intent("net.openvpn.openvpn.CONNECT")
        intent.setPackage("net.openvpn.openvpn")
        intent.setClassName("net.openvpn.openvpn", "net.openvpn.unified.MainActivity")
        intent.putExtra("net.openvpn.openvpn.AUTOSTART_PROFILE_NAME", "AS vpn.example")
        intent.putExtra("net.openvpn.openvpn.AUTOCONNECT", true)
        intent.putExtra("net.openvpn.openvpn.APP_SECTION", "AS")

        // resolveActivity returns null when no installed app matches. A toast then replaces
        // startActivity, which would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, "OpenVPN not installed", Toast.LENGTH_LONG).show()
        }
    }

    private fun setUpBraze() {
        // Read once here, and the observer below reuses this same snapshot each time it fires.
        val brazeInformation = viewModel.brazeInformation

        val useBraze = Prefs.App.useBrazeAnalytics.get()
        binding.brazeAnalytics.isChecked = useBraze
        // The listener is attached after isChecked is set, so restoring the saved value neither
        // saves it again nor shows the toast.
        binding.brazeAnalytics.setOnCheckedChangeListener { _, isChecked ->
            setUseBrazeAnalytics(isChecked)
        }
        binding.brazeInformation.text = "Braze Information"
        viewModel.brazeFeaturesEnabled.observe(this) { enabledFeatureFlags ->
            val views = binding.brazeInformationFeatures
            // Cleared on each emission, so repeated values replace the rows instead of appending
            // duplicates.
            views.removeAllViews()
            // Information entries come first as disabled text fields, then one disabled checkbox
            // per feature flag showing its state.
            brazeInformation.forEach {
                val editText = TakeawayEditText(baseContext).apply {
                    label = it.key
                    text = it.value
                    isEnabled = false
                }
                views.addView(editText)
            }
            enabledFeatureFlags.forEach {
                val checkBox = CheckBox(baseContext).apply {
                    text = it.key
                    isChecked = it.value
                    isEnabled = false
                }
                views.addView(checkBox)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A missing data intent skips handling, and a missing
        // picked_index gives -1.
        if (requestCode == REQUEST_CODE_SELECT_FEATURE_URL && data != null) {
            val pickedIndex = data.getIntExtra("picked_index", -1)
            // Observing instead of reading value applies the choice as soon as the list is
            // available, once: the observer then removes itself, so a reload (onResume) does not
            // apply it again. getOrNull ignores -1, meaning no index was returned, and any index
            // out of range.
            viewModel.featureUrls.observe(this, object : Observer<List<DebugSettingsViewModel.FeatureUrl>> {
                override fun onChanged(value: List<DebugSettingsViewModel.FeatureUrl>) {
                    value.getOrNull(pickedIndex)?.let { viewModel.featureUrls.removeObserver(this); selectWsUrl(it.url) }
                }
            })
        }
    }

    companion object {
        /**
         * Delay in milliseconds between logout and the process restart.
         */
        const val DELAY_IN_MILIS = 2000L
        /**
         * Request code for the WS URL picker, matched in onActivityResult.
         */
        const val REQUEST_CODE_SELECT_FEATURE_URL = 8015
    }
}
