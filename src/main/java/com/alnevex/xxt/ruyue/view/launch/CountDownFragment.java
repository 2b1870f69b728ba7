/*
 * Shows a cached advertisement image with a seconds countdown during launch and reports back to
 * the host through SplashFragment.OnSplashListener. newInstance packs the countdown, image file
 * name, browser flag, link and ad id into arguments. onCreateView reads them, loads the image,
 * starts a one-second ticker and makes the image and the countdown text clickable. Reaching zero
 * or tapping the text skips the splash. Tapping the image reports the click, opens the link, stops
 * the ticker and marks the ad clicked, so onResume ends the splash on return. onDetach cancels the
 * ticker and drops the listener.
 */
package com.alnevex.xxt.ruyue.view.launch;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.cache.CacheUtils;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.AdClickQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.databinding.FragmentCountDownBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.Html5Activity;

import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class CountDownFragment extends BaseFragment {

    private int countdownSeconds;
    private boolean openInBrowser;
    /**
     * Set by an image tap and read in onResume; the constructor starts it false.
     */
    private boolean adClicked;

    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private SplashFragment.OnSplashListener splashListener;
    private FragmentCountDownBinding binding;

    private ApiService apiService = App.getInstance().getApiProvider().getApiService();

    private String mUrl;
    private String mId;

    /**
     * The running countdown, kept so a tap, a restart or detach can cancel it.
     */
    private Subscription countdownSubscription;

    public static CountDownFragment newInstance(int countdownSeconds, String file,
                                                boolean openInBrowser, String url, String id) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateView, which falls back to 0, false and
        // empty strings when a key is absent.
        bundle.putInt("arge_time", countdownSeconds);
        bundle.putString("arge_file", file);
        bundle.putBoolean("arge_browser", openInBrowser);
        bundle.putString("arge_url", url);
        bundle.putString("arge_id", id);

        CountDownFragment fragment = new CountDownFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public CountDownFragment() {
        adClicked = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time with a
        // RuntimeException.
        if (context instanceof SplashFragment.OnSplashListener) {
            splashListener = ((SplashFragment.OnSplashListener) context);
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSplashListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_count_down, container, false);

        countdownSeconds = getArguments().getInt("arge_time", 0);
        openInBrowser = getArguments().getBoolean("arge_browser", false);
        mUrl = getArguments().getString("arge_url", "");
        mId = getArguments().getString("arge_id", "");
        String fileName = getArguments().getString("arge_file", "");

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // that leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(CacheUtils.getCacheFilePath(getContext(), fileName));
        binding.countBgIv.setImageBitmap(bitmap);

        startCountdown();

        binding.countBgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //广告点击统计
                reportAdClick(mId);

                if (openInBrowser) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mUrl));
                    startActivity(intent);
                } else {
                    Html5Activity.start(getContext(), mUrl, "");
                }

                // Cancelling here stops the countdown from reaching zero and skipping the splash
                // while the ad is open.
                RxUtils.unsubscribe(countdownSubscription);
                //从广告页返回后结束开屏
                adClicked = true;
            }
        });

        binding.countTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startCountdown has already run earlier in this method, so the field is set;
                // cancelling before the skip keeps a later tick from calling the listener again.
                countdownSubscription.unsubscribe();
                splashListener.onSplashSkipped();
            }
        });
        return binding.getRoot();
    }

    /**
     * Wraps the ad id in a BaseRequest and adds the resulting subscription to the inherited
     * subscriptions collection. A failed report is only logged and does not change the splash
     * flow.
     */
    public void reportAdClick(String adId) {
        AdClickQuery clickQuery = new AdClickQuery();
        clickQuery.setAdId(adId);
        BaseRequest<AdClickQuery> request = new BaseRequest<>(clickQuery);
        request.setContext(getContext());
        subscriptions.add(apiService.clickAd(request)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ApiSubscriber<BaseResponse<Parcelable>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onValue(BaseResponse<Parcelable> response) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.logThrowable(e);
                    }

                    @Override
                    public boolean isDone() {
                        return false;
                    }
                }));
    }

    private void startCountdown() {
        // Clears any earlier ticker so that calling this again does not run two countdowns.
        RxUtils.unsubscribe(countdownSubscription);
        // interval emits at once and then every second, and take keeps countdownSeconds + 1 ticks,
        // so map turns ticks 0..n into n..0. With 3 seconds the values are 3, 2, 1, 0. Non-zero
        // values update the label, and 0 ends the splash.
        countdownSubscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(t -> {
                    return countdownSeconds - t;
                })
                .compose(RxUtils.applySchedulers())
                .subscribe(aLong -> {
                    AppLog.debug("开屏倒数" + aLong);
                    if (aLong == 0) {
                        splashListener.onSplashSkipped();
                    } else {
                        binding.countTv.setText(aLong.intValue() + " 跳过");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return from the opened ad the flag is set, so the splash ends here; the countdown was
        // already cancelled when the image was tapped.
        if (adClicked) {
            splashListener.onSplashSkipped();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The ticker is cancelled before the listener is dropped, so no tick can arrive while the
        // listener is null.
        RxUtils.unsubscribe(countdownSubscription);
        splashListener = null;
    }
}
