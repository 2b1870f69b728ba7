/*
 * Binds a layout rooted at a LinearLayout and exposes its text views, a Siri-style wave view and a
 * water wave view as fields. The constructor has mapBindings fill a six-slot view array and clears
 * the binding tags it read. It then marks the binding dirty, so executeBindings later applies
 * applyIconFont to the title view. The layout declares no variables and observes no fields, so
 * only invalidateAll sets the single dirty bit.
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
import com.alnevex.xxt.ruyue.widget.WaterWaveView;
import com.alnevex.xxt.ruyue.widget.WaveLikeSiriView;

public class FragmentSpeechBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives each view id the array slot mapBindings stores it in; slot 0 (root) and slot 1
        // (title) are found by their binding tags, not by id, so they have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.tv_2, 3);
        sViewsWithIds.put(R.id.Siri_Wave, 4);
        sViewsWithIds.put(R.id.Water_View, 5);
    }

    @NonNull
    public final WaveLikeSiriView siriWaveView;

    @NonNull
    public final WaterWaveView waterWaveView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Only bit 0 is ever tested; the starting -1 (all bits set) is replaced by 1 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentSpeechBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 title, 2 and 3 the tv_1 and tv_2 views, 4 the Siri wave, 5 the
        // water view.
        final Object[] fs = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.siriWaveView = (WaveLikeSiriView) fs[4];
        this.waterWaveView = (WaterWaveView) fs[5];
        this.rootLayout = (LinearLayout) fs[0];
        // The root and the title were located through their binding tags, which are cleared once
        // read; the id-mapped views are left as they are.
        this.rootLayout.setTag(null);
        this.firstTextView = (TextView) fs[2];
        this.secondTextView = (TextView) fs[3];
        this.titleTextView = (TextView) fs[1];
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so the icon font is applied after
        // construction rather than inside it.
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
            // Reading and clearing under one lock means an invalidateAll that lands during this
            // pass sets the bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set on the first pass and after each invalidateAll, and only then does the
        // title get the icon font.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.titleTextView, true);
        }
    }

    @NonNull
    public static FragmentSpeechBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A missing tag or a tag from another layout fails equals, and the message shows it, e.g.
        // "view tag isn't correct on view:null".
        if (!"layout/fragment_speech_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpeechBinding(bindingComponent, view);
    }
}
