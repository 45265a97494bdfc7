/*
 * A two-state search and filter bar: one page shows the search, filter and sort controls, the
 * other an input field with clear and cancel buttons, and searchSwitcher moves between them.
 * Construction inflates the layout, binds the child views, sets translated labels and attaches
 * listeners. Every user action is forwarded to a single SearchAndFilterListener, which may be
 * null. applyThemeColors stores the accent in filterColor, which later tints the hint icon and
 * filter badge, and setFilterType picks the hint text. setFilterCount and setFilterSummary choose
 * whether the filter switcher or the sort text is shown.
 */
package com.zenredor.ui.main.menu.filter;

import app.util.DrawableStyler;
import app.util.ViewStyler;
import app.util.PopupLayoutHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;

import at.intros.api.models.SortOption;

import com.zenredor.App;
import com.zenredor.R;

public class SearchAndFilterView
        extends ViewSwitcher
        implements TextView.OnEditorActionListener {

    /**
     * Accent colour, 0 until applyThemeColors runs; the badge and hint tints use whatever value
     * was stored last.
     */
    private int filterColor = 0;
    private EditText searchInput;
    private FrameLayout filterContainer;
    private FrameLayout filterButton;
    private TextView searchButton;
    private TextView cancelButton;
    private TextView sortByText;
    private TextView filterLabel;
    private TextView clearFiltersButton;
    private TextView filterCountBadge;
    private View topBackground;
    private View bottomBackground;
    private ImageView sortIcon;
    private ImageButton searchClearButton;
    private ViewSwitcher searchSwitcher;
    private ViewSwitcher filterSwitcher;
    /**
     * Defaults to EVENTS, so typed text is forwarded even before setFilterType is called.
     */
    private FilterType filterType = FilterType.EVENTS;
    /**
     * Every callback checks this for null, so the view works with no listener set.
     */
    private SearchAndFilterListener listener;

    public SearchAndFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    /**
     * Receives every user action from the bar; onSearch can come from typing, from the keyboard
     * search action or from clearSearch.
     */
    public interface SearchAndFilterListener {
        void onSearchOpened();

        void onFiltersCleared();

        void onSearch(String text);

        void onSortClicked();

        void onSearchCleared();

        void onSearchCancelled();

        void onFilterClicked();
    }

    /**
     * Declaration order matters: notifyTextChanged compares ordinals, so reordering these
     * constants changes which types forward typed text.
     */
    public enum FilterType {
        LISTS,
        EVENTS,
        SCHEDULE
    }

    private class SearchTextWatcher implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before, int count){

            // Searches fire only from the third character on: typing "ab" sends nothing, while
            // "abc" calls onSearch("abc"); deleting back below three characters sends no empty
            // search.
            if (s.length() >= 3) {
                this.notifyTextChanged(s.toString());
            }

            // The clear button follows the text on every change, including setText("") from cancel
            // and clear, which hides it.
            SearchAndFilterView.getSearchClearButton(SearchAndFilterView.this).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void afterTextChanged(Editable s) {}

        // Typed text is only forwarded while searching events or the schedule
        private void notifyTextChanged(String text) {
            // For example, LISTS has ordinal 0 and returns here, while SCHEDULE has ordinal 2 and
            // reaches onSearch.
            int option = SearchAndFilterView.getFilterType(SearchAndFilterView.this).ordinal();
            if (option != 1 && option != 2) {
                return;
            }
            if (SearchAndFilterView.getListener(SearchAndFilterView.this) != null) {
                SearchAndFilterView.getListener(SearchAndFilterView.this).onSearch(text);
            }

        }
    }

    static ImageButton getSearchClearButton(SearchAndFilterView searchAndFilterView) {
        return searchAndFilterView.searchClearButton;
    }

    static FilterType getFilterType(SearchAndFilterView searchAndFilterView) {
        return searchAndFilterView.filterType;
    }

    static SearchAndFilterListener getListener(SearchAndFilterView searchAndFilterView) {
        return searchAndFilterView.listener;
    }

    /**
     * Every id must exist in the inflated layout, because the click listeners below are set
     * without null checks.
     */
    private void bindViews(View v) {
        this.filterContainer = v.findViewById(R.id.searchAndFilter_container);

        this.topBackground = v.findViewById(R.id.searchAndFilterTop_accentBackground);
        this.bottomBackground = v.findViewById(R.id.searchAndFilterBottom_accentBackground);

        this.searchButton = v.findViewById(R.id.searchAndFilter_searchButton);
        this.cancelButton = v.findViewById(R.id.searchAndFilter_cancelButton);
        this.filterLabel = v.findViewById(R.id.searchAndFilter_filterText);
        this.searchInput = v.findViewById(R.id.searchAndFilter_input);
        this.searchSwitcher = v.findViewById(R.id.searchSwitcher);
        this.searchClearButton = v.findViewById(R.id.searchAndFilter_searchClearButton);

        this.filterCountBadge = v.findViewById(R.id.filter_count);
        this.filterSwitcher = v.findViewById(R.id.filterSwitcher);
        this.clearFiltersButton = v.findViewById(R.id.searchAndFilter_clearFiltersButton);
        this.sortByText = v.findViewById(R.id.sortByText);
        this.sortIcon = v.findViewById(R.id.sortIcon);

        // The handler that opens search sits on the search container rather than on the
        // searchButton text view, and this local variable shadows that field.
        final View searchButton = v.findViewById(R.id.searchAndFilter_searchContainer);
        this.filterButton = v.findViewById(R.id.searchAndFilter_filterContainer);

        final View sortButton = v.findViewById(R.id.searchAndFilter_sortContainer);

        searchButton.setOnClickListener(v1 -> onSearchClick(v1));
        this.searchClearButton.setOnClickListener(v1 -> onSearchClearClick(v1));
        this.cancelButton.setOnClickListener(v1 -> onCancelClick(v1));

        this.filterButton.setOnClickListener(v1 -> onFilterClick(v1));
        sortButton.setOnClickListener(v1 -> onSortClick(v1));
        this.clearFiltersButton.setOnClickListener(v1 -> onClearFiltersClick(v1));
    }

    private void updateSearchHint() {
        SpannableStringBuilder hint = new SpannableStringBuilder();
        // The leading space is a placeholder that the ImageSpan below covers with the magnifier;
        // the span runs over length-1 to length, which is 0 to 1 here.
        hint.append(" ");

        @DrawableRes int magRes = R.drawable.ic_magnifier_24px;
        // mutate() gives this drawable its own state, so tinting it does not change other users of
        // the same resource; the bounds are set because ImageSpan draws using them.
        Drawable searchLens = getContext().getDrawable(magRes).mutate();
        searchLens.setBounds(0, 0,
                searchLens.getIntrinsicWidth(), searchLens.getIntrinsicHeight());

        // The lens is tinted from filterColor, so its colour follows the last applyThemeColors
        // call.
        PopupLayoutHelper.tintBlended(searchLens, this.filterColor, Color.WHITE, 0.3F);

        hint.setSpan(new ImageSpan(searchLens), hint.length() - 1, hint.length(), 0);
        hint.append(" ");

        // Each FilterType picks its own translated text, so for EVENTS the hint is the lens, a
        // space, then scheduleSearchHint.
        switch (this.filterType) {
            case LISTS:
                hint.append(App.Companion.getInstance().getConfig().getTranslation().listFiltersSearchHintGeneric);
                break;
            case EVENTS:
                hint.append(App.Companion.getInstance().getConfig().getTranslation().scheduleSearchHint);
                break;
            case SCHEDULE:
                hint.append(App.Companion.getInstance().getConfig().getTranslation().scheduleMyScheduleSearchHint);
                break;
        }

        this.searchInput.setHint(hint);
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's views as its children, so
        // bindViews can find them on this.
        View.inflate(this.getContext(), R.layout.view_filter_list, this);

        this.bindViews(this);

        // No search hint is set during construction; it appears only once setFilterType or
        // applyThemeColors calls updateSearchHint.
        this.filterLabel.setText(App.Companion.getInstance().getConfig().getTranslation().scheduleButtonFilters);
        this.searchButton.setText(App.Companion.getInstance().getConfig().getTranslation().scheduleButtonSearch);
        this.cancelButton.setText(App.Companion.getInstance().getConfig().getTranslation().utilCancel);

        this.clearFiltersButton.setText(App.Companion.getInstance().getConfig().getTranslation().scheduleClearFilters);
        this.sortByText.setText(App.Companion.getInstance().getConfig().getTranslation().utilSortBy);

        DrawableStyler.applyStyle(App.Companion.getInstance().getHeadingTypeface(), this.filterLabel, this.searchButton,
                this.clearFiltersButton);

        // filterColor is still 0 at this point; applyThemeColors later retints these views with
        // the real accent.
        ViewStyler.setDrawableTint(this.filterColor, sortByText, filterLabel, searchButton);
        ViewStyler.tintImages(this.filterColor, sortIcon);

        // Gaining focus left-aligns the input, and only onCancelClick puts the gravity back to
        // centred.
        this.searchInput.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));

        TextWatcher searchTextWatcher = new SearchTextWatcher();
        this.searchInput.addTextChangedListener(searchTextWatcher);
        // This view handles the keyboard's search action itself through onEditorAction.
        this.searchInput.setOnEditorActionListener(this);
    }

    /**
     * Only notifies the listener; the input text and the badge stay as they are unless the
     * listener changes them.
     */
    private void onClearFiltersClick(View view) {
        this.clearSearch();
    }

    /**
     * Losing focus changes nothing.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            this.searchInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            return;
        }
    }

    private void clearSearch() {
        if (this.listener != null) {
            // Filters are reported cleared before the empty search, so the listener sees the
            // cleared filters first.
            this.listener.onFiltersCleared();
            this.listener.onSearch("");
        }
    }

    private void onFilterClick(View view) {
        if(this.listener != null) {
            this.listener.onFilterClicked();
        }
    }

    private void onCancelClick(View view) {
        // Resets gravity, returns to the control page (child 0) and empties the input; setText("")
        // runs the text watcher, which hides the clear button but sends no search because the
        // length is 0.
        this.searchInput.setGravity(Gravity.CENTER);
        this.searchSwitcher.setDisplayedChild(0);
        this.searchInput.setText("");

        if (this.listener != null) {
            this.listener.onSearchCancelled();
        }
    }

    private void onSearchClick(View view) {
        // Child 1 is the input page; focus is requested before showSoftInput because the keyboard
        // is shown for a focused view, and gaining focus also left-aligns the text.
        this.searchSwitcher.setDisplayedChild(1);
        this.searchInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.searchInput, InputMethodManager.SHOW_IMPLICIT);

        if (this.listener != null) {
            this.listener.onSearchOpened();
        }
    }

    private void onSearchClearClick(View view) {
        // setText("") reaches the watcher but not onSearch, so the listener learns of the clear
        // only through onSearchCleared.
        this.searchInput.setText("");

        if (this.listener != null) {
            this.listener.onSearchCleared();
        }
    }

    private void onSortClick(View view) {
        if(this.listener != null) {
            this.listener.onSortClicked();
        }
    }

    public String getSearchText() {
        return this.searchInput.getText().toString();
    }

    /**
     * Unlike typing, the keyboard search action sends the full text whatever its length or filter
     * type; returning true consumes the action, and any other action returns false for default
     * handling.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (this.listener != null) {
                this.listener.onSearch(v.getText().toString());
            }
            return true;
        }
        return false;
    }

    public void setFilterTextAndIconColor(int color) {
        ViewStyler.setTextColor(color, this.filterLabel);
        // Index 0 of the relative compound drawables is the start drawable, so filterLabel must
        // have one set; its colour filter is replaced with the given colour in SRC_IN mode.
        this.filterLabel.getCompoundDrawablesRelative()[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setFilterType(FilterType type) {
        this.filterType = type;
        this.updateSearchHint();
    }

    public void setIsFilterButtonEnabled(Boolean enabled) {
        this.filterButton.setEnabled(enabled);
    }

    public void setSearchAndFilterListener(SearchAndFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the filter switcher and hides the sort text; a count of 0 hides the badge, any other
     * count shows it, so 3 shows "3", and the switcher stays on child 0 either way.
     */
    public void setFilterCount(int activeFilterCount) {
        if (activeFilterCount == 0) {
            this.filterCountBadge.setVisibility(View.GONE);
            this.filterSwitcher.setDisplayedChild(0);

        } else {
            String text = ""+activeFilterCount;
            this.filterCountBadge.setText(text);
            this.filterCountBadge.setVisibility(View.VISIBLE);
            ViewStyler.setBackgroundTint(this.filterColor, this.filterCountBadge);

            this.filterSwitcher.setDisplayedChild(0);
        }

        this.sortByText.setVisibility(View.GONE);
        this.sortIcon.setVisibility(View.GONE);

        this.filterSwitcher.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of setFilterCount for lists with sorting: the filter switcher is hidden, the
     * sort text is shown, and a non-zero count moves the hidden switcher to child 1.
     */
    public void setFilterSummary(int filterCount, SortOption sortOption) {
        if (filterCount == 0) {
            this.filterCountBadge.setVisibility(View.GONE);
            this.filterSwitcher.setDisplayedChild(0);

        } else {
            String text = ""+filterCount;
            this.filterCountBadge.setText(text);
            this.filterCountBadge.setVisibility(View.VISIBLE);
            ViewStyler.setBackgroundTint(this.filterColor, this.filterCountBadge);

            this.filterSwitcher.setDisplayedChild(1);
        }

        this.sortByText.setVisibility(View.VISIBLE);
        this.sortIcon.setVisibility(View.VISIBLE);

        this.filterSwitcher.setVisibility(View.GONE);

        // For example, setFilterSummary(2, null) shows the badge "2" and the sort text utilSortBy
        // followed by ": Name"; with a sort option, that option's name follows the colon instead.
        String sortText = "";
        if(sortOption != null) {
            sortText = App.Companion.getInstance().getConfig().getTranslation().utilSortBy+": " + sortOption.getName();
        } else {
            sortText = App.Companion.getInstance().getConfig().getTranslation().utilSortBy+": " + "Name";
        }

        this.sortByText.setText(sortText);
    }

    public void applyThemeColors(int background, int accent) {
        // Stored first so that updateSearchHint at the end, and later badge tints, use this
        // accent.
        this.filterColor = accent;

        this.searchSwitcher.setBackgroundColor(background);

        this.topBackground.setBackgroundColor(accent);
        this.bottomBackground.setBackgroundColor(accent);

        ViewStyler.setDrawableTint(accent, sortByText, filterLabel, searchButton, clearFiltersButton);
        ViewStyler.setTextColor(accent, searchButton, clearFiltersButton, cancelButton, sortByText);
        ViewStyler.tintImages(accent, sortIcon, searchClearButton);
        ViewStyler.setBackgroundTint(accent, filterCountBadge);

        PopupLayoutHelper.tintCursor(searchInput, accent);
        PopupLayoutHelper.tintSelection(searchInput, accent, Color.WHITE, 0.15F);

        this.searchInput.setTextColor(accent);

        // The badge text takes the background colour, set against the badge's accent tint.
        this.filterCountBadge.setTextColor(background);

        // The container background must be a LayerDrawable, or this cast throws
        // ClassCastException.
        ViewStyler.colorLayers(background, accent, (LayerDrawable) this.filterContainer.getBackground());

        // Rebuilt last because the lens tint reads the filterColor set above.
        this.updateSearchHint();
    }
}
