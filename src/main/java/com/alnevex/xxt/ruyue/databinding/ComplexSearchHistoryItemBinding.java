/*
 * Binds one complex search history item: a RelativeLayout root, a label and a hint TextView found
 * by binding tags in slots 1 and 2, and an inner RelativeLayout plus name and description
 * TextViews found by id in slots 3 to 5. After mapping, the tags on the root, label and hint are
 * cleared and invalidateAll marks the binding dirty. The first executeBindings pass then hands
 * both the label and the hint to BindingAdapters.applyIconFont. No variable or observable field
 * can set the dirty bit, so only later invalidateAll calls repeat that pass.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ComplexSearchHistoryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Ids map to slots 3, 4 and 5; the numbering starts after the two tag-located TextViews, which
     * take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.round_rela, 3);
        sViewsWithIds.put(R.id.round_name, 4);
        sViewsWithIds.put(R.id.round_description, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvRoundDescription;
    @NonNull
    public final TextView tvRoundLabel;
    @NonNull
    public final TextView tvRoundName;
    @NonNull
    public final RelativeLayout roundRela;
    @NonNull
    public final TextView tvRoundHint;

    private long dirtyFlags = -1L;
    public ComplexSearchHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root, label, hint, roundRela, name, description.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRoundDescription = (TextView) bindings[5];
        this.tvRoundLabel = (TextView) bindings[1];
        // Tags are cleared only on views located through binding tags. roundRela, tvRoundName and
        // tvRoundDescription keep their tags.
        this.tvRoundLabel.setTag(null);
        this.tvRoundName = (TextView) bindings[4];
        this.roundRela = (RelativeLayout) bindings[3];
        this.tvRoundHint = (TextView) bindings[2];
        this.tvRoundHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking the flags inside the lock keeps a concurrent invalidateAll from being cleared
            // before the adapter calls see it.
            this.dirtyFlags = 0;
        }
        // the fixed layout attributes are applied only after invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Both adapter calls run in the same pass, label first and hint second, each with the
            // argument true.
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvRoundLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvRoundHint, true);
        }
    }
    @NonNull
    public static ComplexSearchHistoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws before any field is assigned, so a wrong view never yields a half-built binding.
        if (!"layout/item_complex_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComplexSearchHistoryItemBinding(bindingComponent, view);
    }

}
