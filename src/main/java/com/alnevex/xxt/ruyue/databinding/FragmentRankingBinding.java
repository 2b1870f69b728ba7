/*
 * Gives typed access to the fragment_ranking layout: a share area, an arc progress bar, two title
 * values, number, avatar, name and phone texts, two value texts and a list. The constructor maps
 * eleven ids into slots 1 to 11 of a twelve-slot array, with the root at slot 0, then casts each
 * slot to its field. Several fields use library or app widget classes, so each cast ties this
 * binding to the exact class declared in the layout. Nothing is bound by expression, and
 * executeBindings only clears the dirty flag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.AutoIncreaseTextView;
import com.alnevex.xxt.ruyue.widget.ColorArcProgressBar;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the fragment_ranking layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentRankingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this list. For example avatar_image is 6 and ranking_list is 11, and the
        // array size 12 is the last slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_layout, 1);
        sViewsWithIds.put(R.id.color_arc_progress, 2);
        sViewsWithIds.put(R.id.title_kg_text, 3);
        sViewsWithIds.put(R.id.title_km_text, 4);
        sViewsWithIds.put(R.id.number_text, 5);
        sViewsWithIds.put(R.id.avatar_image, 6);
        sViewsWithIds.put(R.id.name_text, 7);
        sViewsWithIds.put(R.id.phone_text, 8);
        sViewsWithIds.put(R.id.kg_text, 9);
        sViewsWithIds.put(R.id.km_text, 10);
        sViewsWithIds.put(R.id.ranking_list, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout shareLayout;
    @NonNull
    public final ColorArcProgressBar colorArcProgress;
    /**
     * title_kg_text is the app's AutoIncreaseTextView, while its neighbour title_km_text is a
     * plain TextView; the layout must match each.
     */
    @NonNull
    public final AutoIncreaseTextView titleKgText;
    @NonNull
    public final TextView titleKmText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView kgText;
    @NonNull
    public final TextView kmText;
    @NonNull
    public final ConditionRecyclerView rankingList;
    private long mDirtyFlags = -1;

    public FragmentRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareLayout = (RelativeLayout) bindings[1];
        this.colorArcProgress = (ColorArcProgressBar) bindings[2];
        this.titleKgText = (AutoIncreaseTextView) bindings[3];
        this.titleKmText = (TextView) bindings[4];
        this.numberText = (TextView) bindings[5];
        // CircleImageView comes from the de.hdodenhof library, so a layout using any other image
        // class for avatar_image fails this cast.
        this.avatarImage = (CircleImageView) bindings[6];
        this.nameText = (TextView) bindings[7];
        this.phoneText = (TextView) bindings[8];
        this.kgText = (TextView) bindings[9];
        this.kmText = (TextView) bindings[10];
        this.rankingList = (ConditionRecyclerView) bindings[11];
        setRootTag(root);
        // This comes last so that the first rebind is requested only after every field has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id gets false here, because this layout declares no variables to receive.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRankingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRankingBinding(bindingComponent, view);
    }
}
