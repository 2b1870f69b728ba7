/*
 * Lets the user choose one notification mode out of four rows that share a single click listener.
 * A click on a row whose id matches a case marks that row selected, shows only its indicator dot,
 * and saves the matching mode code to AppConfigManager. When the activity is ready, the saved code
 * is read back and a click is replayed on the matching row. That restores the highlight and writes
 * the same value again. A stored code outside 1 to 4 leaves every row unselected and every dot
 * hidden.
 */
package com.alnevex.xxt.ruyue.view.information.setting.notification;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentNotificationBinding;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class NotificationFragment extends BaseFragment {
    public static final String TAG = NotificationFragment.class.getName();

    /**
     * Row views, captured from the binding in onCreateView and used both as click targets and for
     * selection state.
     */
    private LinearLayout shockLayout,soundLayout,noSoundShockLayout;
    private LinearLayout soundShockLayout;
    /**
     * One indicator dot per row. updateSelection leaves at most one of them visible.
     */
    private View soundShockIndicator, soundIndicator, shockIndicator, noSoundShockIndicator;

    // Stored notification modes: 1 sound and shock, 2 sound, 3 shock, 4 neither
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.layout_liner_sound:
                updateSelection(view);
                AppConfigManager.getInstance().edit().putNotification(2).apply();
                break;
            case R.id.layout_liner_shock:
                updateSelection(view);
                AppConfigManager.getInstance().edit().putNotification(3).apply();
                break;
            case R.id.layout_liner_no_sound_shock:
                updateSelection(view);
                AppConfigManager.getInstance().edit().putNotification(4).apply();
                break;
            case R.id.layout_liner_sound_shock:
                updateSelection(view);
                AppConfigManager.getInstance().edit().putNotification(1).apply();
                break;
        }
    };

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentNotificationBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_notification, container, false);
        noSoundShockLayout = binding.noSoundShockLayout;
        shockLayout = binding.shockLayout;
        soundLayout = binding.soundLayout;
        soundShockLayout = binding.soundShockLayout;

        soundShockIndicator = binding.dotSoundShock;
        soundIndicator = binding.dotSound;
        shockIndicator = binding.dotShock;
        noSoundShockIndicator = binding.dotNoSoundShock;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setSubtitle("设置提醒",2);

        // Listeners must be attached before the switch below, because callOnClick fires only the
        // listener already set on a view.
        soundShockLayout.setOnClickListener(clickListener);
        soundLayout.setOnClickListener(clickListener);
        shockLayout.setOnClickListener(clickListener);
        noSoundShockLayout.setOnClickListener(clickListener);

        // Restoring the saved mode replays a click. For example, stored value 3 calls
        // shockLayout.callOnClick, which runs updateSelection on that row and writes 3 again.
        switch (AppConfigManager.getInstance().getNotification()){
            case 2:
                soundLayout.callOnClick();
                break;
            case 3:
                shockLayout.callOnClick();
                break;
            case 4:
                noSoundShockLayout.callOnClick();
                break;
            case 1:
                soundShockLayout.callOnClick();
                break;
        }
    }

    /**
     * Resets all four rows and dots before marking the given view, so earlier selections never
     * linger. The dot to show is chosen by the view's id; an id outside the four cases leaves the
     * view selected with no dot shown.
     */
    private void updateSelection(View view){
        noSoundShockLayout.setSelected(false);
        shockLayout.setSelected(false);
        soundLayout.setSelected(false);
        soundShockLayout.setSelected(false);

        // Only the passed view is re-selected, after all four rows were cleared above.
        view.setSelected(true);

        soundShockIndicator.setVisibility(View.INVISIBLE);
        soundIndicator.setVisibility(View.INVISIBLE);
        shockIndicator.setVisibility(View.INVISIBLE);
        noSoundShockIndicator.setVisibility(View.INVISIBLE);

        // Each case pairs a row id with its own dot, matching the order of cases in the click
        // listener.
        switch (view.getId()){
            case R.id.layout_liner_sound:
                soundIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_liner_shock:
                shockIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_liner_no_sound_shock:
                noSoundShockIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_liner_sound_shock:
                soundShockIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }
}
