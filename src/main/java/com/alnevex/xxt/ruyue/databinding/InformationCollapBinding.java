/*
 * Holds direct references to the views of the fragment_information_collap layout and runs one
 * fixed binding pass. The constructor has the base class's mapBindings fill a 25-slot array, slots
 * 0 to 6 from binding tags and slots 7 to 24 through the id table, then casts each slot into a
 * field and schedules a rebind. That rebind later calls executeBindings, which hands six text
 * views to BindingAdapters.applyIconFont. The mDirtyFlags field, guarded by the instance lock, is
 * shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class InformationCollapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps a resource id to its array slot for mapBindings; a view listed here is found by id
     * rather than by binding tag, so the constructor leaves its tag untouched.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0 marks the binding pass as pending; -1 starts with every bit set, and the constructor's
     * invalidateAll narrows it to 0x1 before any pass runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RelativeLayout barLayout;
    @NonNull
    public final RelativeLayout commentLayout;
    /**
     * Slot 0, the layout root; inside the constructor the bare name root still means the View
     * parameter, not this field.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final LinearLayout greenTravelLayout;
    @NonNull
    public final TextView greenTravelText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final TextView scoreLabelText;
    @NonNull
    private final TextView scoreValueText;
    @NonNull
    public final LinearLayout myCardLayout;
    @NonNull
    public final TextView myCardText;
    @NonNull
    public final TextView myTravelScoreText;
    @NonNull
    public final RelativeLayout noticeLayout;
    @NonNull
    public final LinearLayout tipLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final LinearLayout travelScoreLayout;
    @NonNull
    public final CircleImageView headImage;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView cardNumberText;
    @NonNull
    public final TextView cardNameText;
    @NonNull
    public final ImageView titleImage;
    @NonNull
    public final RelativeLayout yctLayout;

    static {
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.bar_layout, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tip_linear, 10);
        sViewsWithIds.put(R.id.green_travel_linear, 11);
        sViewsWithIds.put(R.id.green_travel_tv, 12);
        sViewsWithIds.put(R.id.travel_score_linear, 13);
        sViewsWithIds.put(R.id.my_travel_score_tv, 14);
        sViewsWithIds.put(R.id.my_card_linear, 15);
        sViewsWithIds.put(R.id.my_card_tv, 16);
        sViewsWithIds.put(R.id.tv_head, 17);
        sViewsWithIds.put(R.id.tv_nick_name, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.toolbar_title, 20);
        sViewsWithIds.put(R.id.toolbar_rela, 21);
        sViewsWithIds.put(R.id.yct_rela, 22);
        sViewsWithIds.put(R.id.notic_rela, 23);
        sViewsWithIds.put(R.id.comment_rela, 24);
    }
    public InformationCollapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every slot is cast to a fixed type below, so a view of another type in a slot makes that
        // cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, includes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[7];
        this.barLayout = (RelativeLayout) bindings[8];
        this.commentLayout = (RelativeLayout) bindings[24];
        this.root = (CoordinatorLayout) bindings[0];
        // Slots 0 to 6 were located through binding tags, so each of those views has its tag
        // cleared once it is captured.
        this.root.setTag(null);
        this.greenTravelLayout = (LinearLayout) bindings[11];
        this.greenTravelText = (TextView) bindings[12];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.detailText.setTag(null);
        this.scoreLabelText = (TextView) bindings[3];
        this.scoreLabelText.setTag(null);
        this.scoreValueText = (TextView) bindings[4];
        this.scoreValueText.setTag(null);
        this.myCardLayout = (LinearLayout) bindings[15];
        this.myCardText = (TextView) bindings[16];
        this.myTravelScoreText = (TextView) bindings[14];
        this.noticeLayout = (RelativeLayout) bindings[23];
        this.tipLayout = (LinearLayout) bindings[10];
        this.toolbar = (Toolbar) bindings[19];
        this.toolbarLayout = (RelativeLayout) bindings[21];
        this.toolbarTitle = (TextView) bindings[20];
        this.travelScoreLayout = (LinearLayout) bindings[13];
        this.headImage = (CircleImageView) bindings[17];
        this.nickNameText = (TextView) bindings[18];
        this.cardNumberText = (TextView) bindings[6];
        this.cardNumberText.setTag(null);
        this.cardNameText = (TextView) bindings[5];
        this.cardNameText.setTag(null);
        this.titleImage = (ImageView) bindings[9];
        this.yctLayout = (RelativeLayout) bindings[22];
        // Uses the View parameter, which shadows the root field here, to store this binding on the
        // root view so the view can be mapped back to it.
        setRootTag(root);
        // Comes last so that every final field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x1 is the only flag this class
                // ever tests.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass, which ends in a call to executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings zeroes the flags, and again after
        // each invalidateAll.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means an invalidateAll that lands mid-pass sets
        // the flag again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With the usual value 0x1, 0x1 & 0x1 is 1, so the block runs; a second pass without a new
        // invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                // Passes each tag-bound text view, slots 1 to 6, to BindingAdapters.applyIconFont
                // with true.
                BindingAdapters.applyIconFont(this.titleText, true);
                    BindingAdapters.applyIconFont(this.detailText, true);
                    BindingAdapters.applyIconFont(this.scoreLabelText, true);
                    BindingAdapters.applyIconFont(this.scoreValueText, true);
                            BindingAdapters.applyIconFont(this.cardNumberText, true);
                    BindingAdapters.applyIconFont(this.cardNameText, true);
                }
    }

    @NonNull
    public static InformationCollapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; a view with no tag fails too, giving a
        // message that ends in view:null.
        if (!"layout/fragment_information_collap_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationCollapBinding(bindingComponent, view);
    }
}
