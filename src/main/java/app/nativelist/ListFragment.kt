/*
 * Shows a paged, searchable list whose source url, layout kind, title and id come from the
 * arguments that newInstance stores and onCreate reads back. When the view is created, the
 * fragment styles its views, builds the RecyclerView adapter and wires the filter bar and search
 * field. It then observes the view model's LiveData for colors, translations, loading and filter
 * state. Every search goes through searchList, which asks the view model for a paging stream for
 * the url and query and submits each PagingData to the adapter. Sort and filter results from the
 * parent fragment manager empty the adapter and search again, and item clicks are forwarded to the
 * host activity when it is a MainFragmentActivity.
 */
package app.nativelist

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.ListFragmentBinding
import app.util.ColorParser.parse as parseColor
import app.util.FontUtils.applyTypeface as applyFont
import app.util.ViewStyler.setTextColor as setTextColors
import app.util.ViewStyler.tintImages as setImageTints
import at.intros.api.commons.NetworkUtils
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.ListExpandedModel
import com.zenredor.App
import com.zenredor.R
import com.zenredor.data.model.Translation
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.filter.SearchAndFilterView
import common.DetailHost
import kotlinx.coroutines.launch
import theme.ColorScheme
import utils.applyTint
import utils.setTintColor

class ListFragment : BaseFragment(), DetailHost {
    private lateinit var binding: ListFragmentBinding

    /**
     * Copied from arguments in onCreate; url is passed unchanged to every view-model fetch, so a
     * missing argument reaches the view model as null.
     */
    private var url: String? = null
    private var layout: String? = null
    private var name: String? = null
    /**
     * Stays 0 when no id was given, and onRefresh skips screen tracking in that case.
     */
    private var listId: Long = 0L

