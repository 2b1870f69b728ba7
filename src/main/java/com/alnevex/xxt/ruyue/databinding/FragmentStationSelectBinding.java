/*
 * Binds a LinearLayout-rooted layout holding a ConditionRecyclerView and four text views.
 * mapBindings fills a six-slot array: slots 0 to 2 come from binding tags, which are then cleared,
 * and slots 3 to 5 come from the id table. After construction, and again after each invalidateAll,
 * executeBindings applies applyIconFont to the two tagged text views. There are no variables, so
 * setVariable turns down every id.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class FragmentStationSelectBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Name text is slot 3, description slot 4 and the list slot 5; slots 0 to 2 are found by
        // binding tag and are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fag_select_tv_name, 3);
        sViewsWithIds.put(R.id.fag_select_tv_description, 4);
        sViewsWithIds.put(R.id.fag_select_lv, 5);
    }

    @NonNull
    public final ConditionRecyclerView conditionList;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Starts with every bit set; the constructor's invalidateAll reduces it to 1, and bit 0 is the
     * only bit checked.
     */
    private long mDirtyFlags = -1L;

    public FragmentStationSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] fs = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.conditionList = (ConditionRecyclerView) fs[5];
        this.descriptionTextView = (TextView) fs[4];
        this.nameTextView = (TextView) fs[3];
        this.rootLayout = (LinearLayout) fs[0];
        this.rootLayout.setTag(null);
        // firstTextView takes slot 2 and secondTextView slot 1, the reverse of their declaration
        // order; both lose their binding tags because both receive the icon font.
        this.firstTextView = (TextView) fs[2];
        this.firstTextView.setTag(null);
        this.secondTextView = (TextView) fs[1];
        this.secondTextView.setTag(null);
        setRootTag(root);
        // This schedules executeBindings instead of calling it, so the icon font is not yet
        // applied when the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Returning false tells the caller this layout has no variable with that id, whatever the
        // id is.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps a concurrent invalidateAll from
            // being wiped out by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 covers both text views together; neither can be rebound without the other.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.firstTextView, true);
            BindingAdapters.applyIconFont(this.secondTextView, true);
        }
    }

    @NonNull
    public static FragmentStationSelectBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag; any other value, null included, throws with
        // that value in the message.
        if (!"layout/fragment_station_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStationSelectBinding(bindingComponent, view);
    }
}
