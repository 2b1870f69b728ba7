/*
 * Holds typed references to the views of the travel score screen, including a round indicator and
 * a list, and applies the icon-font adapter to three text views. The constructor has mapBindings
 * collect the views into a 10-slot array, stores them as fields and calls invalidateAll, which
 * sets the dirty bit and asks for a rebind. When that runs, executeBindings clears the flag and
 * applies the font if the bit was set. With no variables, observed fields or stubs, invalidateAll
 * is the only way to schedule the font step again.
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
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.RoundIndicatorView;

public class TravelScoreBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutChongzhiYct;
    @NonNull
    public final RelativeLayout layoutShowAd;
    @NonNull
    public final LinearLayout layoutTravelScoreUseRecord;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvScore;
    @NonNull
    private final TextView tvScoreUnit;
    @NonNull
    public final RoundIndicatorView roundIndicatorView;
    @NonNull
    public final ConditionRecyclerView rvTravelScore;
    @NonNull
    public final TextView tvShowAd;
    @NonNull
    public final TextView tvTitle;
    @Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.roundIndicatorView, 4);
		sViewsWithIds.put(R.id.layout_chongzhi_yct, 5);
		sViewsWithIds.put(R.id.layout_show_ad, 6);
		sViewsWithIds.put(R.id.tv_show_ad, 7);
		sViewsWithIds.put(R.id.layout_travel_score_useRecord, 8);
		sViewsWithIds.put(R.id.rv_travel_score, 9);
	}
    // Non-zero while bindings are pending.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TravelScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is one past the highest slot, 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutChongzhiYct = (RelativeLayout) bindings[5];
        this.layoutShowAd = (RelativeLayout) bindings[6];
        this.layoutTravelScoreUseRecord = (LinearLayout) bindings[8];
        this.layoutRoot = (LinearLayout) bindings[0];
        // The root and the three text views in slots 1 to 3 were located by binding tag, so their
        // tags are cleared once captured.
        this.layoutRoot.setTag(null);
        this.roundIndicatorView = (RoundIndicatorView) bindings[4];
        this.rvTravelScore = (ConditionRecyclerView) bindings[9];
        this.tvShowAd = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvScore = (TextView) bindings[2];
        this.tvScore.setTag(null);
        this.tvScoreUnit = (TextView) bindings[3];
        this.tvScoreUnit.setTag(null);
        this.setRootTag(root);
        // Sets the dirty bit to 0x1 so the first rebind applies the font to tvTitle, tvScore and
        // tvScoreUnit.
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
            // Reports pending work only while this binding's flag is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
	}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear under the lock, so an invalidateAll racing with this pass re-sets the
        // flag rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bit is set only by invalidateAll; with flag 1 the three calls run, and with flag 0
        // they are skipped.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvTitle, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvScore, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvScoreUnit, true);
        }
    }

    @NonNull
    public static TravelScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views tagged for any other layout and untagged views, reporting the tag found.
        if (!"layout/fragment_travel_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TravelScoreBinding(bindingComponent, view);
    }
}
