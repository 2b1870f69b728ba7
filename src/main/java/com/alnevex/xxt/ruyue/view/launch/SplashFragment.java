/*
 * Runs the launch splash: it gets a location fix, asking for location permission at most once, and
 * in parallel fetches app settings, function data and three kinds of ads, storing each result in
 * AppConfigManager. Each of these six jobs ends by posting a message to a shared SplashHandler,
 * whether it succeeded or failed. The handler counts the messages and tells the host activity the
 * splash is finished when the count reaches six. The splash ad job also downloads the first ad
 * image into the cache directory unless a file of that name is already there. The host activity
 * must implement OnSplashListener, and the work starts in onCreateView and onActivityCreated.
 */
package com.alnevex.xxt.ruyue.view.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.PermissionDispatcher.RequestCode;
import com.alnevex.nutil.cache.CacheUtils;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.api.request.AdInfoQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.LocationListener;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Completion is tracked only through the handler's message count, so any new startup job must post
 * exactly one message on each outcome, and the threshold in SplashHandler must change to match.
 */
public class SplashFragment extends BaseFragment implements PermissionDispatcher.PermissionCallbacks {
    private final String permissionPrefKey = "ask_for_permission";

    /**
     * Set in onAttach and cleared in onDetach, so the handler's finish call is skipped once the
     * fragment has left its activity.
     */
    private OnSplashListener splashListener;

    /**
     * Kept in a field only so that onDetach can destroy the locator started by startLocation.
     */
    private LocationPermissions mapLocator;

    private View rootView;

    private int finishedCount = 0;

    private Subscription topAdSubscription;
    private Subscription settingsSubscription;

    private Subscription splashAdSubscription;
    private Subscription bannerAdSubscription;
    private Subscription initSubscription;

    /**
     * Taken from the App singleton when the fragment is constructed, so App must be initialised
     * before this fragment is created.
     */
    private ApiService apiService = App.getInstance().getApiProvider().getApiService();


    /**
     * Built with the no-argument Handler constructor, so its messages are delivered on the looper
     * of the thread that constructs the fragment. This holds even when they are sent from
     * io-thread callbacks.
     */
    private final SplashHandler handler = new SplashHandler(this);


    /**
     * Static nested class, so pending messages in the queue keep no strong reference to the
     * fragment.
     */
    private static class SplashHandler extends Handler{
        private int finishedCount = 0;
        /**
         * Weak reference: once the fragment has been collected, handleMessage does nothing and the
         * listener is never called.
         */
        private final WeakReference<SplashFragment> fragmentRef;

        public SplashHandler(SplashFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            SplashFragment fragment = fragmentRef.get();
            if (fragment != null){
                // Every what from 1 to 5 adds one and arg1 is never read, so a failure (arg1 = 2)
                // counts the same as a success (arg1 = 1); an unknown what is ignored.
                switch (msg.what){
                    case 1:
                        finishedCount ++;
                        break;
                    case 2:
                        finishedCount ++;
                        break;
                    case 3:
                        finishedCount ++;
                        break;
                    case 4:
                        finishedCount ++;
                        break;
                    case 5:
                        finishedCount ++;
                        break;
                    default:break;
                }

                AppLog.debugTagged("SplashFragment", finishedCount+"");
                // Six messages are expected: location (what 1), settings and app data (both what
                // 2), top ads (3), banner ads (4) and splash ad (5), that is 1 + 2 + 1 + 1 + 1 =
                // 6. The test is equality, so any further message pushes the count past six and
                // the finish call is not repeated.
                if (finishedCount == 6) {
                    if (fragment.splashListener != null) {
                        fragment.splashListener.onSplashFinished();
                    }
                }
            }
        }
    }



    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    public interface OnSplashListener {
        void onSplashSkipped();
        void onSplashFinished();
    }

