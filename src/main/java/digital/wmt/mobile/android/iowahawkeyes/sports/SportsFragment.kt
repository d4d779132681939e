/*
 * Shows the user's selected teams in a list, and switches between that list and an empty-state
 * text each time the view model's selectedSports LiveData emits. Tapping a row toggles that team's
 * notifications. The remove action flips its selection. Both go through the view model, and the
 * resulting list returns through the same observer. The toolbar's add action navigates to the team
 * chooser, and onResume logs a screen-open analytics event.
 */
package digital.wmt.mobile.android.iowahawkeyes.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentSportsBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem

/**
 * Fragment to present the list of selected teams
 */
class SportsFragment : BaseFragment() {

    // ViewBinding for fragment
    private lateinit var binding: FragmentSportsBinding

    // ViewModel with data
    private val vmSports: SportsViewModel by viewModels()

    // Adapter to manage list of sports
    private val adapter = SportsAdapter(::onItemClick, ::onRemove)

    /**
     * Kept so the add item's action view can get a click listener once the menu is inflated; it
     * stays null until onCreateOptionsMenu runs.
     */
    private var addOption: MenuItem? = null

    //
    // Life-cycle routines
    //

    // Fragment is created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never receives onCreateOptionsMenu, so the add action
        // would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSportsBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        binding.toolbar.toolbar.title = getString(R.string.my_teams)

        // List UI
        binding.listSports.layoutManager = LinearLayoutManager(context)
        binding.listSports.adapter = adapter
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // does not leave observers writing to an old binding.
        vmSports.selectedSports.observe(viewLifecycleOwner) { items ->
            if (items.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }

            // An empty list is passed on too, so rows removed earlier are cleared from the
            // adapter.
            adapter.setupData(items)
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.sports_menu, menu)

        addOption = menu.findItem(R.id.action_add)
        // Clicks on an action view bypass onOptionsItemSelected, so the listener is attached here;
        // if the item has no action view, nothing is attached.
        addOption?.actionView?.setOnClickListener {
            openChooseTeamsScreen()
        }
    }

    // Handle option item selected
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reports every item as handled without acting on it.
        return true
    }

    // Fragment become visible
    override fun onResume() {
        super.onResume()

        Analytics.screenOpened(Analytics.SCREEN_TEAMS, context)
    }

    //
    // Take care of UI
    //

    // Show content list
    private fun showContent() {
        binding.listSports.visibility = View.VISIBLE
        binding.tvEmptyText.visibility = View.GONE
    }

    // Show No Content message
    private fun showEmpty() {
        binding.listSports.visibility = View.GONE
        binding.tvEmptyText.visibility = View.VISIBLE
    }

    //
    // User Interaction
    //

    // Toggle item Notification state
    private fun onItemClick(item: SportItem) {
        // The swap runs on the view model's IO scope, so the list only changes after the
        // repository's LiveData emits.
        vmSports.swapNotificationStateFor(item)
    }

    // Remove team from selected category
    private fun onRemove(item: SportItem) {
        // Swapping the selection of a team that is already selected deselects it, which drops it
        // from the selected list shown here.
        vmSports.swapSelectedStateFor(item)
    }

    // Open Choose Teams screen
    private fun openChooseTeamsScreen() {
        // Passes false for fromSplashScreen because this route starts from the sports tab.
        val directions = SportsFragmentDirections.actionTabSportsToTeamsFragment(false)
        findNavController().navigate(directions)
    }
}
