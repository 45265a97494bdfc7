/*
 * Shows a mixed list of section-header strings and LinkRtm links in a RecyclerView.
 * getItemViewType marks strings as type 1 and everything else as type 0, and onCreateViewHolder
 * inflates a header or a link row to match. bindRtm copies the adapter's current background and
 * text colours into the holder before filling it. Link rows tag their root view with the LinkRtm,
 * and the click listener reads that tag to call onItemClicked with the link and its title.
 * setColors is the only way to change the colours, and it forces every row to rebind.
 */
package app.list.adapters;

import app.util.ColorHelper;
import app.util.DrawableStyler;
import app.util.ViewStyler;
import app.util.PopupLayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.LinkRtm;

import com.zenredor.App;

import app.binding.RtmHeaderBinding;
import app.binding.LinkFieldItemBinding;

import java.util.List;

import com.zenredor.R;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RtmListAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Both colours start at 0 until setColors runs. Holders created before that still get the new
     * values on their next bind.
     */
    private int backgroundColor;
    private int textColor;
    public static final int STABILITY;

    /**
     * An untyped list holding String headers and LinkRtm items in display order. Entries of any
     * other type become type-0 rows, and bindRtm skips them.
     */
    private final List rtmList;
    private final Function2 onItemClicked;

    public RtmListAdapter(List rtmList, Function2 onItemClicked) {
        super();
        Intrinsics.checkNotNullParameter(rtmList, "rtmList");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        this.rtmList = rtmList;
        this.onItemClicked = onItemClicked;
    }

    /**
     * notifyDataSetChanged rebinds every row, and that rebind is how existing holders receive the
     * new colours through bindRtm.
     */
    public final void setColors(int backgroundColor, int textColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.rtmList.size();
    }

    // Strings are section headers (type 1), everything else is a link item (type 0)
    @Override
    public int getItemViewType(int position) {
        // A null entry is not a String, so it also becomes a link row, which bindRtm then leaves
        // unbound.
        return this.rtmList.get(position) instanceof String ? 1 : 0;
    }

    @Override
    public RtmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any viewType other than 0 produces a header, which covers the two values getItemViewType
        // returns.
        if (viewType == 0) {
            LinkFieldItemBinding itemBinding = LinkFieldItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
            // The holder starts with the colours passed here; bindRtm hands it the adapter's current
            // ones before each bind.
            return new RtmViewHolder.ItemViewHolder(itemBinding, this.backgroundColor, this.textColor, this.onItemClicked);
        } else {
            RtmHeaderBinding headerBinding = RtmHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(...)");
            return new RtmViewHolder.HeaderViewHolder(headerBinding, this.backgroundColor, this.textColor);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindRtm((RtmViewHolder) holder, position);
    }

    /**
     * Dispatches on the holder's class, then checks the entry's type again. If the two disagree,
     * for instance a string at a position given a link holder, nothing is bound.
     */
    public void bindRtm(RtmViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item;
        if (holder instanceof RtmViewHolder.ItemViewHolder) {
            item = this.rtmList.get(position);
            RtmViewHolder.ItemViewHolder itemHolder = (RtmViewHolder.ItemViewHolder)holder;
            item=item instanceof LinkRtm?item: null;
            if (item != null) {
                // The adapter's current colours, so a setColors after the rows exist recolours them.
                itemHolder.backgroundColor = this.backgroundColor;
                itemHolder.textColor = this.textColor;
                itemHolder.bind((LinkRtm)item);
                // The tag is added after bind and is what handleClick reads, so a row's click
                // reports the link that row last displayed.
                itemHolder.getBinding().getRoot().setTag(R.id.link_rtm, item);
            }
        } else if (holder instanceof RtmViewHolder.HeaderViewHolder) {
            item = this.rtmList.get(position);
            RtmViewHolder.HeaderViewHolder headerHolder = (RtmViewHolder.HeaderViewHolder)holder;
            item=item instanceof String ? (String)item: null;
            if (item != null) {
                headerHolder.backgroundColor = this.backgroundColor;
                headerHolder.textColor = this.textColor;
                headerHolder.bindText((String)item);
            }
        }
    }

    static {
        STABILITY = 8;
    }

    /**
     * The two nested holders call the public constructor with a null marker, which forwards to the
     * private one.
     */
    public abstract static class RtmViewHolder extends RecyclerView.ViewHolder {
        public static final class ItemViewHolder extends RtmViewHolder {
            private final LinkFieldItemBinding binding;
            /**
             * Not final, because bindRtm overwrites both colours before every bind.
             */
            private int backgroundColor;
            private int textColor;
            private final Function2 onItemClicked;

            public ItemViewHolder(LinkFieldItemBinding binding, int backgroundColor, int textColor, Function2 onItemClicked) {
                super(binding.getRoot(), null);
                Intrinsics.checkNotNullParameter(binding, "binding");
                Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textColor = textColor;
                this.onItemClicked = onItemClicked;
                binding.getRoot().setOnClickListener((v) -> {
                    ItemViewHolder.handleClick(ItemViewHolder.this, v);
                });
                // Apply initial tint
                App.Companion app = App.Companion;
                // Typefaces are applied once when the holder is built, not on each bind.
                DrawableStyler.applyStyle(app.getInstance().getHeadingTypeface(), binding.title);
                DrawableStyler.applyStyle(app.getInstance().getBodyTypeface(), binding.linkRtmDescription);
            }

            /**
             * The title is passed exactly as stored on the LinkRtm, so it is null whenever bind
             * fell back to showing the url.
             */
            private static void handleClick(ItemViewHolder holder, View view) {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Object tag = view.getTag(R.id.link_rtm);
                LinkRtm rtm = tag instanceof LinkRtm ? (LinkRtm)tag: null;
                if (rtm != null) {
                    holder.onItemClicked.invoke(rtm, rtm.getTitle());
                }

            }

            public final LinkFieldItemBinding getBinding() {
                return this.binding;
            }

            public final LinkFieldItemBinding bind(LinkRtm rtm) {

                Intrinsics.checkNotNullParameter(rtm, "rtm");

                final LinkFieldItemBinding binding = this.binding;
                // Shows the url when the title is null.
                binding.title.setText(rtm.getTitle() != null ? rtm.getTitle() : rtm.getUrl());
                TextView linkRtmDescription = binding.linkRtmDescription;
                Intrinsics.checkNotNullExpressionValue(linkRtmDescription, "linkRtmDescription");
                PopupLayoutHelper.setTextOrHide(linkRtmDescription, rtm.getDescription());
                // The container background is the current backgroundColor run through
                // ColorHelper.lighten with 0.1, while the title, description and icon all take
                // textColor.
                final int backgroundColorLightened = ColorHelper.lighten(this.backgroundColor, 0.1F);
                ViewStyler.tintBackground(backgroundColorLightened, binding.container);
                ViewStyler.setTextColor(this.textColor, binding.title, binding.linkRtmDescription);
                ViewStyler.tintImages(this.textColor, binding.icon);
                return binding;
            }

            /**
             * Two holders are equal only when their bindings, both colours and their callbacks are
             * all equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ItemViewHolder)) {
                    return false;
                } else {
                    ItemViewHolder that = (ItemViewHolder)other;
                    if (!Intrinsics.areEqual(this.binding, that.binding)) {
                        return false;
                    } else if (this.backgroundColor != that.backgroundColor) {
                        return false;
                    } else if (this.textColor != that.textColor) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.onItemClicked, that.onItemClicked);
                    }
                }
            }

            /**
             * Folds the same four fields with multiplier 31. Because the colours change, a
             * holder's hash changes whenever bindRtm updates them.
             */
            @Override
            public int hashCode() {
                int result = this.binding.hashCode();
                result = result * 31 + Integer.hashCode(this.backgroundColor);
                result = result * 31 + Integer.hashCode(this.textColor);
                result = result * 31 + this.onItemClicked.hashCode();
                return result;
            }

            @Override
            public String toString() {
                LinkFieldItemBinding binding = this.binding;
                int backgroundColor = this.backgroundColor;
                int textColor = this.textColor;
                Function2 onItemClicked = this.onItemClicked;
                return "ThingRtmViewHolderItem(binding=" + binding + ", backgroundColor=" + backgroundColor + ", textColor="
                        + textColor + ", onItemClicked=" + onItemClicked + ")";
            }
        }

        /**
         * Header rows get no click listener, and only their single text view is filled and
         * coloured.
         */
        public static final class HeaderViewHolder extends RtmViewHolder {
            private final RtmHeaderBinding binding;
            private int backgroundColor;
            private int textColor;

            public HeaderViewHolder(RtmHeaderBinding binding, int backgroundColor, int textColor) {
                super(binding.getRoot(), null);
                Intrinsics.checkNotNullParameter(binding, "binding");
                Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textColor = textColor;
                App.Companion app = App.Companion;
                DrawableStyler.applyStyle(app.getInstance().getHeadingTypeface(), binding.text);
            }

            /**
             * Sets the text, then puts textColor on the text and backgroundColor on the same
             * view's background. Unlike link rows, the header background is not lightened.
             */
            public final void bindText(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                binding.text.setText(text);
                // Header colours are reapplied on every bind from the adapter's current ones.
                this.binding.text.setTextColor(this.textColor);
                this.binding.text.setBackgroundColor(this.backgroundColor);
            }

            /**
             * Same comparison as for link holders, minus the callback.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof HeaderViewHolder)) {
                    return false;
                } else {
                    HeaderViewHolder that = (HeaderViewHolder)other;
                    if (!Intrinsics.areEqual(this.binding, that.binding)) {
                        return false;
                    } else if (this.backgroundColor != that.backgroundColor) {
                        return false;
                    } else {
                        return this.textColor == that.textColor;
                    }
                }
            }

            @Override
            public int hashCode() {
                int result = this.binding.hashCode();
                result = result * 31 + Integer.hashCode(this.backgroundColor);
                result = result * 31 + Integer.hashCode(this.textColor);
                return result;
            }

            @Override
            public String toString() {
                RtmHeaderBinding binding = this.binding;
                int backgroundColor = this.backgroundColor;
                int textColor = this.textColor;
                // Labels its output ThingRtmViewHolderHeader rather than with the class's own
                // name.
                return "ThingRtmViewHolderHeader(binding=" + binding + ", backgroundColor=" + backgroundColor
                        + ", textColor=" + textColor + ")";
            }
        }

        private RtmViewHolder(View view) {
            super(view);
        }

        public RtmViewHolder(View view, DefaultConstructorMarker constructorMarker) {
            this(view);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
