/*
 * Runs the settings screen. It shows login or logout controls according to the Firebase auth state
 * and keeps notification, sound, home filter and video autoplay choices in Prefs. It opens the
 * terms and policy pages from app config observed on the view model. The location switch drives a
 * chain of steps: onLocationsToggleOn checks permissions, shows an explanation dialog, launches
 * the shared permission launcher, and its callback leads to startTrackingGeofences. Turning the
 * switch off calls stopTrackingGeofences. Geofence registration needs geofenceRequest, which is
 * loaded asynchronously when the view is created; while it is still null, turning the switch on
 * registers nothing.
 */
package digital.wmt.mobile.android.iowahawkeyes.settings

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentSettingsBinding
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as the auth listener, so onAuthStateChanged is the single place where the
 * account section switches layouts.
 */
class SettingsFragment : BaseFragment(), FirebaseAuth.AuthStateListener {

    private lateinit var binding: FragmentSettingsBinding
    /**
     * Supplies the appConfig LiveData that fills appConfig, and refreshes notification channels
     * when the notifications switch changes.
     */
    private val vmSettings: SettingsViewModel by viewModels()
    private lateinit var auth: FirebaseAuth
    /**
     * Runs the ConfigRepository calls off the main thread, both when loading the geofence request
     * and when unsubscribing from geo pushes.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * Stays null until the view model's LiveData emits, and the terms and policy click handlers do
     * nothing while it is null.
     */
    private var appConfig: AppConfig? = null
    /**
     * One launcher serves both the fine and the background requests; its callback tells them apart
     * by which permission key appears in the result.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var geofencingClient: GeofencingClient
    /**
     * Stays null if no application context was available when the view was created;
     * startTrackingGeofences and stopTrackingGeofences then skip the geofencing client entirely.
     */
    private var geofencePendingIntent: PendingIntent? = null
    /**
     * Written from an IO coroutine in loadGeofenceRequest and read on the main thread in
     * startTrackingGeofences.
     */
    var geofenceRequest: GeofencingRequest? = null

    companion object {
        val TAG: String = SettingsFragment::class.java.name
    }

    /**
     * Reads the shared auth field to choose the layout, then refreshes the "logged in as" label
     * separately, because a logged-in user may have no display name.
     */
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        if (auth.currentUser != null) {
            displayLoggedInUI()
        } else {
            displayLoggedOutUI()
        }
        updateLoggedInAs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so that auth exists before onCreateView registers the listener and before the
        // first callback reads currentUser.
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        (activity as AppCompatActivity?)?.supportActionBar?.title =
            getString(R.string.settings)

        // Firebase calls the listener once right after it is registered, which sets the first
        // logged-in or logged-out layout. It is removed in onDestroyView.
        auth.addAuthStateListener(this)

        // init geofencing
        activity?.applicationContext?.let {
            geofencingClient = LocationServices.getGeofencingClient(it)
            geofencePendingIntent = Utils.getGeofencePendingIntent(it)
        }
        // Starts a fresh background load of the geofence request each time a view is created.
        loadGeofenceRequest()