    /**
     * Empty public constructor, which the Android framework needs in order to re-create the
     * fragment from saved state.
     */
    public SplashFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_splash, container, false);

        // Makes the status bar transparent over the activity so the splash layout draws beneath
        // it.
        com.ykrank.library.StatusBarUtils.setTranslucentForView(getActivity(), Color.TRANSPARENT, null);

        // If location permission is already held, locating starts at once; otherwise the user is
        // asked only on the first launch.
        if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS,
                LocationPermissions.FINE_LOCATION_OPS)){
            startLocation();
        } else{
            // The flag lives in the activity's own preferences and defaults to true. It is cleared
            // before the request, so a later launch without permission skips the dialog and calls
            // startLocation anyway.
            if (activity.getPreferences(Context.MODE_PRIVATE).getBoolean("ask_for_permission", true)) {
                activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("ask_for_permission", false).apply();
                // Request code 33 matches the @RequestCode(33) on startLocation; the outcome comes
                // back through onRequestPermissionsResult.
                PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, LocationPermissions.LOCATION_PERMISSIONS);
            } else{
                startLocation();
            }
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The five network jobs start here, after the view exists, and run concurrently. Their
        // order of completion does not matter, because the handler only counts the messages.
        super.onActivityCreated(savedInstanceState);

        //加载公共配置项，设置
        loadSettings();

        loadTopAds();


        //加载开屏广告
        loadSplashAd();

        //加载首页广告条
        loadBannerAds();

        //首页单独的数据
        loadAppData();
    }


    /**
     * Unlike the other loaders, this chain clears no subscription field when it ends, so the guard
     * below only stops a second request while the first one is still held.
     */
    private void loadSplashAd() {
        // A new request starts only when no subscription is held or isUnsubscribed() reports true on the held
        // one, so repeated calls don't stack requests.
        if (splashAdSubscription == null || splashAdSubscription.isUnsubscribed()) {
            AdInfoQuery adInfoQuery = new AdInfoQuery("4");
            BaseRequest<AdInfoQuery> request = new BaseRequest<>(adInfoQuery);
            request.setContext(getContext());
            // observeOn(Schedulers.io()) after the shared schedulers moves the flatMap, including
            // the file download, and both subscribe callbacks onto an io thread.
            splashAdSubscription = apiService.getAd(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<BaseListResponse<AdInfoModel>, Observable<?>>() {
                        @Override
                        public Observable<?> call(BaseListResponse<AdInfoModel> response) {
                            return toSplashObservable(response);
                        }

                        public Observable<?> toSplashObservable(BaseListResponse<AdInfoModel> response){
                            ArrayList<AdInfoModel> ads = response.getData();
                            // The list is stored even when it is empty, so a previously saved
                            // countdown ad list is overwritten by the server's current answer.
                            AppConfigManager.getInstance().edit()
                                    .putCountdownAds(ads)
                                    .apply();
                            if (ads.size() > 0) {
                                final String adUrl = ads.get(0).getImageUrl();
                                // The cache file is named after the last path segment of the image
                                // URL. A URL ending in /img/ad1.jpg gives ad1.jpg.
                                String[] strs = adUrl.split("/");
                                final String fileName = strs[strs.length - 1];

                                // The download runs when this observable is subscribed by flatMap,
                                // on the io thread, and emits the cached File once followed by
                                // completion.
                                return Observable.create(new Observable.OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        downloadAd((Subscriber<? super Object>) o);
                                    }

                                    public void downloadAd(Subscriber<? super Object> subscriber) {
                                        // An existing file with the same name is reused without
                                        // any network call, so a new image at a URL with the same
                                        // last segment is not fetched again.
                                        File file = new File(CacheUtils.getCacheFilePath(getContext(),fileName));
                                        if (!file.exists()) {
                                            Request request = new Request.Builder().url(adUrl).build();
                                            Call call = new OkHttpClient.Builder().build().newCall(request);
                                            Response response = null;
                                            try {
                                                // execute() blocks, which is acceptable only because
                                                // this code runs on the io thread. On IOException
                                                // the response stays null, so the body read below
                                                // throws and is handled by the catch block.
                                                response = call.execute();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            InputStream input = null;
                                            FileOutputStream fileOutputStream = null;
                                            try {
                                                input = response.body().byteStream();

                                                // Append mode writes into a file that did not exist
                                                // before this download, since the exists check above
                                                // guards it.
                                                fileOutputStream = new FileOutputStream(file, true);
                                                byte buffer[] = new byte[1024 * 2];
                                                int len = 0;
                                                while ((len = input.read(buffer)) != -1) {
                                                    fileOutputStream.write(buffer, 0, len);
                                                }
                                                fileOutputStream.flush();
                                                subscriber.onNext(file);
                                                subscriber.onCompleted();
                                                AppLog.debug("下载开屏广告完成");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // A failed or partial download removes the file, so
                                                // the next launch does not treat it as cached and
                                                // downloads it again.
                                                file.delete();
                                                subscriber.onError(e);
                                            } finally {
                                                try {
                                                    if (input != null) {
                                                        input.close();
                                                    }
                                                    if (fileOutputStream != null) {
                                                        fileOutputStream.close();
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            subscriber.onNext(file);
                                            subscriber.onCompleted();
                                        }
                                    }
                                });
                            } else {
                                // An empty ad list becomes an error, which still ends in a what =
                                // 5 message with arg1 = 2.
                                return Observable.error(new ApiException("暂无开屏广告"));
                            }
                        }

                    })
                    .subscribe(ignored -> {
                        // Both callbacks post what = 5, so the splash ad step counts as finished
                        // whether the image was downloaded, reused from cache or failed.
                        Message message = new Message();
                        message.what = 5;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }, error -> {
                        AppLog.debug(error.getMessage());
                        Message message = new Message();
                        message.what = 5;
                        message.arg1 = 2;
                        handler.sendMessage(message);
                    });
        }
    }

    /**
     * 首页需要单独加载的一些数据，
     */
    private void loadAppData(){
        // Same guard pattern as the other loaders; doAfterTerminate below resets the field so a
        // later call can start a fresh request.
        if (initSubscription == null || initSubscription.isUnsubscribed()){
            BaseRequest<BaseQuery> request = new BaseRequest<>(null);
            request.setContext(getContext());
            initSubscription = apiService.getFunctions(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        // Runs after success or error, releasing the subscription and nulling the
                        // field; onDetach then finds nothing to cancel.
                        RxUtils.unsubscribe(initSubscription);
                        initSubscription = null;

                    })
                    .subscribe(response -> {
                        AppConfigManager.getInstance().edit()
                                .putFunctions(response.getData())
                                .apply();
                        Message message = new Message();
                        // Uses what = 2 like loadSettings, so the handler gets two what = 2
                        // messages and counts both.
                        message.what = 2;
                        message.arg1 = 1;
                        handler.sendMessage(message);

                    }, error -> {
                        Message message = new Message();
                        message.what = 2;
                        message.arg1 = 2;
                        handler.sendMessage(message);

                    });
        }
    }
    
    private void loadSettings(){
        // Fetches the shared app configuration into AppConfigManager, with the same subscription
        // lifecycle as loadAppData.
        if (settingsSubscription == null || settingsSubscription.isUnsubscribed()) {
            BaseRequest<BaseQuery> request = new BaseRequest<>(null);
            request.setContext(getContext());
            settingsSubscription = apiService.getAppConfig(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        RxUtils.unsubscribe(settingsSubscription);
                        settingsSubscription = null;
                    })
                    .subscribe(response -> {
                        AppConfigManager.getInstance().edit()
                                .putAppConfigs(response.getData())
                                .apply();
                        Message message = new Message();
                        message.what = 2;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }, error -> {
                        Message message = new Message();
                        message.what = 2;
                        message.arg1 = 2;
                        handler.sendMessage(message);

                    });
        }
    }
    
    private void loadTopAds(){
        // Ad query "3" results go to putAdInfos and report as what = 3 on either outcome.
        if (topAdSubscription == null || topAdSubscription.isUnsubscribed()) {
            AdInfoQuery adInfoQuery = new AdInfoQuery("3");
            BaseRequest<AdInfoQuery> request = new BaseRequest<>(adInfoQuery);
            request.setContext(getContext());
            topAdSubscription = apiService.getAd(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        RxUtils.unsubscribe(topAdSubscription);
                        topAdSubscription = null;
                    })
                    .subscribe(response -> {
                        AppConfigManager.getInstance().edit()
                                .putAdInfos(response.getData())
                                .apply();
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }, error -> {
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = 2;
                        handler.sendMessage(message);
                    });
                    

        }
    }

    private void loadBannerAds(){
        // Ad query "1" results go to putAdRollPagers and report as what = 4 on either outcome.
        if (bannerAdSubscription == null || bannerAdSubscription.isUnsubscribed()) {
            AdInfoQuery adInfoQuery = new AdInfoQuery("1");
            BaseRequest<AdInfoQuery> request = new BaseRequest<>(adInfoQuery);
            request.setContext(getContext());
            bannerAdSubscription = apiService.getAd(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        RxUtils.unsubscribe(bannerAdSubscription);
                        bannerAdSubscription = null;
                    })
                    .subscribe(response -> {
                        AppConfigManager.getInstance().edit()
                                .putAdRollPagers(response.getData())
                                .apply();
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }, error -> {
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = 2;
                        handler.sendMessage(message);
                    });
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionDispatcher turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied below.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 is the request code given to AppSettingsDialog, so this runs when the user
        // returns from the system settings screen.
        if (requestCode == 2){
            if (PermissionDispatcher.hasPermissions(getContext(), LocationPermissions.LOCATION_PERMISSIONS,
                    LocationPermissions.FINE_LOCATION_OPS)){
                startLocation();
            } else{
                // Permission is still missing, so the location step is reported as done (what = 1,
                // arg1 = 2) so that startup can finish without a fix.
                Message message = new Message();
                message.what = 1;
                message.arg1 = 2;
                handler.sendMessage(message);
            }
        }
    }


    /**
     * This carries the same code 33 used in the permission request in onCreateView.
     */
    @RequestCode(33)
    private void startLocation(){
        // A new locator is created on each call and replaces the field; only the most recent one
        // is destroyed in onDetach.
        mapLocator = LocationPermissions.newInstance(getContext());

        mapLocator.locateOnce(new LocationListener() {
            @Override
            public void onLocation(LocationCorrector location) {
                // The fix itself is not used; the callback only counts the location step as
                // completed.
                Message message = new Message();
                message.what = 1;
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial never starts location; the location step is reported as done only when the user
        // closes one of the dialogs below.
        showPermissionRationale(perms);
    }


    private void showPermissionRationale(List<String> perms){
        // A permanent denial cannot be asked for again in the app, so the user is sent to the
        // system settings, and the result returns to onActivityResult with code 2.
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButtonText(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling the settings dialog gives up on location and
                                    // counts that step as done, so the splash can still finish.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.arg1 = 2;
                                    handler.sendMessage(message);

                                }
                            }).setRequestCode(2).build().show();
        } else{
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = 2;
                            handler.sendMessage(message);
                        }
                    }).create();
            // The dialog cannot be dismissed with back or an outside touch, so the OK button,
            // which posts the location message, is the only way to close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Activity must implement the Listener interface
        if (context instanceof OnSplashListener) {
            splashListener = (OnSplashListener) context;
        } else {
            // Otherwise, throw an exception
            throw new RuntimeException(context.toString()
                    + " must implement OnSplashListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        splashListener = null;
        if (mapLocator != null){
            mapLocator.destroy();
            mapLocator = null;
        }

        // Drops any queued count messages so a late message cannot reach the listener after
        // detach.
        handler.removeCallbacksAndMessages(null);

        // Cancels the settings and top ad requests if they are still running, then clears both
        // fields.
        RxUtils.unsubscribe(settingsSubscription);
        RxUtils.unsubscribe(topAdSubscription);
        topAdSubscription = null;
        settingsSubscription = null;

    }
}
