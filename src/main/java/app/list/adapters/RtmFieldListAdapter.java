/*
 * Lists the label and value fields of Rtm records, drawing both in one highlight colour. Each row
 * is bound by the inner RtmViewHolder, which reads the adapter's highlightColor and rtmId
 * directly. A non-blank value of a website field becomes one clickable span that calls
 * onItemClicked with the field and null. Any other value is shown as plain text with automatic
 * linking. setHighlightColor updates the shared colour and rebinds every row.
 */
package app.list.adapters;

import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Rtm;

import app.binding.RtmItemBinding;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class RtmFieldListAdapter extends RecyclerView.Adapter {
    /**
     * Stays 0 until setHighlightColor is called, and the inner holder reads it on every bind.
     */
    private int highlightColor;
    /**
     * Appended to content descriptions; a null id appears there as the text null.
     */
    private final Long rtmId;
    private final List<Rtm> rtmList;
    /**
     * Takes the tapped Rtm and a second argument, which this adapter always passes as null.
     */
    private final Function2 onItemClicked;

    /**
     * An inner class rather than a static one, so it reads highlightColor and rtmId from the
     * adapter that created it.
     */
    public final class RtmViewHolder extends RecyclerView.ViewHolder {
        private final RtmItemBinding binding;
        private final Function2 onItemClicked;

        public RtmViewHolder(RtmItemBinding rtmItemBinding, Function2 onItemClicked) {
            super(rtmItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(rtmItemBinding, "binding");
            Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
            this.binding = rtmItemBinding;
            this.onItemClicked = onItemClicked;
        }

        /**
         * Plain-value path, where the text view finds links itself and colours them with the
         * highlight colour. The content description set by bindRtm is left as it is.
         */
        private final TextView bindValue(Rtm rtm) {
            TextView textView = binding.value;

            // Linkify web URLs, e-mail addresses and phone numbers
            textView.setAutoLinkMask(7);
            textView.setLinkTextColor(highlightColor);
            textView.setText(rtm.getValue());
            Intrinsics.checkNotNullExpressionValue(textView, "apply(...)");
            return textView;
        }

        /**
         * Colors the whole string and makes all of it one clickable span.
         * The spans are exclusive at both ends, so text inserted at either edge is not covered by the
         * spans.
         */
        private final RtmItemBinding bindLinkedValue(String linkTarget, Rtm rtm) {
            RtmItemBinding rtmItemBinding = binding;

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence) linkTarget);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), 0, linkTarget.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A tap on the span calls onItemClicked with this row's rtm, so the callback decides
            // what to open.
            spannableStringBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "widget");
                    onItemClicked.invoke(rtm, (Object) null);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    Intrinsics.checkNotNullParameter(textPaint, "ds");
                }
            }, 0, linkTarget.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.value.setText(spannableStringBuilder);
            // Replaces the label-based description from bindRtm with one built from the value text
            // and rtmId.
            binding.value.setContentDescription("swipeCardRtmValue" + spannableStringBuilder + rtmId);
            TextView textView = binding.value;
            Intrinsics.checkNotNullExpressionValue(textView, "itemRtmValueTv");
            PopupLayoutHelper.prepareLinkText(textView);
            // Without LinkMovementMethod, the TextView would not pass taps on to the
            // ClickableSpan.
            binding.value.setMovementMethod(LinkMovementMethod.getInstance());
            return rtmItemBinding;
        }

        /**
         * Sets the colour and label first, then picks the value path. For example, a website field
         * with the value " " fails the blank check, so bindValue shows it as plain text.
         */
        public final RtmItemBinding bindRtm(Rtm rtm) {
            Intrinsics.checkNotNullParameter(rtm, "rtm");
            RtmItemBinding rtmItemBinding = binding;
            // On every bind, so a later setHighlightColor reaches rows that already exist.
            ViewStyler.setTextColor(highlightColor, rtmItemBinding.label, rtmItemBinding.value);

            rtmItemBinding.label.setText(rtm.getLabel());
            rtmItemBinding.value.setContentDescription("swipeCardRtmLabel" + rtm.getLabel() + rtmId);
            // Only non-blank website values are shown as a clickable link
            String linkTarget = rtm.getValue();
            if (linkTarget == null || StringsKt.isBlank(linkTarget) || !rtm.isWebsite()) {
                linkTarget = null;
            }
            // bindLinkedValue returns the non-null binding, so bindValue runs only when linkTarget
            // is null.
            if (linkTarget == null || bindLinkedValue(linkTarget, rtm) == null) {
                bindValue(rtm);
            }
            return rtmItemBinding;
        }
    }

    public RtmFieldListAdapter(Long rtmId, List<Rtm> rtmList, Function2 onItemClicked) {
        Intrinsics.checkNotNullParameter(rtmList, "rtmList");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        this.rtmId = rtmId;
        this.rtmList = rtmList;
        this.onItemClicked = onItemClicked;
    }

    /**
     * A null element fails the instanceof check and leaves the row unbound.
     */
    public void bindRtm(RtmViewHolder rtmViewHolder, int i) {
        Intrinsics.checkNotNullParameter(rtmViewHolder, "holder");
        Rtm rtm = (Rtm) this.rtmList.get(i);
        if (!(rtm instanceof Rtm)) {
            rtm = null;
        }
        if (rtm == null) {
            return;
        }
        rtmViewHolder.bindRtm(rtm);
    }

    @Override
    public RtmViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RtmItemBinding inflate = RtmItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new RtmViewHolder(inflate, onItemClicked);
    }

    /**
     * Rebinding every row pushes the new colour into existing holders through bindRtm.
     */
    public final void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f, int i) {
        // onCreateViewHolder only creates RtmViewHolder, so the cast holds.
        bindRtm((RtmViewHolder) f, i);
    }

    @Override
    public int getItemCount() {
        return rtmList.size();
    }
}
