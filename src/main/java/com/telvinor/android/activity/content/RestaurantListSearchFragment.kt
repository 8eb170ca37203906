/*
 * Shows restaurant search results from a view model and holds them back while the fragment is
 * hidden. Each non-null result list from the activity-scoped RestaurantsSearchViewModel is cached,
 * and it reaches the adapter only while the fragment is unlocked. Hiding the fragment locks it and
 * resets filters. Showing it unlocks after a short delay, and unlocking displays whatever was
 * cached. A tapped result goes to RestaurantListActivity for selection. Injection in onCreate must
 * come before viewModel is first read, because the lazy delegate uses factory.
 */
package com.telvinor.android.activity.content

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.Dataset
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel
import com.telvinor.android.databinding.RestaurantListSearchBinding
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.favorite.FavoriteRepository
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.animation.recyclerview.adapter.SlideInBottomAnimationAdapter
import com.telvinor.android.ui.util.LockableLayoutManager
import com.telvinor.restaurantlistui.RestaurantSearchAdapter
import javax.inject.Inject

class RestaurantListSearchFragment : Fragment() {

    companion object {
        /**
         * How long, in milliseconds, the fragment stays locked after it becomes visible.
         */
        private const val UNLOCK_DELAY_MS = 300L
    }

    lateinit var binding: RestaurantListSearchBinding
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    private lateinit var restaurantSearchAdapter: RestaurantSearchAdapter

    /**
     * Scoped to the activity, so every request made through this activity gets the same instance;
     * resolved lazily so that factory is already injected.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity(), factory).get(RestaurantsSearchViewModel::class.java) }
    /**
     * Last non-null result list, kept so that unlocking can show results that arrived while
     * locked.
     */
    private var cache: List<RestaurantListCard.Restaurant>? = null
    private val handler = Handler()

    // While locked, search results are only cached; unlocking shows the cached results
    @set:Synchronized
    private var locked: Boolean = true
        set(value) {
            // Only a real change acts, so setting the same value twice does nothing. For example,
            // with five cached restaurants, going from true to false calls showRestaurants once
            // with those five.
            if (field != value) {
                field = value
                val cache = cache
                if (!value && cache != null) showRestaurants(cache)
            }
        }

    @Inject
    lateinit var factory: ViewModelInjectionFactory
    @Inject
    lateinit var favoriteRepository: FavoriteRepository
    @Inject
    lateinit var configRepository: ConfigRepository

    var onItemSelectedListener: (() -> Unit)? = null
    var onResetClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RestaurantListSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupAdapter()
        setupResetButton()
        subscribeRestaurants()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            locked = true
            viewModel.resetFilters()
        } else {
            // Results cached during these 300 ms appear only when the posted unlock runs.
            handler.postDelayed({ locked = false }, UNLOCK_DELAY_MS)
            binding.searchList.scrollToPosition(0)
        }

        (activity?.application as? Dataset)?.let { dataset ->
            viewModel.orderMode = dataset.orderMode
        }
    }

    private fun setupAdapter() {
        binding.searchList.layoutManager = LockableLayoutManager(requireContext()).apply {
            scrollUpOnChange = true
        }

        // The click lambda ignores its first argument. It notifies the listener and dismisses the
        // keyboard before selection, and the cast throws ClassCastException if the host is not
        // RestaurantListActivity.
        restaurantSearchAdapter = RestaurantSearchAdapter { _, clickedItem ->
            onItemSelectedListener?.invoke()
            requireActivity().dismissKeyboard()
            (activity as RestaurantListActivity).apply {
                selectRestaurant(clickedItem.id)
            }
        }

        binding.searchList.adapter = SlideInBottomAnimationAdapter(restaurantSearchAdapter)

        // A pool is used only if it was set before the view was created; otherwise the list keeps
        // its own pool.
        recycledViewPool?.let { binding.searchList.setRecycledViewPool(it) }
    }

    private fun setupResetButton() {
        binding.noResult.onButtonClickListener = {
            onResetClickListener?.invoke()
            viewModel.resetFilters()
        }
    }

    private fun subscribeRestaurants() {
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { restaurants ->
            restaurants?.let {
                cache = it
                // While locked the list is only cached, and the locked setter shows it on unlock.
                if (!locked) showRestaurants(it)
            }
        })
    }

    private fun showRestaurants(restaurants: List<RestaurantListCard.Restaurant>) {
        restaurantSearchAdapter.submitList(restaurants)
        // An empty list shows the no-result view, whose button resets filters.
        binding.noResult.visibility = if (restaurants.isEmpty()) View.VISIBLE else View.GONE
    }

}
