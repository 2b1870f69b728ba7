/*
 * Shows a feedback form: a grid of tappable options taken from the AppRaiseModel argument, a
 * free-text box and a submit button. AppraisePresenter is created in onActivityCreated, and its
 * start() calls back into showFeedbackItems. Tapped options are kept in selectedItems, which
 * getSelectedIds turns into a comma-separated id string for the presenter's submit.
 */
package com.alnevex.xxt.ruyue.view.appraise;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.resultData.GetFeedBackResult;
import com.alnevex.xxt.ruyue.databinding.AppraiseFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;

import java.util.ArrayList;
import java.util.List;

public class AppraiseFragment extends BaseFragment implements AppraiseContract.View2 {

    /**
     * 标签容器
     */
    private LinearLayout tagContainer;

    /**
     * 用户选取意见列表
     */
    private List<GetFeedBackResult> selectedItems = new ArrayList<>();

    /**
     * 反馈UI
     */
    private EditText feedbackEdit;
    private Button submitButton;

    private AppraiseContract.Presenter presenter;

    /**
     * 实例化
     */
    public static AppraiseFragment newInstance(AppRaiseModel feedbackModel) {
        Bundle args = new Bundle();
        args.putParcelable("feedbackdata", feedbackModel);
        AppraiseFragment fragment = new AppraiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppraiseFragmentBinding b = (AppraiseFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_appraise, container, false);
        tagContainer = b.feedbackLayout;
        submitButton = b.submitButton;
        feedbackEdit = b.feedbackEdit;
        // Makes the text box multi-line and wrapping instead of one horizontally scrolling line.
        feedbackEdit.setSingleLine(false);
        feedbackEdit.setHorizontallyScrolling(false);
        return b.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Presenter start fills the option rows right away, so the views from onCreateView must
        // already be bound.
        presenter = new AppraisePresenter(this);
        presenter.start();
        // Both views share one listener, which acts only on a view with id btn_submit.
        submitButton.setOnClickListener(clickListener);
        feedbackEdit.setOnClickListener(clickListener);
    }

    @Override
    public String getSelectedIds() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins ids with commas and no trailing comma: ids 3, 7, 9 give "3,7,9"; no selection
        // gives an empty string, which the presenter rejects.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i < selectedItems.size() - 1)
                stringBuilder.append(selectedItems.get(i).getId()).append(",");
            else stringBuilder.append(selectedItems.get(i).getId());
        }
        return stringBuilder.toString();
    }

    @Override
    public void showFeedbackItems(AppRaiseModel model) {
        ArrayList<GetFeedBackResult> feedbacks = model.feedbacks;
        // Lays options out two per row: only even indices inflate a row, filling text_1 with item
        // i and text_2 with item i+1; five options give three rows, the last with text_2 left
        // blank.
        for (int i = 0; i < feedbacks.size(); i++) {
            if(i%2==0){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_appraise, null, false);
                tagContainer.addView(view);
                TextView textView1 = (TextView) view.findViewById(R.id.text_1);
                textView1.setText(feedbacks.get(i).getName());
                // The view's tag holds its option object, which the click handler adds to or
                // removes from selectedItems.
                textView1.setTag(feedbacks.get(i));
                TextView textView2 = (TextView) view.findViewById(R.id.text_2);
                // 奇数个时最后一行只有一项
                if (i + 1 < feedbacks.size()) {
                    textView2.setText(feedbacks.get(i+1).getName());
                    textView2.setTag(feedbacks.get(i+1));
                }
                textView1.setOnClickListener(v -> {
                    // Toggles both the view's selected state and the option's membership in
                    // selectedItems, so a second tap undoes the first.
                    v.setSelected(!v.isSelected());
                    //选中反馈内容
                    if (selectedItems.contains(v.getTag())) selectedItems.remove(v.getTag());
                    else selectedItems.add((GetFeedBackResult) v.getTag());
                });
                // The empty second cell of an odd last row gets no listener, so tapping it does
                // nothing.
                if (i + 1 < feedbacks.size()) {
                    textView2.setOnClickListener(v -> {
                        v.setSelected(!v.isSelected());
                        //选中反馈内容
                        if (selectedItems.contains(v.getTag())) selectedItems.remove(v.getTag());
                        else selectedItems.add((GetFeedBackResult) v.getTag());
                    });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The default branch ignores clicks from the text box, which also uses this listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    presenter.submitFeedback();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public String getFeedbackText() {
        return feedbackEdit.getText().toString();
    }

}
