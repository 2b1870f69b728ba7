package com.alnevex.xxt.ruyue.view.search;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ActivitySearchBarBinding;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.search.amapsearch.MapSearchFragment;
import com.alnevex.xxt.ruyue.view.search.maplocation.MapLocationFragment;
import com.alnevex.xxt.ruyue.view.search.speechsearch.SpeechSearchActivity;

/**
 * Search screen: a keyword box over one search page. Type 2 hosts the place picker
 * (MapSearchFragment) whose choice goes back to the caller; every other type hosts the search of
 * lines, stations and places on the map (MapLocationFragment), where with type 3 (the alert list's
 * add row) a line opens a new alert for it.
 */
public class SearchActivity extends BaseActivity implements SearchContract.SearchHost {

    public static final String EXTRA_TYPE = "search_type";
    private static final String EXTRA_VOICE_TEXT = "voice_text";
    private static final String EXTRA_START_OR_END = "select_startorend";
    private static final String EXTRA_DIRECTION = "direction";
    private static final int REQUEST_SPEECH = 33;

    private ActivitySearchBarBinding binding;
    private boolean editable = true;

    public static void start(Context context, int type, String voiceText) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_VOICE_TEXT, voiceText);
        context.startActivity(intent);
    }

    public static void startWithType(Context context, int type) {
        start(context, type, null);
    }

    /**
     * The request code goes to the place picker as its "select_startorend" (123 start, 124 end),
     * so the chosen place comes back under the start_* or end_* extras.
     */
    public static void startForResult(Fragment fragment, int requestCode, int type, int direction) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_START_OR_END, requestCode);
        intent.putExtra(EXTRA_DIRECTION, direction);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_bar);

        if (getCurrentFragment() == null) {
            Fragment page = getIntent().getIntExtra(EXTRA_TYPE, 1) == 2
                    ? MapSearchFragment.newInstance(getIntent().getIntExtra(EXTRA_START_OR_END, 0))
                    : MapLocationFragment.newInstanceWithVoice(getIntent().getStringExtra(EXTRA_VOICE_TEXT));
            addFragment(page, SearchActivity.class.getName());
        }

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Text set while the box is locked (a page clearing it) starts no search.
                if (editable && getPage() != null) {
                    getPage().search(s.toString());
                }
            }
        });
        binding.searchEdit.setOnClickListener(v -> {
            if (getPage() != null) {
                getPage().onSearchClick();
            }
        });
        binding.clearButton.setOnClickListener(v -> clearKeyword());
        binding.voiceButton.setOnClickListener(v -> SpeechSearchActivity.startForResult(this, REQUEST_SPEECH));
        binding.backButton.setOnClickListener(v -> {
            if (getPage() != null) {
                getPage().finishHost();
            } else {
                finish();
            }
        });
    }

    private SearchContract.SearchPageView getPage() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof SearchContract.SearchPageView ? (SearchContract.SearchPageView) fragment : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPEECH) {
            // The speech page answers 33 with the recognised text under "speech".
            if (resultCode == 33 && data != null) {
                if (getPage() != null) {
                    getPage().onSearchClick();
                }
                setKeyword(data.getStringExtra("speech"));
            }
        } else if ((requestCode == 2 || requestCode == 3) && data != null && data.hasExtra("map_choose_result")) {
            // A place chosen on the map (MapChooseActivity, started by the place picker with 2 for
            // the start and 3 for the end) goes on to this screen's caller with its name.
            data.putExtra(requestCode == 2 ? "start_location" : "end_location", data.getStringExtra("map_choose_result"));
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void setKeyword(String keyword) {
        binding.searchEdit.setText(keyword);
        if (keyword != null) {
            binding.searchEdit.setSelection(keyword.length());
        }
    }

    @Override
    public String getKeyword() {
        return binding.searchEdit.getText().toString();
    }

    @Override
    public void clearKeyword() {
        binding.searchEdit.setText("");
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        binding.searchEdit.setFocusable(editable);
        binding.searchEdit.setFocusableInTouchMode(editable);
        binding.searchEdit.setCursorVisible(editable);
        if (editable) {
            binding.searchEdit.requestFocus();
        }
    }

    @Override
    public void startLoading() {
        binding.searchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading(boolean success) {
        binding.searchProgress.setVisibility(View.GONE);
    }
}
