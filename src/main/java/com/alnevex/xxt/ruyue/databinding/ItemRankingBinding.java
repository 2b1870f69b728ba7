/*
 * Gives typed access to the views of one ranking row: a number, a medal image, a round avatar, and
 * name, phone and two value texts. All eight non-root views are found by id through the table
 * below, which fills slots 1 to 8 of a 9-slot array; slot 0 is the root. The layout has no bound
 * expressions, so executeBindings only clears the dirty flags that invalidateAll sets, and
 * hasPendingBindings turns false after that pass. Callers fill the views directly through the
 * public fields.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemRankingBinding extends ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers run 1 to 8 here, because no view in this layout is found by a binding tag.
        // For example, R.id.iv_ico maps to 3, and that view becomes ivAvatar.
        sViewsWithIds.put(R.id.tv_number, 1);
        sViewsWithIds.put(R.id.medal_iv, 2);
        sViewsWithIds.put(R.id.iv_ico, 3);
        sViewsWithIds.put(R.id.liner_name, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_kg, 7);
        sViewsWithIds.put(R.id.tv_km, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final CircleImageView ivAvatar;
    @android.support.annotation.NonNull
    public final LinearLayout linerName;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final ImageView medalIv;
    @android.support.annotation.NonNull
    public final TextView tvKg;
    @android.support.annotation.NonNull
    public final TextView tvKm;
    @android.support.annotation.NonNull
    public final TextView tvName;
    @android.support.annotation.NonNull
    public final TextView tvNumber;
    @android.support.annotation.NonNull
    public final TextView tvPhone;

    /**
     * The constructor sets this to 0x1. Its only effect is on hasPendingBindings until
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    public ItemRankingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots cover indices 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAvatar = (CircleImageView) bindings[3];
        this.linerName = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root carries a tag that needs clearing, since every other view is found by id.
        this.rootLayout.setTag(null);
        this.medalIv = (ImageView) bindings[2];
        this.tvKg = (TextView) bindings[7];
        this.tvKm = (TextView) bindings[8];
        this.tvName = (TextView) bindings[5];
        this.tvNumber = (TextView) bindings[1];
        this.tvPhone = (TextView) bindings[6];
        setRootTag(root);
        // This still runs so the binding schedules one pass, which clears the flags and marks the
        // binding as settled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // It is locked against the clear in executeBindings, so a pending state set from another
        // thread is not overwritten mid-pass.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so no change reaches here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With no expressions to bind, this swap to zero is the whole pass. It makes
        // hasPendingBindings report false afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ItemRankingBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker throws before any view is cast.
        if (!"layout/item_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRankingBinding(bindingComponent, view);
    }
}
