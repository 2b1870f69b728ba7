/*
 * Holds typed references to the vote screen's button and time text and runs the same dirty-flag
 * cycle as the other screen bindings without applying any value to a view. The constructor has
 * mapBindings fill a 3-slot array, stores the views and calls invalidateAll to set the flag and
 * request a rebind; executeBindings then only clears that flag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class VoteBinding extends ViewDataBinding {
    @NonNull
    public final Button btnVote;
    @NonNull
    private final FrameLayout layoutRoot;
    @NonNull
    public final TextView tvTime;
    @Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.tv_time, 1);
		sViewsWithIds.put(R.id.btn_vote, 2);
	}
    // Non-zero while bindings are pending.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root in slot 0 and the two id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnVote = (Button) bindings[2];
        this.layoutRoot = (FrameLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.layoutRoot.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.setRootTag(root);
        // Leaves the flag at 0x1, so hasPendingBindings reports true until the first rebind.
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
        // Clearing the flag is this method's whole effect; hasPendingBindings then returns false
        // until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VoteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view not tagged as this layout, including an untagged one.
        if (!"layout/fragment_vote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VoteBinding(bindingComponent, view);
    }
}
