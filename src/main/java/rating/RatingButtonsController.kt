/*
 * Drives a session's rating panel. The constructor fills the texts from the translation and wires
 * each label to report its index. bind shows the panel only for attended sessions. setColors
 * paints the panel and stores the button and highlight colours that later taps read.
 */
package rating

import android.view.View
import android.widget.TextView
import app.binding.InnerLayoutBinding
import at.intros.api.models.EventProgramItem
import com.zenredor.data.model.Translation

/**
 * The session's three rating choices (0, 1, 2). They show for a session the user attends; the chosen
 * one is marked in the highlight colour and handed to onRatingSelected.
 */
class RatingButtonsController(
    private val binding: InnerLayoutBinding,
    translation: Translation?,
    private val onRatingSelected: (Int) -> Unit,
) {
    private val labels: List<TextView> = listOf(binding.firstRatingLabel, binding.secondRatingLabel, binding.thirdRatingLabel)
    private var buttonColor = 0
    private var highlightColor = 0

    init {
        binding.ratingTitle.text = translation?.sessionRatingTitle
        binding.ratingHint.text = translation?.sessionRatingHint
        binding.firstRatingLabel.text = translation?.sessionRatingGood
        binding.secondRatingLabel.text = translation?.sessionRatingOk
        binding.thirdRatingLabel.text = translation?.sessionRatingBad
        // The list index is the rating passed on: the first label gives 0, the third gives 2.
        labels.forEachIndexed { rating, label ->
            label.setOnClickListener {
                // Resets all three labels before highlighting the tapped one, so at most one stays
                // marked; before setColors both colours are 0.
                labels.forEach { it.setBackgroundColor(buttonColor) }
                label.setBackgroundColor(highlightColor)
                onRatingSelected(rating)
            }
        }
    }

    fun bind(item: EventProgramItem) {
        binding.root.visibility = if (item.isAttending) View.VISIBLE else View.GONE
    }

    fun setColors(
        buttonColor: Int,
        buttonTextColor: Int,
        backgroundColor: Int,
        dividerColor: Int,
        highlightColor: Int,
        primaryColor: Int,
        secondaryColor: Int,
    ) {
        // Kept in fields because the click handlers read them at tap time; calling setColors again
        // paints every label with buttonColor, clearing the mark.
        this.buttonColor = buttonColor
        this.highlightColor = highlightColor
        binding.root.setBackgroundColor(backgroundColor)
        labels.forEach {
            it.setBackgroundColor(buttonColor)
            it.setTextColor(buttonTextColor)
        }
        binding.ratingTitle.setTextColor(primaryColor)
        binding.ratingHint.setTextColor(secondaryColor)
    }
}
