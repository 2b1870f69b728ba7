/*
 * Shows a dialog whose content is a data-bound layout holding a vertical RecyclerView of models
 * and a button. The setters only store values, and onCreateDialog reads them once to wire the
 * adapter and the button. They must therefore be called before the dialog is created, and changing
 * them afterwards does not affect an existing dialog. Item taps go to the adapter listener, and
 * button taps go to confirmListener.
 */
package com.alnevex.xxt.ruyue.widget;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.AlertDialogListAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.ListDialogBinding;
import com.alnevex.xxt.ruyue.viewmodel.AlertDialogListModel;

import java.util.List;

public class NoticeListDialogFragment extends DialogFragment {
    /**
     * Never read. The dialog shows only the list and the button.
     */
    private String message = "";

    /**
     * Invoked by the layout's cancelButton with the tapped view.
     */
    private View.OnClickListener confirmListener;
    /**
     * Handed to the adapter when it is constructed in onCreateDialog.
     */
    private BaseDelegate.OnItemClickListener<AlertDialogListModel> adapterListener;
    /**
     * Given to the adapter as it stands when the dialog is created.
     */
    private List<AlertDialogListModel> models;

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setAdapterListener(BaseDelegate.OnItemClickListener<AlertDialogListModel> adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setModels(List<AlertDialogListModel> models) {
        this.models = models;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because the AlertDialog takes the root through setView.
        ListDialogBinding listDialogBinding = (ListDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_list_dialog, null, false);

        AlertDialogListAdapter adapter = new AlertDialogListAdapter(getActivity(), adapterListener);

        adapter.setItems(models);
        // LinearLayoutManager lays items out vertically by default, giving a single-column list.
        listDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listDialogBinding.recyclerView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(listDialogBinding.getRoot());

        listDialogBinding.recyclerView.requestLayout();
        // cancelButton acts as the confirm control. The dialog is not dismissed here, and with no
        // confirmListener a tap does nothing.
        listDialogBinding.cancelButton.setOnClickListener(view -> {
            if (confirmListener != null)
                confirmListener.onClick(view);
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
