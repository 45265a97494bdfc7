/*
 * Shows a list of relations grouped under section headers in a RecyclerView. The constructor
 * flattens each relationship into one list: its section name, then its relations. getItemViewType
 * marks strings as headers (0) and everything else as rows (1), and onCreateViewHolder builds the
 * matching holder. On each bind, bindItem copies the adapter's current text and background colours
 * into the holder before filling it. Relation rows keep their relation as a view tag, which the
 * click listener reads back to call onItemClicked. setColors changes the shared colours and
 * rebinds every row.
 */
package app.list.adapters;

import app.util.ColorHelper;
import app.util.DisplayUtils;
import app.util.ViewStyler;

import app.images.ImageLoader;
import app.images.ImageScaleType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Relation;
import at.intros.api.models.Relationship;

import com.zenredor.R;
import kotlin.Unit;

import app.binding.ImageCardBinding;
import app.binding.TextRowBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class RelationListAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    public static final int SPACING = 8;
    /**
     * Row and header colours are 0 until setColors is called, and bindItem hands them to a holder
     * on every bind.
     */
    private int backgroundColor;
    /**
     * Called with the relation of a tapped row and passed unchanged to each ItemViewHolder.
     */
    private final Function1<Relation, Unit> onItemClicked;
    // Section names (String) followed by the relations of that section
    private final ArrayList<Object> relations;
    private int textColor;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Common base of the header and relation holders, so onCreateViewHolder can return either one
     * and bindItem can tell them apart with instanceof.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for a section header, a single text view showing the section name. Its two colour
         * fields are mutable so that bindItem can overwrite them before each bindHeader.
         */
        public static final class HeaderViewHolder extends ViewHolder {
            private final TextRowBinding binding;
            private int textColor;
            private int backgroundColor;

            public HeaderViewHolder(TextRowBinding binding, int textColor, int backgroundColor) {
                super(binding.getRoot(), null);
                Intrinsics.checkNotNullParameter(binding, "binding");
                Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
                this.binding = binding;
                this.textColor = textColor;
                this.backgroundColor = backgroundColor;
            }

            /**
             * Draws the section name using the colours bindItem copied in just before this call.
             */
            public final void bindHeader(String header) {
                Intrinsics.checkNotNullParameter(header, "header");
                binding.text.setText(header);
                binding.text.setBackgroundColor(backgroundColor);
                ViewStyler.setTextColor(textColor, binding.text);
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof HeaderViewHolder)) {
                    return false;
                }
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) obj;
                if (!Intrinsics.areEqual(binding, headerViewHolder.binding)) {
                    return false;
                }
                if (textColor != headerViewHolder.textColor) {
                    return false;
                }
                return backgroundColor == headerViewHolder.backgroundColor;
            }

            @Override
            public int hashCode() {
                // Combines the same three fields that equals compares with the 31 multiplier, so
                // equal holders get equal hash codes.
                return (((binding.hashCode() * 31) + Integer.hashCode(textColor)) * 31) + Integer.hashCode(backgroundColor);
            }

            @Override
            public String toString() {
                return "HeaderViewHolder(binding=" + binding + ", textColor=" + textColor + ", backgroundColor=" + backgroundColor + ")";
            }
        }

        /**
         * Holder for one relation row: avatar, name, optional headline and a divider. It does not
         * keep the relation it shows; the click path reads it back from the root view's tag.
         */
        public static final class ItemViewHolder extends ViewHolder {
            private final ImageCardBinding binding;
            private int backgroundColor;
            private int textColor;
            private final Function1<Relation, Unit> onItemClicked;

            public ItemViewHolder(final ImageCardBinding binding, int backgroundColor, int textColor, Function1<Relation, Unit> onItemClicked) {
                super(binding.getRoot(), null);
                Intrinsics.checkNotNullParameter(binding, "binding");
                Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
                Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textColor = textColor;
                this.onItemClicked = onItemClicked;
                // The listener is set once for the life of the holder. Recycling only changes the
                // tag that bindItem writes, so a tap reports the relation bound last.
                binding.getRoot().setOnClickListener(view -> onItemClick(this, view));
            }

            /**
             * A tap on a row whose tag is missing or not a Relation is ignored, so onItemClicked
             * never receives null. This covers a tap before bindItem has set the tag.
             */
            private static final void onItemClick(ViewHolder.ItemViewHolder itemViewHolder, View view) {
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                // The bound relation is stored as a tag on the row's root view
                Object tag = view.getTag(R.id.relation);
                Relation relation = null;
                if (tag instanceof Relation) {
                    relation = (Relation) tag;
                }
                if (relation == null) {
                    return;
                }
                itemViewHolder.onItemClicked.invoke(relation);
            }

            /**
             * Uses textColor for both texts, the image tint and the divider fill. It returns the
             * binding so that bindRelation can return it.
             */
            private final ImageCardBinding applyColors() {
                ViewStyler.setTextColor(textColor, binding.subtitleText, binding.titleText);
                ViewStyler.tintImages(textColor, binding.image);
                binding.divider.setBackgroundColor(textColor);
                return binding;
            }

            public final ImageCardBinding getBinding() {
                return binding;
            }

            /**
             * Fills the row from the relation and returns the binding. For a null relation it
             * hides the whole root view and returns Unit instead. bindItem only calls it with a
             * non-null relation.
             */
            public final Object bindRelation(Relation relation) {
                if (relation != null) {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    ImageView imageView = binding.icon;
                    Intrinsics.checkNotNullExpressionValue(imageView, "itemRepresentIv");
                    // Loads the picture into the icon at 40 dp, converted to pixels. The
                    // relation's name and ColorHelper's default colour are also passed to the
                    // loader.
                    imageLoader.loadImage(imageView, relation.getPictureUrl(), relation.getName(), DisplayUtils.dpToPx(40), -1, ColorHelper.getDefaultColor(), ImageScaleType.ROUND_CORNERS_BIG, true);
                    // Hide the divider below the last row, and show it again on a recycled row that is not
                    // the last
                    RecyclerView.Adapter adapter = getBindingAdapter();
                    // A holder with no binding adapter shows its divider.
                    if (adapter != null && getBindingAdapterPosition() + 1 == adapter.getItemCount()) {
                        binding.divider.setVisibility(View.GONE);
                    } else {
                        binding.divider.setVisibility(View.VISIBLE);
                    }
                    binding.subtitleText.setText(relation.getName());
                    String headline = relation.getHeadline();
                    Unit unit = null;
                    // relation is reused here as a flag. Nulling it for a null or blank headline,
                    // such as "  ", skips the block below, so unit stays null and the title is
                    // hidden.
                    if (headline == null || StringsKt.isBlank(headline)) {
                        relation = null;
                    }
                    if (relation != null) {
                        binding.titleText.setText(relation.getHeadline());
                        binding.titleText.setVisibility(View.VISIBLE);
                        unit = Unit.INSTANCE;
                    }
                    // Reached only when the headline was null or blank.
                    if (unit == null) {
                        binding.titleText.setVisibility(View.GONE);
                    }
                    // binding is final and non-null, so for a non-null relation the method always
                    // returns here.
                    ImageCardBinding applyColors = applyColors();
                    if (applyColors != null) {
                        return applyColors;
                    }
                }

                // Reached only for a null relation.
                binding.getRoot().setVisibility(View.GONE);
                return Unit.INSTANCE;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ItemViewHolder)) {
                    return false;
                }
                ItemViewHolder itemViewHolder = (ItemViewHolder) obj;
                if (!Intrinsics.areEqual(binding, itemViewHolder.binding)) {
                    return false;
                }
                if (backgroundColor != itemViewHolder.backgroundColor) {
                    return false;
                }
                if (textColor != itemViewHolder.textColor) {
                    return false;
                }
                return Intrinsics.areEqual(onItemClicked, itemViewHolder.onItemClicked);
            }

            @Override
            public int hashCode() {
                // Combines the four fields that equals compares, using the 31 multiplier.
                return ((((binding.hashCode() * 31) + Integer.hashCode(backgroundColor)) * 31 + Integer.hashCode(textColor)) * 31) + this.onItemClicked.hashCode();
            }

            @Override
            public String toString() {
                return "ItemViewHolder(binding=" + binding + ", backgroundColor=" + backgroundColor + ", textColor=" + textColor + ", onItemClicked=" + onItemClicked + ")";
            }
        }

        private ViewHolder(View view) {
            super(view);
        }

        /**
         * Forwards to the private constructor; the marker argument is ignored.
         */
        public ViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            this(view);
        }
    }

    /**
     * Builds the flat list once into a new ArrayList, so later changes to relationships do not
     * show. For example, [("Family", [a, b]), (null, null)] becomes ["Family", a, b, "Other"]. A
     * relationship with no relation list still gets a header with no rows, and repeated names give
     * repeated headers.
     */
    public RelationListAdapter(List<Relationship> relationships, Function1<Relation, Unit> onItemClicked) {
        Intrinsics.checkNotNullParameter(relationships, "relationshipsInitial");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        this.onItemClicked = onItemClicked;
        this.relations = new ArrayList();
        Iterator it = relationships.iterator();
        while (it.hasNext()) {
            Relationship relationship = (Relationship) it.next();
            String name = relationship.getName();
            if (name != null) {
                this.relations.add(name);
            } else {
                // A nameless relationship still gets a header, so its rows are not appended to the
                // section before it.
                this.relations.add("Other");
            }
            List<Relation> relations = relationship.getRelations();
            if (relations != null) {
                this.relations.addAll(relations);
            }
        }
    }

    /**
     * Binds by what the element is, not by the holder's view type. A Relation binds only into an
     * ItemViewHolder and a String only into a HeaderViewHolder. Any other pairing or element type
     * leaves the holder as it was.
     */
    public void bindItem(ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.relations.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        Relation relation = null;
        if (obj instanceof Relation) {
            relation = (Relation) obj;
        }
        if (relation != null) {
            if (holder instanceof ViewHolder.ItemViewHolder) {
                ViewHolder.ItemViewHolder itemViewHolder = (ViewHolder.ItemViewHolder) holder;
                // The adapter's current colours, so a setColors after the rows exist recolours them.
                itemViewHolder.backgroundColor = backgroundColor;
                itemViewHolder.textColor = textColor;
                itemViewHolder.bindRelation(relation);
                // The tag is written after bindRelation and read by onItemClick at tap time, so a
                // recycled row reports its new relation.
                itemViewHolder.getBinding().getRoot().setTag(R.id.relation, relation);
                return;
            }
            return;
        }
        // An element that is neither a Relation nor a String has nothing to draw.
        if ((obj instanceof String ? (String) obj : null) == null) {
            return;
        }
        ViewHolder.HeaderViewHolder headerViewHolder = null;
        if (holder instanceof ViewHolder.HeaderViewHolder) {
            headerViewHolder = (ViewHolder.HeaderViewHolder) holder;
        }
        if (headerViewHolder != null) {
            // The same colour hand-off as for relation rows, done before bindHeader reads the
            // colours.
            headerViewHolder.textColor = textColor;
            headerViewHolder.backgroundColor = backgroundColor;
            headerViewHolder.bindHeader((String) obj);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 0 gets a header inflated from TextRowBinding. Every other type, which
        // getItemViewType makes 1, gets a relation card. Both are inflated without attaching and
        // left for the RecyclerView to attach.
        if (i == 0) {
            TextRowBinding inflate = TextRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            // Holders start with the colors current when they are created; bindItem hands them the
            // current ones before each bind.
            return new ViewHolder.HeaderViewHolder(inflate, textColor, backgroundColor);
        }
        ImageCardBinding binding = ImageCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder.ItemViewHolder(binding, backgroundColor, textColor, onItemClicked);
    }

    /**
     * Takes the background color first and the text color second. The rebind recolors every
     * row.
     */
    public final void setColors(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // Rebinding every row is what pushes the new colours into existing holders, because
        // bindItem copies them in.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts headers and relation rows together.
        return relations.size();
    }

    // 0 = section header, 1 = relation row
    @Override
    public int getItemViewType(int i) {
        return !(relations.get(i) instanceof String) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f, int i) {
        // Every holder comes from onCreateViewHolder, so the cast to ViewHolder holds.
        bindItem((ViewHolder) f, i);
    }
}
