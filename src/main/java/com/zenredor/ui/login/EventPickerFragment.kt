/*
 * Shows one button per event of the user and reports the tap to LoginActivity. It shares
 * LoginViewModel with the activity. Events arrive through the view model's events LiveData after
 * loadEvents. A tap sets the current event in the view model, then posts the "event-picker"
 * fragment result with "successful-login" true.
 */
package com.zenredor.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.util.ViewStyler
import com.zenredor.R

/**
 * Lists the user's events; the one tapped becomes the current event and LoginActivity, told
 * through the "event-picker" result, opens the main screen.
 */
class EventPickerFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment sees the same login state as the other login
     * screens.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_event_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.event_list)
        // Tied to the view lifecycle, so a rebuilt view does not keep stale observers. Each
        // emission clears the list first, so a reload replaces the buttons rather than adding to
        // them.
        viewModel.events.observe(viewLifecycleOwner) { events ->
            list.removeAllViews()
            for (event in events) {
                list.addView(Button(requireContext()).apply {
                    text = event.name
                    ViewStyler.stylePrimaryButton(this)
                    setOnClickListener {
                        // The event is chosen before the result is sent, so it is already current
                        // when the activity reacts.
                        viewModel.chooseEvent(event)
                        // Posted on the activity's fragment manager, where LoginActivity listens
                        // for this key.
                        requireActivity().supportFragmentManager.setFragmentResult("event-picker", bundleOf("successful-login" to true))
                    }
                })
            }
        }
        // Called after the observer is attached, and again on each view creation, so every showing
        // fetches a fresh list.
        viewModel.loadEvents()
    }
}
