/*
 * Keeps an in-memory cache of the logged-in user's route and station favorites and mirrors server
 * changes into it. Most entry points first call dropCacheOfOtherUser, which compares the current
 * login uuid with cachedUuid and clears both lists when they differ. loadCollections answers from
 * the cache when a list is present and otherwise fetches through requestAllCollections. The add
 * and cancel methods send one request each and, on success, patch the cached lists in place and
 * set routesChanged or stationsChanged. Those success handlers work on lists that an earlier load
 * filled, so a load must complete first; results reach CollectionCallback on the main thread.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;
import com.alnevex.xxt.ruyue.data.api.request.AddRouteCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.request.AddStationCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.CancelCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetAllCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.AddRouteCollectionResult;
import com.alnevex.xxt.ruyue.data.api.resultData.AddStationCollectionResult;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.GetAllCollectionResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;

import rx.Subscription;

import java.util.List;

public class CollectionManager {
    /**
     * Created lazily by the first getInstance call; because the constructor is public, other
     * instances can also be made.
     */
    private static CollectionManager instance;

    public static CollectionManager getInstance() {
        if (instance==null) {
            instance = new CollectionManager();
        }
        return instance;
      }

    /**
     * Set to true by the add and cancel success handlers whenever they change the cached route
     * list.
     */
    private boolean routesChanged = false;
    private boolean stationsChanged = false;

    /**
     * A null value means nothing has been loaded for the current user; loadCollections fetches
     * only when both lists are null.
     */
    private List<RouteCollectionModel> routeCollections;
    private List<StationCollectionModel>stationCollections;

    /**
     * Holds the subscription started by the lookup fallback in findRouteCollectionId and
     * findStationCollectionId, so that their onFinally can unsubscribe it; both methods share this
     * field.
     */
    private Subscription subscription;

    /**
     * The uuid that the cached lists belong to; it stays null until dropCacheOfOtherUser first
     * records a value.
     */
    private String cachedUuid;

    private ApiService collectionApi;

    public CollectionManager(){
        collectionApi = App.getInstance().getApiProvider().getApiService();
    }

    /**
     * Returns the same list object that the add and cancel handlers later change, or null when
     * nothing is loaded for the current user.
     */
    public List<RouteCollectionModel> getRouteCollections() {
        dropCacheOfOtherUser();
        return routeCollections;
    }

    public List<StationCollectionModel> getStationCollections() {
        dropCacheOfOtherUser();
        return stationCollections;
    }

    private void dropCacheOfOtherUser() {
        String uuid = LoginManager.getInstance().getUuid();
        // This is a null-safe inequality: with cachedUuid null and uuid "a" the lists are cleared
        // and "a" is recorded, while with both values null the cache is kept.
        if (cachedUuid == null ? uuid != null : !cachedUuid.equals(uuid)) {
            routeCollections = null;
            stationCollections = null;
            cachedUuid = uuid;
        }
    }

    /**
     * Returns null when the user is logged out or the cache answers; otherwise it returns the
     * subscription of the network request.
     */
    public Subscription loadCollections(@NonNull final Context context,final CollectionCallback callback){
        if (!LoginManager.getInstance().isLoggedIn()) {
            callback.onNotLoggedIn();
            return null;
        }

        dropCacheOfOtherUser();
        // The cache counts as loaded if either list is non-null, so one list may reach the
        // callback as null.
        if (routeCollections==null&&stationCollections==null) {
            return requestAllCollections(context, callback);
          }else  {
            callback.onCollectionsLoaded(routeCollections,stationCollections);
        }
        return null;
      }

    /** 请求所有的收藏数据 */
    public Subscription requestAllCollections(@NonNull final Context context, final CollectionCallback callback){
        // Goes to the network whatever the cache holds, and on success replaces both cached lists.
        if (!LoginManager.getInstance().isLoggedIn()) {
            callback.onNotLoggedIn();
            return null;
        }
        dropCacheOfOtherUser();

        // The request carries the current login uuid, and the context is attached to the request
        // wrapper.
        GetAllCollectionQuery collectionQuery = new GetAllCollectionQuery(LoginManager.getInstance().getUuid());
        BaseRequest<GetAllCollectionQuery> all_collections = new BaseRequest<>(collectionQuery);
        all_collections.setContext(context);

        // observeOn moves the cache writes and all callbacks to the main thread.
        return collectionApi.getAllCollections(all_collections)
                .compose(ApiResultTransformer.<BaseResponse<GetAllCollectionResult>>responseTransformer())
                .observeOn(RxUtils.mainThread())
                .doOnSubscribe(()-> {
                    // onFinally fires here at subscription, before any response, and again from
                    // onCompleted, so implementations must tolerate a double call.
                    if (callback!=null) callback.onFinally();
                })
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onValue(Object response) {
                        handleResponse((BaseResponse<GetAllCollectionResult>) response);
                    }

                    @Override
                    public boolean isDone() {
                        return false;
                    }

                    public void handleResponse(BaseResponse<GetAllCollectionResult> responseMessage) {
                        // The server's lists replace the cache whole; they are not merged with it.
                        routeCollections = responseMessage.getData().getRouteCollections();
                        stationCollections = responseMessage.getData().getStationCollections();

                        if (callback!=null)
                            callback.onCollectionsLoaded(routeCollections,stationCollections);
                    }

                    @Override
                    public void onCompleted() {
                        if (callback!=null) {
                            callback.onFinally();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback!=null) {
                            // On failure the cache is left as it was, and because Rx does not call
                            // onCompleted after onError, only the subscription-time onFinally is
                            // delivered.
                            callback.onError(e);
                        }
                    }
                });
    }

    /** 查找线路id */
    public int findRouteCollectionId(@NonNull final Context context,final String routeId,final String direction) throws ApiException{
            // Throws when logged out instead of calling a callback, then scans the cache for the
            // first entry that matches both direction and routeId.
            if (!LoginManager.getInstance().isLoggedIn()) throw new ApiException("用户未登录");
            dropCacheOfOtherUser();

            if (routeCollections!=null) {
                for (int i=0;i<routeCollections.size();i++){
                    RouteCollectionModel routeCollection = routeCollections.get(i);
                    // addRouteCollection stores direction as the string form of its int type, so a
                    // type of 1 is stored as "1" and the caller must pass direction in that form.
                    if (routeCollection.getDirection().equals(direction) && routeCollection.getRouteId().equals(routeId)){
                        return routeCollection.getId();
                    }
                }
            }else {
                // With no cache this starts a load and falls through to return -1 at once; the
                // callback stores the fetched lists and repeats the lookup against them.
                subscription = loadCollections(context, new CollectionCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                    }
                    @Override
                    public void onCollectionsLoaded(List<RouteCollectionModel> routeCollections, List<StationCollectionModel> stationCollections) {
                        CollectionManager.this.routeCollections = routeCollections;
                        CollectionManager.this.stationCollections = stationCollections;
                        try {
                            findRouteCollectionId(context, routeId, direction);
                        } catch (ApiException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinally() {
                        // Unsubscribes whatever subscription the shared field holds when this
                        // runs.
                        RxUtils.unsubscribe(subscription);
                    }

                    @Override
                    public void onNotLoggedIn() {
                    }
                });
            }
            // -1 means there was no match in the cache or a load is still pending.
            return -1;
        }

       /**查找站点收藏id*/
    public int findStationCollectionId(@NonNull final Context context,final String stationNid,final String stationName) throws ApiException{
            // Same flow as the route lookup, but an entry must match both stationNid and
            // stationName.
            if (!LoginManager.getInstance().isLoggedIn()) throw new ApiException("用户未登录");
            dropCacheOfOtherUser();
            if (stationCollections!=null) {
                for (int i=0;i<stationCollections.size();i++){
                    StationCollectionModel stationCollection = stationCollections.get(i);
                    if (stationCollection.getStationNid().equals(stationNid) && stationCollection.getStationName().equals(stationName)){
                        return stationCollection.getId();
                    }
                }
            }else {
                subscription = loadCollections(context, new CollectionCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onCollectionsLoaded(List<RouteCollectionModel> routeCollections, List<StationCollectionModel> stationCollections) {
                        CollectionManager.this.routeCollections = routeCollections;
                        CollectionManager.this.stationCollections = stationCollections;
                        try {
                            findStationCollectionId(context, stationNid, stationName);
                        } catch (ApiException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinally() {
                        RxUtils.unsubscribe(subscription);
                    }

                    @Override
                    public void onNotLoggedIn() {

                    }
                });
            }

            return -1;
        }

    /**添加线路收藏*/
    public Subscription addRouteCollection(@NonNull final Context context,String uuid, String routeId, String routeName, int type, String routeStationId, String routeStationName, String directionName,final CollectionCallback callback){
        // Treats a null uuid argument as logged out; it does not consult LoginManager or run
        // dropCacheOfOtherUser.
        if (uuid==null) {
            callback.onNotLoggedIn();
            return null;
        }

        AddRouteCollectionQuery addRouteCollectionQuery = new AddRouteCollectionQuery(uuid, routeId, routeName, type, routeStationId, routeStationName,directionName);
        BaseRequest<AddRouteCollectionQuery> addRouteCollection = new BaseRequest<>(addRouteCollectionQuery);
        addRouteCollection.setContext(context);

         return collectionApi.addRouteCollection(addRouteCollection)
                .compose(ApiResultTransformer.<BaseResponse<AddRouteCollectionResult>>responseTransformer())
                .observeOn(RxUtils.mainThread())
                .doOnSubscribe(()-> {
                    if (callback!=null) callback.onFinally();
                })
                .subscribe(response -> {
                    // Builds the cached entry from the request arguments rather than re-fetching;
                    // only the id comes from the server, and updateTime and count start at "0".
                    RouteCollectionModel routeCollectionModel = new RouteCollectionModel();
                    // Stored as a string so that findRouteCollectionId can compare it; a type of 2
                    // becomes "2".
                    routeCollectionModel.setDirection(type+"");
                    routeCollectionModel.setDirectionName(directionName);
                    routeCollectionModel.setName(routeName);
                    routeCollectionModel.setRouteStationId(routeStationId);
                    routeCollectionModel.setRouteStationName(routeStationName);
                    routeCollectionModel.setRouteId(routeId);
                    routeCollectionModel.setUpdateTime("0");
                    routeCollectionModel.setCount("0");
                    routeCollectionModel.setId(response.getData().getId());
                    // Inserted at index 0, so the newest favorite comes first in the list the
                    // callback receives.
                    routeCollections.add(0,routeCollectionModel);
                    routesChanged = true;
                    if (callback!=null) callback.onCollectionsLoaded(routeCollections,stationCollections);
                },error->{
                    if (callback!=null) callback.onError(error);
                });
          }

    /**添加站点收藏*/
    public Subscription addStationCollection(@NonNull final Context context,String uuid, String stationNid, String stationName, int routeNum, final CollectionCallback callback){
        // Same uuid check as addRouteCollection: a null uuid goes to onNotLoggedIn and the method
        // returns null.
        if (uuid==null){
            callback.onNotLoggedIn();
            return null;
        }

        AddStationCollectionQuery addStationCollectionQuery = new AddStationCollectionQuery(uuid, stationNid, stationName, routeNum);
        BaseRequest<AddStationCollectionQuery> addStationCollection = new BaseRequest<>(addStationCollectionQuery);
        addStationCollection.setContext(context);

        return collectionApi.addStationCollection(addStationCollection)
                .compose(ApiResultTransformer.<BaseResponse<AddStationCollectionResult>>responseTransformer())
                .observeOn(RxUtils.mainThread())
                .doOnSubscribe(()-> {
                    if (callback!=null) callback.onFinally();
                })
                .subscribe(response -> {
                    // Only the id, routeNum, stationNid and stationName fields are set on the new
                    // entry.
                    StationCollectionModel stationCollection = new StationCollectionModel();
                    stationCollection.setId(response.getData().getId());
                    stationCollection.setRouteNum(routeNum+"");
                    stationCollection.setStationNid(stationNid);
                    stationCollection.setStationName(stationName);
                    // Added at the front of the shared list that getStationCollections returns.
                    stationCollections.add(0,stationCollection);
                    stationsChanged = true;
                    if (callback!=null) callback.onCollectionsLoaded(routeCollections,stationCollections);
                },error->{
                    if (callback!=null) callback.onError(error);
                });
    }

    /**注销线路收藏*/
    public Subscription cancelRouteCollection(@NonNull final Context context,int type, int collectionId, final CollectionCallback callback){
        // Sends type and collectionId with no login or cache-owner check.
        CancelCollectionQuery cancelCollection = new CancelCollectionQuery(type, collectionId);
        BaseRequest<CancelCollectionQuery> autoCancelCollection = new BaseRequest<>(cancelCollection);
        autoCancelCollection.setContext(context);
        return collectionApi.cancelCollection(autoCancelCollection)
                .compose(ApiResultTransformer.responseTransformer())
                .observeOn(RxUtils.mainThread())
                .doOnSubscribe(()-> {
                    if (callback!=null) callback.onFinally();
                })
                .subscribe(response -> {
                    // Removes the first entry whose id equals collectionId.
                    for (RouteCollectionModel routeCollectionModel : routeCollections) {
                        if (routeCollectionModel.getId() == collectionId) {
                            routeCollections.remove(routeCollectionModel);
                            routesChanged = true;
                            // The break is required, because continuing a for-each loop after
                            // remove would throw ConcurrentModificationException on the next step.
                            break;
                        }
                    }
                    // The callback runs even when no entry matched, and it receives the list
                    // unchanged.
                    if (callback!=null) callback.onCollectionsLoaded(routeCollections,stationCollections);
                },error->{
                    if (callback!=null) callback.onError(error);
                });
    }

    /**注销站点收藏*/
    public Subscription cancelStationCollection(@NonNull final Context context,int type, int collectionId,final CollectionCallback callback){
        CancelCollectionQuery cancelCollection = new CancelCollectionQuery(type, collectionId);
        BaseRequest<CancelCollectionQuery> autoCancelCollection = new BaseRequest<>(cancelCollection);
        autoCancelCollection.setContext(context);
        return collectionApi.cancelCollection(autoCancelCollection)
                .compose(ApiResultTransformer.responseTransformer())
                .observeOn(RxUtils.mainThread())
                .doOnSubscribe(()-> {
                    if (callback!=null) callback.onFinally();
                })
                .subscribe(response -> {
                    for (StationCollectionModel stationCollectionModel : stationCollections) {
                        // Comparing the Integer with an int unboxes it, so values are compared
                        // rather than references.
                        if (Integer.valueOf(stationCollectionModel.getId()) == collectionId) {
                            stationCollections.remove(stationCollectionModel);
                            stationsChanged = true;
                            // The same break rule applies as in the route loop, since further
                            // iteration after remove would throw.
                            break;
                        }
                    }
                    if (callback!=null) callback.onCollectionsLoaded(routeCollections,stationCollections);
                },error->{
                    if (callback!=null) callback.onError(error);
                });
    }

    /**
     * onCollectionsLoaded receives the cached list objects themselves; onFinally can fire both at
     * subscription and at completion; onNotLoggedIn reports a failed login or uuid check.
     */
    public interface CollectionCallback{
        void onCollectionsLoaded(List<RouteCollectionModel> routeCollections,List<StationCollectionModel> stationCollections);
        void onError(Throwable throwable);
        void onFinally();
        void onNotLoggedIn();
    }
}