        // UI of location on/off button
        val locationEnabled = Prefs.isLocationEnabled(context)
        // Sets the saved state before the listener is attached, so restoring the switch does not
        // start the permission flow.
        binding.btnLocation.isChecked = locationEnabled
        // Saves the new value first. If permission is later refused,
        // showDisabledPermissionsExplanation unchecks the switch, which calls this listener again
        // with false, saves false and stops tracking.
        binding.btnLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.setLocationEnabled(isChecked, context)
            if (isChecked) {
                onLocationsToggleOn()
            } else {
                onLocationsToggleOff()
            }
        }

        // The result map holds only the permissions that were requested. A fine request goes on to
        // the background dialog when granted, and a background request starts geofencing when
        // granted. Any refusal shows the explanation and turns the switch off.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), ActivityResultCallback { result ->
                if (result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val fineLocationGranted =
                        result.get(Manifest.permission.ACCESS_FINE_LOCATION) == true
                    if (fineLocationGranted) {
                        requestBgLocationPermission()
                    } else {
                        showDisabledPermissionsExplanation()
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    result.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) { // background access is requested after fine access was granted
                    // This branch is only reachable from requestBgLocationPermission, which asks
                    // for the background permission alone once fine access is held.
                    val bgLocationGranted =
                        result.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == true
                    if (bgLocationGranted) {
                        onLocationPermissionsGranted()
                    } else {
                        showDisabledPermissionsExplanation()
                    }
                }
            }
        )

        // Observes with viewLifecycleOwner, so updates stop when this view is destroyed.
        this.observeTermsPolicyLinks()

        this.updateHomeFilterPrefDisplay()

        this.updateVideoAutoplayPrefDisplay()

        // Both switches are set before their listeners are attached further down, so the initial
        // values are neither saved again nor reported to Analytics.
        binding.btnNotifications.isChecked = Prefs.getNotifications(activity)

        binding.btnSoundPrefs.isChecked = Prefs.getSoundPrefs(activity)

        // Account
        binding.btnLogin.setOnClickListener {
            showLoginDialog()
        }

        binding.btnSignup.setOnClickListener {
            showSignupDialog()
        }

        binding.btnLogout.setOnClickListener {
            // Signing out makes Firebase call onAuthStateChanged, which shows the logged-out
            // layout; this handler only shows the toast.
            auth.signOut()
            Toast.makeText(context, R.string.success_logout, Toast.LENGTH_LONG).show()
        }

        // Viewing preferences - My and top
        binding.btnHomeSettings.setOnClickListener {
            showHomeFilterOptionsDialog()
        }

        binding.btnVideoSettings.setOnClickListener {
            showVideoAutoplayOptionsDialog()
        }

        // Notifications
        binding.btnNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.setNotifications(isChecked, activity)
            Analytics.setNotifications(isChecked, context)
            // Runs after the preference is saved, so the channel update sees the new value.
            vmSettings.updateNotificationChannels()
        }

        binding.btnSoundPrefs.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.setSoundPrefs(isChecked, activity)
        }

        // Tap links to terms or privacy policy.
        binding.btnTerms.setOnClickListener {
            appConfig?.terms_of_use_url?.let {
                // Only navigates when a terms URL is present; the observer hides this button when
                // it is absent.
                val action = SettingsFragmentDirections.actionSettingsFragmentToWebViewFragment(
                    it, null, -1L, null
                )
                findNavController().navigate(action)
            }
        }

        binding.btnPolicy.setOnClickListener {
            appConfig?.privacy_policy_url?.let {
                val action = SettingsFragmentDirections.actionSettingsFragmentToWebViewFragment(
                    it, null, -1L, null
                )
                findNavController().navigate(action)
            }
        }

        binding.btnMyTeams.setOnClickListener {
            // Opens the team selection screen, where the teams used by the "my teams" home filter
            // are chosen.
            val action = SettingsFragmentDirections.actionSettingsFragmentToSportsFragment()
            findNavController().navigate(action)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Logs the screen view on every resume, including returns from the login, signup, web view
        // and teams screens.
        Analytics.screenOpened(Analytics.SCREEN_SETTINGS, context)
    }

    private fun loadGeofenceRequest() {
        context?.let { c ->
            ioScope.launch {
                val configRepo = ConfigRepository(c)
                // The repository is created with the fragment's context captured before launch;
                // the result is assigned from the background thread.
                geofenceRequest = configRepo.getGeofenceRequest()
            }
        }
    }

    /**
     * Fine access missing leads to the fine-permission dialog. Fine access without background
     * access leads to the background dialog. With both held, tracking starts at once.
     */
    private fun onLocationsToggleOn() {
        if (hasFineLocationPermission()) {
            if (hasBgLocationPermission()) {
                onLocationPermissionsGranted()
            } else {
                requestBgLocationPermission()
            }
        } else {
            requestFineLocationPermission()
        }
    }

    private fun onLocationsToggleOff() {
        stopTrackingGeofences()
    }

    private fun hasFineLocationPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Before Android Q there is no separate background permission, so fine access alone is enough
     * and this returns true.
     */
    private fun hasBgLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val result = ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            return result == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    /**
     * Explains the need for location before the system prompt. Cancel goes to
     * showDisabledPermissionsExplanation, which turns the switch back off.
     */
    private fun requestFineLocationPermission() {
        val desc = getString(R.string.location_access_desc)
        val guide = getString(R.string.location_access_guide1)
        val locationAlertDialog = AlertDialog.Builder(
            requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert
        ).setTitle(getString(R.string.location_aware))
            .setMessage(desc + guide).setPositiveButton(
                "OK",
            ) { _: DialogInterface, _: Int ->
                val permissions = mutableListOf<String>()
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                requestPermissionLauncher.launch(
                    permissions.toTypedArray()
                )
            }.setNegativeButton("Cancel") { _: DialogInterface, _: Int ->
                showDisabledPermissionsExplanation()
            }.create()

        locationAlertDialog.show()
    }

    private fun requestBgLocationPermission() {
        val permissions = mutableListOf<String>()
        // On versions before Q the list stays empty, so no dialog is shown and tracking starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        if (permissions.isNotEmpty()) {
            val desc = getString(R.string.location_access_desc)
            val guide = getString(R.string.location_access_guide2)
            val locationAlertDialog = AlertDialog.Builder(
                requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert
            ).setTitle(getString(R.string.location_aware))
                .setMessage(desc + guide).setPositiveButton(
                    "OK",
                ) { _: DialogInterface, _: Int ->
                    requestPermissionLauncher.launch(
                        permissions.toTypedArray(),
                    )
                }.setNegativeButton("Cancel") { _: DialogInterface, _: Int ->
                    showDisabledPermissionsExplanation()
                }.create()

            locationAlertDialog.show()
        } else {
            onLocationPermissionsGranted()
        }
    }

    private fun onLocationPermissionsGranted() {
        // init geofencing
        startTrackingGeofences()
    }

    /**
     * Unchecking the switch here triggers its listener, which saves false and removes geofences.
     * Any exception while building the Snackbar is printed and swallowed.
     */
    private fun showDisabledPermissionsExplanation() {
        try {
            val sb = StringBuilder()
            sb.append(getString(R.string.app_name))
                .append("  needs location access to provide location-based features")
            Snackbar.make(
                binding.settingsRootView, sb.toString(), Snackbar.LENGTH_LONG
            ).show()
            binding.btnLocation.isChecked = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lint check is suppressed because both permissions are checked at runtime just below.
     */
    @SuppressLint("MissingPermission")
    private fun startTrackingGeofences() {
        try {
            if (hasFineLocationPermission() && hasBgLocationPermission()) {
                val geoReq = geofenceRequest
                val geoPending = geofencePendingIntent
                // Copies both fields into locals so they are null-checked once. If the request has
                // not finished loading, nothing is registered, no message appears and the switch
                // stays on.
                if (geoReq != null && geoPending != null) {
                    geofencingClient.addGeofences(
                        geoReq, geoPending
                    ).addOnSuccessListener {
                        Log.d("Geofences", "Started tracking geofences in settings")
                    }.addOnFailureListener {
                        Log.e("Geofences", "Failed to start tracking geofences in settings")
                        it.printStackTrace()
                        // Play services reports GEOFENCE_NOT_AVAILABLE when the geofence service
                        // cannot run, for example when device location is off. The switch is
                        // turned off and the user is offered the system location settings.
                        if (it is ApiException && it.statusCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                            binding.btnLocation.isChecked = false
                            showEnableLocationForDevice()
                        }
                    }
                }
            } else {
                showDisabledPermissionsExplanation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unsubscribing from geo pushes runs on the IO scope, while removing geofences runs through
     * the client at the same time; neither waits for the other.
     */
    private fun stopTrackingGeofences() {
        context?.let { c ->
            ioScope.launch {
                val configRepo = ConfigRepository(c)
                configRepo.unsubscribeFromGeoPushes()
            }
        }
        geofencePendingIntent?.let {
            // Removes every geofence registered with this pending intent, the same one passed to
            // addGeofences.
            geofencingClient.removeGeofences(
                it
            ).addOnSuccessListener {
                Log.d("Geofences", "Removed geofences in settings")
            }.addOnFailureListener {
                Log.e("Geofences", "Failed to remove geofences in settings")
                it.printStackTrace()
            }
        }
    }

    /**
     * Offers the system location settings screen; if no activity can handle that intent, the
     * exception is printed.
     */
    private fun showEnableLocationForDevice() {
        val desc = "Location settings are disabled. Please enable it to use location-based features."
        val locationAlertDialog = AlertDialog.Builder(
            requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert
        ).setTitle(getString(R.string.location_aware))
            .setMessage(desc).setPositiveButton(
                "Open Settings",
            ) { _: DialogInterface, _: Int ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.setNegativeButton("Cancel") { _: DialogInterface, _: Int ->
                showDisabledPermissionsExplanation()
            }.create()
        locationAlertDialog.show()
    }

    /**
     * Dividers 0 and 1 go with the login and signup rows, and dividers 2 and 3 with the logout
     * row; displayLoggedOutUI sets the opposite pattern.
     */
    private fun displayLoggedInUI() {
        binding.divider0.visibility = View.GONE
        binding.divider1.visibility = View.GONE
        binding.divider2.visibility = View.VISIBLE
        binding.divider3.visibility = View.VISIBLE

        binding.btnLogin.visibility = View.GONE
        binding.btnSignup.visibility = View.GONE
        binding.btnLogout.visibility = View.VISIBLE
    }

    /**
     * Mirrors displayLoggedInUI, so every view it touches gets an explicit state whichever way
     * auth changes.
     */
    private fun displayLoggedOutUI() {
        binding.divider0.visibility = View.VISIBLE
        binding.divider1.visibility = View.VISIBLE
        binding.divider2.visibility = View.GONE
        binding.divider3.visibility = View.GONE

        binding.btnLogin.visibility = View.VISIBLE
        binding.btnSignup.visibility = View.VISIBLE
        binding.btnLogout.visibility = View.GONE
    }

    /**
     * Touches the binding only while the fragment is attached. A user without a display name gets
     * no label even when logged in.
     */
    private fun updateLoggedInAs() {
        if (isAdded()) {
            val displayName = auth.currentUser?.displayName
            if (displayName != null) {
                binding.tvLoggedInAs.text = getString(R.string.logged_in_as, displayName)
                binding.tvLoggedInAs.visibility = View.VISIBLE
            } else {
                binding.tvLoggedInAs.visibility = View.GONE
            }
        }
    }

    private fun showLoginDialog() {
        val action = SettingsFragmentDirections.actionSettingsFragmentToLoginFragment()
        findNavController().navigate(action)
    }

    private fun showSignupDialog() {
        val action = SettingsFragmentDirections.actionSettingsFragmentToSignUpFragment()
        findNavController().navigate(action)
    }

    private fun subscribeToChannel() {
        // Does nothing when config has not arrived or has no default topic.
        appConfig?.default_topic?.let {
            Utils.subscribeToChannel(it)
        }
    }

    private fun unsubscribeFromChannel() {
        // Does nothing when config has not arrived or has no default topic, matching
        // subscribeToChannel.
        appConfig?.default_topic?.let {
            Utils.unsubscribeFromChannel(it)
        }
    }

    /**
     * Each emission replaces the cached config and shows each link and its divider only when that
     * URL is non-null; a null config hides all four.
     */
    private fun observeTermsPolicyLinks() {
        vmSettings.appConfig.observe(viewLifecycleOwner, Observer { config ->
            appConfig = config
            binding.btnTerms.visibility = if (config?.terms_of_use_url != null) View.VISIBLE else View.GONE
            binding.dividerTerms.visibility = if (config?.terms_of_use_url != null) View.VISIBLE else View.GONE
            binding.btnPolicy.visibility = if (config?.privacy_policy_url != null) View.VISIBLE else View.GONE
            binding.dividerPolicy.visibility = if (config?.privacy_policy_url != null) View.VISIBLE else View.GONE
        })
    }

    /**
     * The stored value 1 shows the "my teams and top" text; 0 and any other value show "my teams
     * only".
     */
    fun updateHomeFilterPrefDisplay() {
        binding.tvHomeSetting.text = when (Prefs.getHomeFilter(activity)) {
            1 -> getString(R.string.my_teams_top)
            0 -> getString(R.string.my_teams_only)
            else -> getString(R.string.my_teams_only)
        }
    }

    /**
     * Same mapping as the home filter: 1 means Wi-Fi and mobile, and anything else is shown as
     * Wi-Fi only.
     */
    fun updateVideoAutoplayPrefDisplay() {
        binding.tvVideoSetting.text = when (Prefs.getVideoAutoplay(activity)) {
            1 -> getString(R.string.wifi_mobile)
            0 -> getString(R.string.wifi_only)
            else -> getString(R.string.wifi_only)
        }
    }

    /**
     * Item order must match the stored values: index 0 is "my teams only" and index 1 is "my teams
     * and top".
     */
    private fun showHomeFilterOptionsDialog() {
        context?.let { c ->
            val items = arrayOf(getString(R.string.my_teams_only), getString(R.string.my_teams_top))

            val adapter = ArrayAdapter(
                c, android.R.layout.simple_list_item_1, items
            )

            AlertDialog.Builder(c).setNegativeButton(
                R.string.cancel
            ) { _: DialogInterface, _: Int ->
                // do nothing
            }.setAdapter(adapter) { _: DialogInterface, which: Int ->
                val selected = if (which != 0 && which == 1) 1 else 0
                // The selected expression reduces to which == 1, so tapping item 1 stores 1 and
                // tapping item 0 stores 0. The label is refreshed right after.
                Prefs.setHomeFilter(selected, c)
                updateHomeFilterPrefDisplay()
            }.show()
        }
    }

    /**
     * Item order must match the stored values: index 0 is Wi-Fi only and index 1 is Wi-Fi and
     * mobile.
     */
    private fun showVideoAutoplayOptionsDialog() {
        context?.let { c ->
            val items = arrayOf(getString(R.string.wifi_only), getString(R.string.wifi_mobile))

            val adapter = ArrayAdapter(
                c, android.R.layout.simple_list_item_1, items
            )

            AlertDialog.Builder(c).setNegativeButton(
                R.string.cancel
            ) { _: DialogInterface, _: Int ->
                // do nothing
            }.setAdapter(adapter) { dialog: DialogInterface, which: Int ->
                val selected = if (which != 0 && which == 1) 1 else 0
                // The selected expression reduces to which == 1, so tapping item 1 stores 1 and
                // tapping item 0 stores 0. The label is then read back from Prefs and shown.
                Prefs.setVideoAutoplay(selected, c)
                updateVideoAutoplayPrefDisplay()
            }.show()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView, so each view has the listener once and
        // none is left on a destroyed view.
        auth.removeAuthStateListener(this)
        super.onDestroyView()
    }

}