    private val viewModel: NativeListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
        layout = arguments?.getString("layout")
        name = arguments?.getString("name")
        // getLong already yields 0 for an absent key, so the elvis only covers a null arguments
        // bundle.
        listId = arguments?.getLong("id") ?: 0L
        // Registered in onCreate with the fragment as lifecycle owner, so results arrive only
        // while the fragment is started, by which time onCreateView has set binding.
        setupFragmentResultListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = ListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupViews runs first so the adapter already exists when later observers look it up by
     * casting recyclerView.adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        binding.setupClickListeners()
        // Starts the first, unfiltered search and the list load once every listener is in place.
        observeListState()
    }

    override fun onDestroyView() {
        // The loading animation started in startLoadingAnimation is cleared here so it does not
        // outlive the view.
        binding.loadingIndicator.clearAnimation()
        super.onDestroyView()
    }

    /**
     * Screen views are tracked only for a real list id; an id of 0 records nothing.
     */
    override fun onRefresh() {
        listId.takeIf { it != 0L }?.let { id ->
            viewModel.trackScreenView(id)
        }
    }

    override fun onDestroy() {
        // Clears the view model's list when the fragment itself is destroyed, not on every view
        // teardown.
        viewModel.clearNativeList()
        super.onDestroy()
    }

    /**
     * run makes binding the receiver, so the extension helpers can be called directly;
     * bindFilterState at the end shows the current summary before any LiveData emits.
     */
    private fun setupViews() = binding.run {
        applyFonts()
        startLoadingAnimation()
        setupRecyclerView()
        setupFilterView()
        setupSearchField()
        bindFilterState()
    }

    /**
     * Every observer uses viewLifecycleOwner, so all are removed in onDestroyView and added again
     * when the view is recreated.
     */
    private fun observeViewModel() = viewModel.run {
        // Colors
        getContainerLiveData().observe(viewLifecycleOwner) { config ->
            binding.bindColors(config?.colors)
        }

        // Translations
        getDictionaryLiveData().observe(viewLifecycleOwner) { translation ->
            applyTranslations(translation!!)
        }

        // Loading state
        getLoadingLiveData().observe(viewLifecycleOwner) { isLoading ->
            binding.progressOverlay.visibility = if (isLoading!!) View.VISIBLE else View.GONE
        }

        // Sort/Filter state changes
        getFiltersLiveData().observe(viewLifecycleOwner) { binding.bindFilterState() }
        // Both sources refresh the summary because it reads the list count and the sort option
        // together.
        getNativeListLiveData().observe(viewLifecycleOwner) { binding.bindFilterState() }
        // A null value counts as disabled.
        getCallbackLiveData().observe(viewLifecycleOwner) { enabled -> binding.updateFilterView(enabled == true) }
    }

    private fun ListFragmentBinding.applyFonts() {
        applyFont(App.Companion.getInstance().headingTypeface, emptyListTitle)
        applyFont(App.Companion.getInstance().bodyTypeface, emptyListDescription)
    }

    /**
     * Each color is parsed separately from the scheme; the adapter gets its colors only when it is
     * a ListAdapter.
     */
    private fun ListFragmentBinding.bindColors(colors: ColorScheme?) {
        recyclerView.setBackgroundColor(parseColor(colors?.backgroundColor))
        emptyListContainer.setBackgroundColor(parseColor(colors?.surfaceColor))
        headerContainer.setBackgroundColor(parseColor(colors?.surfaceColor))
        setTextColors(parseColor(colors?.primaryColor), cancelButton, emptyListTitle)
        emptyListDescription.setTextColor(parseColor(colors?.secondaryColor))
        setImageTints(parseColor(colors?.primaryColor), backButton, headerIcon)
        setImageTints(parseColor(colors?.iconColor), emptyListImage)
        searchField.apply {
            setHintTextColor(parseColor(colors?.searchTextColor))
            setTextColor(parseColor(colors?.searchTextColor))
            setTintColor(parseColor(colors?.accentColor))
            hint = buildSearchHint(parseColor(colors?.searchTextColor))
        }
        (recyclerView.adapter as? ListAdapter)?.setColors(
            parseColor(colors?.accentColor),
            parseColor(colors?.searchTextColor),
            parseColor(colors?.backgroundColor),
            parseColor(colors?.titleColor),
            parseColor(colors?.subtitleColor),
            parseColor(colors?.dividerColor)
        )
        searchAndFilterView.applyThemeColors(parseColor(colors?.surfaceColor), parseColor(colors?.primaryColor))
        // Uses current connectivity, so a color update resets the filter button state until the
        // callback LiveData emits again.
        updateFilterView(NetworkUtils.isNetworkAvailable(context))
    }

    private fun ListFragmentBinding.setupClickListeners() {
        backButton.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        cancelButton.setOnClickListener { clearSearch() }
        clearSearchButton.setOnClickListener { clearSearch() }
    }

    /**
     * The animation is stopped in onDestroyView.
     */
    private fun ListFragmentBinding.startLoadingAnimation() {
        loadingIndicator.apply {
            visibility = View.VISIBLE
            startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_loading_progress_bar))
        }
    }

    private fun ListFragmentBinding.setupRecyclerView() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            // Translations are captured once, when the adapter is built, and are null if the
            // dictionary has not emitted yet.
            val listAdapter = ListAdapter(
                translations = viewModel.getDictionaryLiveData().value,
                isExhibitorList = isExhibitorList(),
                isSimpleList = isSimpleList(),
                onAdLoaded = { adLocation: AdLocation -> viewModel.fetchBannerAd(adLocation) },
                onAdClick = { bannerAdd: BannerAdInfo -> viewModel.saveBannerAd(bannerAdd) },
                onThingClick = ::openThingProfile,
                onSessionClick = ::openSessionDetails,
                onUrlClick = ::openUrl,
                onUserClick = ::onItemClicked
            )
            // The progress bar shows while either a refresh or an append is loading.
            listAdapter.addLoadStateListener { loadState ->
                progressBar.visibility = if (loadState.refresh is LoadState.Loading ||
                    loadState.append is LoadState.Loading) View.VISIBLE else View.GONE

                // Null when the adapter is not a ListAdapter, for example before the assignment
                // below, and null keeps the list visible.
                val itemCount = (adapter as? ListAdapter)?.itemCount
                // The list hides only when it has zero items and no refresh is running; for
                // example, a finished refresh with 0 items sets it to GONE.
                visibility = if (itemCount == null || itemCount != 0 ||
                    loadState.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                // Here visibility is the RecyclerView's own property; the empty state appears only
                // when the list is hidden and all three load states are NotLoading, so an Error
                // keeps it hidden.
                emptyListContainer.visibility = if (visibility == View.GONE &&
                    loadState.append is LoadState.NotLoading &&
                    loadState.prepend is LoadState.NotLoading &&
                    loadState.refresh is LoadState.NotLoading) View.VISIBLE else View.GONE
            }
            adapter = listAdapter
        }
    }

    private fun ListFragmentBinding.setupFilterView() {
        searchAndFilterView.apply {
            setFilterType(SearchAndFilterView.FilterType.LISTS)
            setSearchAndFilterListener(object : SearchAndFilterView.SearchAndFilterListener {
                override fun onSearchOpened() {}
                // Clearing filters resets the list, clearing or cancelling search runs an
                // unfiltered search, and sort opens the results screen.
                override fun onFiltersCleared() = onFilterReset()
                override fun onSearch(searchQuery: String?) = searchList(searchQuery)
                override fun onFilterClicked() = openFilter()
                override fun onSearchCleared() = resetSearch()
                override fun onSearchCancelled() = resetSearch()
                override fun onSortClicked() = openListResults()
            })
        }
    }

    private fun ListFragmentBinding.setupSearchField() {
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Deleting text while below the minimum query length searches with what remains
                if (s != null && s.length < 3 && after < count) {
                    // Here s is the text before the edit, and count characters are being replaced
                    // by after characters. When the old text is 1 or 2 characters long and
                    // shrinks, the search runs once the edit is done, on the text left in the
                    // field. For example, deleting the "a" of "ab" searches "b".
                    searchField.post { searchList(searchField.text.toString()) }
                }
            }
            // Every change that leaves 3 or more characters searches at once; for example, typing
            // "c" after "ab" searches "abc".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length >= 3) {
                        searchList(s.toString())
                    }
                    // The clear button is shown whenever the field has any text.
                    clearSearchButton.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // The text is centered while unfocused, and the cancel button is shown only while the
        // field has focus.
        searchField.setOnFocusChangeListener { _, hasFocus ->
            searchField.gravity = if (hasFocus) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
            cancelButton.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every call observes a fresh LiveData from fetchNativeList for this url and query; a null
     * query fetches without a search term.
     */
    private fun searchList(query: String? = null) {
        viewModel.fetchNativeList(url, query).observe(viewLifecycleOwner) { pagingData ->
            if (pagingData != null) {
                // submitData suspends, so it runs in a coroutine on the fragment's lifecycleScope.
                lifecycleScope.launch {
                    (binding.recyclerView.adapter as? ListAdapter)?.submitData(pagingData)
                }
            }
        }
    }

    /**
     * Order matters: the filter observer first, then the initial search, then loading the list by
     * id.
     */
    private fun observeListState() {
        viewModel.updateFilter(url).observe(viewLifecycleOwner) { binding.bindFilterState() }
        searchList()
        viewModel.loadNativeList(listId)
    }

    /**
     * These navigation helpers do nothing when the host is not a MainFragmentActivity.
     */
    private fun onItemClicked(user: ListExpandedModel.ListExpandedUser) =
        (activity as? MainFragmentActivity)?.openUserProfile(user.id)

    private fun openSessionDetails(eventId: String) =
        (activity as? MainFragmentActivity)?.openSessionDetails(eventId)

    private fun openThingProfile(thingId: Long) =
        (activity as? MainFragmentActivity)?.openThingProfile(thingId)

    private fun openUrl(url: String, title: String) =
        (activity as? MainFragmentActivity)?.openWebPage(url = url, title = title)

    /**
     * Passes the view model's current sort option along with the list id.
     */
    private fun openListResults() {
        (activity as? MainFragmentActivity)?.openListResults(listId, viewModel.sortOption)
    }

    private fun openFilter() {
        (activity as? MainFragmentActivity)?.openFilter(viewModel.isItemAvailable(url))
    }

    /**
     * Clearing "abcd" triggers no watcher search: the old length 4 skips the deletion case and the
     * empty result is under 3, so searchList below runs the only search.
     */
    private fun clearSearch() {
        binding.searchField.text.clear()
        searchList()
    }

    /**
     * Hides the keyboard and runs an unfiltered search, while the text stays in the field.
     */
    private fun resetSearch() {
        hideKeyboard()
        searchList()
    }

    /**
     * The view model's list is cleared before the new search starts.
     */
    private fun onFilterReset() {
        viewModel.clearNativeList()
        searchList()
    }

    private fun applyTranslations(translation: Translation) {
        binding.run {
            emptyListDescription.text = translation.getEmptyFilterScreenDescriptionText()
            cancelButton.text = translation.utilCancel
            emptyListTitle.text = translation.getEmptyFilterScreenTitleText()
        }
    }

    private fun ListFragmentBinding.bindFilterState() {
        searchAndFilterView.setFilterSummary(viewModel.getNativeListCount(), viewModel.sortOption)
    }

    /**
     * The filter text and icon use the primary color when enabled and the secondary color when
     * disabled; if colors have not loaded, only the enabled flag changes.
     */
    private fun ListFragmentBinding.updateFilterView(isSearchOrFilterEnabled: Boolean) {
        searchAndFilterView.apply {
            viewModel.getContainerLiveData().value?.colors?.let {
                setFilterTextAndIconColor(
                    if (isSearchOrFilterEnabled) {
                        parseColor(it.primaryColor)
                    } else {
                        parseColor(it.secondaryColor)
                    }
                )
            }
            setIsFilterButtonEnabled(isSearchOrFilterEnabled)
        }
    }

    private fun setupFragmentResultListeners() {
        registerSortListener()
        registerFilterListener()
    }

    /**
     * Only a true flag acts; the adapter is emptied before searching again so rows from the old
     * sort are not shown.
     */
    private fun registerSortListener() {
        parentFragmentManager.setFragmentResultListener(
            "DO_LIST_SORT_REQUEST_KEY",
            this@ListFragment
        ) { _, result ->
            if (result.getBoolean("DO_LIST_SORT_BUNDLE_KEY")) {
                lifecycleScope.launch {
                    (binding.recyclerView.adapter as? ListAdapter)?.submitData(PagingData.empty())
                    searchList()
                }
            }
        }
    }

    /**
     * Handled the same way as sorting, under the filter request key.
     */
    private fun registerFilterListener() {
        parentFragmentManager.setFragmentResultListener(
            "DO_LIST_FILTER_REQUEST_KEY",
            this@ListFragment
        ) { _, result ->
            if (result.getBoolean("DO_LIST_FILTER_BUNDLE_KEY")) {
                lifecycleScope.launch {
                    (binding.recyclerView.adapter as? ListAdapter)?.submitData(PagingData.empty())
                    searchList()
                }
            }
        }
    }

    /**
     * Builds the hint as an icon, the search placeholder, a space and the list name, falling back
     * to the attendee list title; without a context or drawable, the hint is a single space.
     */
    private fun ListFragmentBinding.buildSearchHint(color: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(" ")
            context?.let { context ->
                ContextCompat.getDrawable(context, R.drawable.ico_search)?.let { drawable ->
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.applyTint(color, factor = 0.3f)
                    // When this runs, the builder holds only the leading space, so the span from
                    // length - 1 to length puts the icon over that space.
                    setSpan(ImageSpan(drawable), length - 1, length, 0)
                    append(viewModel.getDictionaryLiveData().value?.getSearchPlaceholder() ?: "")
                        .append(" ")
                        .append(name ?: viewModel.getDictionaryLiveData().value?.getAttendeeListTitle() ?: "")
                }
            }
        }
    }

    /**
     * The match ignores case, and a null layout gives false.
     */
    private fun isExhibitorList() = layout?.equals("exhibitor_list", ignoreCase = true) == true
    /**
     * An exhibitor layout counts as simple too, so it sets both adapter flags.
     */
    private fun isSimpleList() = layout?.equals("exhibitor_list", ignoreCase = true) == true ||
        layout?.equals("attendee_list", ignoreCase = true) == true ||
        layout?.equals("product_list", ignoreCase = true) == true

    companion object {
        /**
         * Stores each value under the key that onCreate reads back.
         */
        fun newInstance(url: String?, layout: String?, name: String?, id: Long) = ListFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putString("layout", layout)
                putString("name", name)
                putLong("id", id)
            }
        }
    }
}
