/*
 * Builds the sort and filter screens of the open list in code, each inside the scrolling column
 * that optionsColumn makes. Both screens get the app-wide FilterUseCase and FilterRepository
 * through the Hilt entry point. A choice is first stored in those objects. A fragment result with
 * a fixed request key then goes to the parent fragment manager, and only after that is the screen
 * popped. Neither screen keeps state of its own: what starts checked is read back from the
 * repository or use case each time the view is made.
 */
package app.nativelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.filter.ListColumn
import app.filters.FilterRepository
import app.filters.FilterUseCase
import com.zenredor.R
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Gives these fragments the singleton filter objects from the application's Hilt component,
 * fetched with EntryPointAccessors.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ListOptionsEntryPoint {
    fun filterUseCase(): FilterUseCase
    fun filterRepository(): FilterRepository
}

/** The sorts the open list offers (MainFragmentActivity.openListResults); a tap chooses one and goes back to the list. */
class ListSortFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = EntryPointAccessors.fromApplication(requireContext(), ListOptionsEntryPoint::class.java)
        // The column is already inside its ScrollView, which is what this method returns at its
        // end.
        val column = optionsColumn(this)
        val current = options.filterRepository().getSortOption()
        options.filterUseCase().sortOptions.forEach { option ->
            column.addView(RadioButton(context).apply {
                text = option.name
                // A sort is checked only when both key and direction match the stored one, so each
                // direction of one key shows as its own choice.
                isChecked = option.key == current.key && option.direction == current.direction
                setOnClickListener {
                    options.filterRepository().updateSortOption(option)
                    // The choice is stored before the result is posted; the Boolean in the bundle
                    // only marks that something changed.
                    parentFragmentManager.setFragmentResult("DO_LIST_SORT_REQUEST_KEY", bundleOf("DO_LIST_SORT_BUNDLE_KEY" to true))
                    parentFragmentManager.popBackStack()
                }
            })
        }
        // Returns the ScrollView that optionsColumn wrapped the column in, not the column itself.
        return column.parent as View
    }
}

/** The filter columns of the open list with their values (MainFragmentActivity.openFilter); apply narrows the list. */
class ListFilterFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val filters = EntryPointAccessors.fromApplication(requireContext(), ListOptionsEntryPoint::class.java).filterUseCase()
        val column = optionsColumn(this)
        // With no stored filters, nothing starts checked.
        val chosen = filters.getFilters().orEmpty()
        // Each offered column is paired with its own checkboxes so that apply can rebuild every
        // column from them; a header TextView goes above each group of boxes.
        val boxes = filters.offered.map { offered ->
            column.addView(TextView(context).apply { text = offered.name })
            offered to offered.values.map { value ->
                CheckBox(context).apply {
                    text = value
                    // A value starts checked when a stored filter with the same key already
                    // contains it.
                    isChecked = chosen.any { it.key == offered.key && value in it.values }
                    column.addView(this)
                }
            }
        }
        column.addView(Button(context).apply {
            setText(R.string.list_filter_apply)
            setOnClickListener {
                // Every offered column is written back, even with no box checked, so unchecking
                // all of a column stores it with an empty values list. Values come from the
                // checkbox text, so they are the offered strings as shown.
                filters.setFilters(boxes.map { (offered, values) ->
                    ListColumn(offered.key, offered.name, values.filter { it.isChecked }.map { it.text.toString() })
                })
                parentFragmentManager.setFragmentResult("DO_LIST_FILTER_REQUEST_KEY", bundleOf("DO_LIST_FILTER_BUNDLE_KEY" to true))
                parentFragmentManager.popBackStack()
            }
        })
        return column.parent as View
    }
}

/** A white scrolling column to put the options in; it takes the taps meant for the list under it. */
private fun optionsColumn(fragment: BaseFragment) = LinearLayout(fragment.context).apply {
    orientation = LinearLayout.VERTICAL
    // The padding of 48 is in raw pixels, not dp.
    setPadding(48, 48, 48, 48)
    // The ScrollView is made here and the column added to it; callers reach it through the
    // column's parent.
    ScrollView(fragment.context).also {
        it.setBackgroundColor(0xFFFFFFFF.toInt())
        it.isClickable = true
    }.addView(this)
}
