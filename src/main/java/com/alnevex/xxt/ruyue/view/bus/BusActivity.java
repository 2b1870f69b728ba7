/*
 * Runs the four-tab bus screen (query, nearby, transfer, alert) with a TabLayout whose custom
 * views show an icon-font glyph and a title. Selecting a tab swaps its glyph from the normal to
 * the selected string and calls selectTab. selectTab lazily creates and caches that tab's fragment
 * and hands it to showFragment. showFragment tracks currentFragment and switches by hiding the old
 * fragment and showing or adding the new one in bus_frame_content, so each fragment keeps its
 * state between tabs.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.FirstRunHelper;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.transfer.TransferFragment;
import com.ykrank.library.StatusBarUtils;

public class BusActivity extends BaseActivity {

    /**
     * Both handlers index the glyph arrays by tab position, so the arrays must stay in tab order.
     * getCustomView is non-null because every tab is built with createTabView.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ((TextView) tab.getCustomView().findViewById(R.id.item_tab_tv_icon))
                    .setText(tabSelectedTexts[tab.getPosition()]);
            selectTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            ((TextView) tab.getCustomView().findViewById(R.id.item_tab_tv_icon))
                    .setText(tabNormalTexts[tab.getPosition()]);
        }

        // Reselecting does nothing, so the visible fragment is neither re-shown nor reloaded from
        // here.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Fragment now shown in bus_frame_content; it stays null until the first showFragment call,
     * which then adds instead of hiding.
     */
    private Fragment currentFragment;

    /**
     * Tab positions used as case labels in selectTab; they must match the order the tabs are added
     * in onCreate.
     */
    private final int queryTabIndex = 0;
    private final int nearTabIndex = 1;
    private final int exchangeTabIndex = 2;
    private final int alertTabIndex = 3;
    private NearFragment nearFragment;
    private QueryFragment queryFragment;
    private TransferFragment transferFragment;
    private AlertFragment alertFragment;
    private ViewStub helpViewStub;

    private String title = "";


    /**
     * Icon-font glyph strings for unselected tabs, indexed by tab position; tabSelectedTexts holds
     * the selected variants in the same order.
     */
    private final int[] tabNormalTexts = new int[]{
            R.string.search,
            R.string.fujin,
            R.string.exchange,
            R.string.alert
    };

    private final int[] tabSelectedTexts = new int[]{
            R.string.search2,
            R.string.fujin2,
            R.string.exchange2,
            R.string.alert2
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_bus);
        helpViewStub = (ViewStub) findViewById(R.id.viewstub_showcase);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.bus_tabLayout);
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(0)).setTag(0), false);
        // The nearby tab is added already selected before the listener is attached, so no
        // onTabSelected fires for it; the explicit selectTab(1) below shows its fragment instead.
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(1)).setTag(1), true);
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(2)).setTag(2), false);
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(3)).setTag(3), false);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_green), 0);
        setSubtitle("公交", 1);
        setToolbarColor(getResources().getColor(R.color.color_green));

        setToolbarOffset(2, 1);

        selectTab(1); //第一次默认显示附近
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    private View createTabView(int tab) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_bus_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.item_tab_tv_title);
        TextView iconView = (TextView) view.findViewById(R.id.item_tab_tv_icon);
        // The icon font is read from assets on every call, so once per tab; the title TextView
        // keeps the default face.
        Typeface font = Typeface.createFromAsset(getBaseContext().getAssets(), "iconfont/iconfont.ttf");
        textView.isTextSelectable();
        iconView.setTypeface(font);
        // A position outside 0 to 3 matches no case and leaves both texts as inflated.
        switch (tab) {
            case 0:
                textView.setText("查询");
                iconView.setText(tabSelectedTexts[0]);
                break;
            case 1:
                textView.setText("附近");
                iconView.setText(tabNormalTexts[1]);
                break;
            case 2:
                textView.setText("换乘");
                iconView.setText(tabNormalTexts[2]);
                break;
            case 3:
                textView.setText("提醒");
                iconView.setText(tabNormalTexts[3]);
                break;
        }
        return view;
    }

    private void selectTab(int tab) {
        //处理fragment显示
        BaseFragment fragment = null;
        switch (tab) {
            case queryTabIndex:
                // The query fragment is created on its first selection only, and that is also when
                // the first-run guide is offered. showGuideView may return null, and only a
                // returned ImageView gets the help image.
                if (queryFragment == null) {
                    queryFragment = QueryFragment.newInstance();
                    ImageView helpImg = (ImageView) FirstRunHelper.showGuideView((Activity) this, helpViewStub, (View.OnClickListener) null);
                    if (helpImg != null) {
                        helpImg.setImageResource(R.drawable.img_help2);
                    }
                }
                fragment = queryFragment;
                break;
            case nearTabIndex:
                if (nearFragment == null) {
                    nearFragment = new NearFragment();
                }
                fragment = nearFragment;
                break;
            case exchangeTabIndex:
                if (transferFragment == null) {
                    transferFragment = new TransferFragment();
                }
                fragment = transferFragment;
                break;
            case alertTabIndex:
                if (alertFragment == null) {
                    alertFragment = new AlertFragment();
                }
                fragment = alertFragment;
                break;
        }
        showFragment(fragment);
    }


    public void showFragment(Fragment fragment) {
        // 得到FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        // 开启一个事务
        FragmentTransaction ft = fm.beginTransaction();

        // First call: add and remember the fragment, with nothing to hide yet. Selecting the
        // fragment that is already visible changes nothing below.
        if (currentFragment == null) {
            ft.add(R.id.bus_frame_content, fragment).commit();
            //把当前需要显示的Fragment缓存起来
            currentFragment = fragment;
        } else {
            //隐藏或显示某个Fragment 的显示状态
            if (!fragment.isVisible()) {
                // A fragment already added was hidden earlier, so it is shown again; one never
                // added is added now. Either way the old fragment is hidden in the same
                // transaction and the new one becomes current.
                if (fragment.isAdded()) {
                    ft.show(fragment).hide(currentFragment).commit();
                } else {
                    ft.add(R.id.bus_frame_content, fragment)
                            .hide(currentFragment).commit();
                }
                currentFragment = fragment;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so closing uses the fin/fout animation pair rather than the
        // default transition.
        overridePendingTransition(R.anim.fin_anim, R.anim.fout_anim);
    }
}
