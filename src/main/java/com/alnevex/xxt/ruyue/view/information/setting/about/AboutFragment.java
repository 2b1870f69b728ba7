/*
 * Shows the about screen: it inflates the layout, fills the version label with the app's version
 * name, and sets the toolbar subtitle once the host activity exists.
 */
package com.alnevex.xxt.ruyue.view.information.setting.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class AboutFragment extends BaseFragment {
    public static final String TAG = AboutFragment.class.getName();

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_about, container, false);
        final TextView textView = (TextView) view.findViewById(R.id.tv_version_name);
        // The label is a prefix plus "v" plus the version name. For example, version name 1.2.0
        // displays as 版本号:v1.2.0.
        textView.setText("版本号:v" + UiUtils.getVersionName(getActivity()));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("关于我们",2);
    }
}
