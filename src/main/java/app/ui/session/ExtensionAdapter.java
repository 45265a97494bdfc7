/*
 * Shows extension tiles in a RecyclerView and reports taps to a callback. setExtensions() and
 * setColors() replace the list or the colors and then redraw every row. Each bind sets the tile's
 * title, picks its badge image and size from the extension, applies the shared colors, and stores
 * the extension as a tag on the row view. The click listener, set once per view holder, reads that
 * tag back, so a recycled row reports the extension it currently shows.
 */
package app.ui.session;

import app.util.DrawableStyler;
import app.util.ViewStyler;

import app.images.ImageLoader;
import app.images.ImageResources;
import app.images.ImageScaleType;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import model.Extension;

import app.binding.ImageRowBinding;

import com.zenredor.App;
import com.zenredor.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ExtensionAdapter extends RecyclerView.Adapter {
    /**
     * Shared helper that every view holder uses to size badges; it is built through the marker
     * constructor.
     */
    public static final SizeHelper helper;
    public static final int SPAN_COUNT = 8;
    /**
     * Owned copy of the data; setExtensions() clears and refills it rather than keeping the
     * caller's list.
     */
    private final ArrayList extensions;
    /**
     * Both colors stay 0 until setColors() is called and are read at bind time, so a change shows
     * only after the redraw it triggers.
     */
    private int backgroundColor;
    private int accentColor;
    private final Function1 onTileButtonClicked;

    static {
        helper = new SizeHelper(null);
    }


    public ExtensionAdapter(Function1 onTileButtonClicked) {
        this.onTileButtonClicked = onTileButtonClicked;
        this.extensions = new ArrayList();
    }

    /**
     * Bind data to ViewHolder
     */
    public void bindItem(ExtensionViewHolder holder, int position) {
        ArrayList list = this.extensions;
        // The position comes from RecyclerView and lies within getItemCount().
        Extension extension = (Extension) list.get(position);

        holder.bind(extension);

        // Store data in view tag for click handling
        View root = holder.getBinding().getRoot();
        // The tag is rewritten on every bind because holders are reused for other positions.
        root.setTag(R.id.extension_tile_tag, extension);
    }

    @Override
    public ExtensionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ImageRowBinding binding = ImageRowBinding.inflate(inflater, parent, false);

        Function1 onTileButtonClicked = this.onTileButtonClicked;

        return new ExtensionViewHolder(binding, onTileButtonClicked);
    }

    /**
     * Update colors and refresh
     */
    public final void setColors(int backgroundColor, int accentColor) {
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        // Every row has to be rebound, since colors are read during bind rather than kept on the
        // views.
        notifyDataSetChanged();
    }

    /**
     * Update data and refresh
     */
    public final void setExtensions(ArrayList extensions) {
        // Clearing first makes the new list replace the old one instead of appending; a null list
        // would throw in addAll after the clear, leaving the adapter empty.
        this.extensions.clear();
        this.extensions.addAll(extensions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return extensions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ExtensionViewHolder) holder, position);
    }

    public final class ExtensionViewHolder extends RecyclerView.ViewHolder {
        private final ImageRowBinding binding;
        private final Function1 onTileButtonClicked;

        public ExtensionViewHolder(ImageRowBinding binding, Function1 onTileButtonClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.onTileButtonClicked = onTileButtonClicked;

            // The typeface is set once per holder because it does not depend on the item.
            DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), binding.label);

            // The listener is attached once per holder and reads the tag when clicked, rather than
            // capturing one extension.
            binding.getRoot().setOnClickListener(v -> onItemClick(this, v));
        }

        public final ImageRowBinding getBinding() {
            return binding;
        }

        public final ImageRowBinding bind(Extension extension) {
            ImageRowBinding binding = this.binding;

            ExtensionAdapter adapter = ExtensionAdapter.this;

            binding.label.setText(extension.getTitle());

            // A "ticket_wallet" tile keeps the wallet badge of the layout at its 23dp size.
            if (!StringsKt.equals(extension.getType(), "ticket_wallet", false)) {

                // A null or empty image URL means a bundled icon looked up by name at 16dp;
                // otherwise the remote image loads at 23dp with the background color as
                // placeholder.
                if (TextUtils.isEmpty(extension.getImageUrl())) {
                    SizeHelper helper = ExtensionAdapter.helper;
                    ImageView badge = binding.badge;

                    helper.applyDpSize(badge, 16);

                    ImageLoader loader = ImageLoader.INSTANCE;
                    ImageView target = binding.badge;

                    loader.loadDrawable(target, ImageResources.resolve(extension.getIconName()), ImageScaleType.NONE, true);
                } else {
                    SizeHelper helper = ExtensionAdapter.helper;
                    ImageView badge = binding.badge;

                    helper.applyDpSize(badge, 23);

                    ImageLoader loader = ImageLoader.INSTANCE;
                    ImageView target = binding.badge;

                    loader.loadWithPlaceholder(target, extension.getImageUrl(), ImageScaleType.NONE, true, adapter.backgroundColor);
                }
            } else {
                // A recycled tile shows the wallet badge that a new one has, not its last image.
                ExtensionAdapter.helper.applyDpSize(binding.badge, 23);
                ImageLoader.INSTANCE.loadDrawable(binding.badge, R.drawable.ic_wallet, ImageScaleType.NONE, true);
            }

            // Colors are reapplied on every bind, so a recycled row picks up the adapter's current
            // colors.
            this.applyColors();

            return binding;
        }

        /**
         * Apply colors to views.
         */
        private final ImageRowBinding applyColors() {

            ImageRowBinding binding = this.binding;

            ExtensionAdapter adapter = ExtensionAdapter.this;

            binding.label.setTextColor(adapter.accentColor);

            ViewStyler.tintImages(
                    adapter.accentColor,
                    binding.badge,
                    binding.icon
            );
            binding.container.setBackgroundColor(adapter.backgroundColor);
            binding.divider.setBackgroundColor(adapter.accentColor);

            return binding;
        }

        private static final void onItemClick(ExtensionViewHolder holder, View v) {
            Object tag = v.getTag(R.id.extension_tile_tag);
            if (tag instanceof Extension) {
                Extension extension = (Extension) tag;
                if (extension == null) {
                    return;
                }

                // Hands the tile's own extension to the callback given to the adapter.
                holder.onTileButtonClicked.invoke(extension);
            }
        }
    }

    public static final class SizeHelper {
        private SizeHelper() {
        }

        /**
         * The marker argument is ignored and simply forwards to the private constructor.
         */
        public SizeHelper(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final ViewGroup.LayoutParams applyDpSize(View view, int dp) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // Converts dp to pixels with the view's display density; for example, 16dp at density
            // 2.0 gives 32px, and the int cast drops any fraction.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getContext().getResources().getDisplayMetrics());

            // The view must already have layout params, and the new size applies when the view is
            // next laid out.
            layoutParams.height = pixels;
            layoutParams.width = pixels;

            return layoutParams;
        }
    }
}
