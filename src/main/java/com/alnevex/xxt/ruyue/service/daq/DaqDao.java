/*
 * Stores app usage sessions in a local table and uploads them in batches. recordDaq is called
 * periodically and does one of three things: it opens a session row, extends the newest row's
 * outTime, or, once the oldest row is over three hours old, sends the multi-sample rows to the
 * server and clears the table on success. Row ids increase, so min and max id find the oldest and
 * newest session. One shared instance holds the context and the pending upload subscription.
 */
package com.alnevex.xxt.ruyue.service.daq;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.alnevex.nutil.Logger;
import com.alnevex.nutil.db.DbTable;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.SendOnlineQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseStringResponse;

import rx.Subscription;

import java.util.List;

public class DaqDao extends DbTable<DaqModel> {
    /**
     * Created on the first getInstance call; later calls reuse it and only swap the context.
     */
    private static DaqDao instance;
    private static int VERSION = 1;
    private Context context;
    private ApiService apiService;
    private Subscription uploadSubscription;

    public DaqDao(String dbName, String tbName, Context context, Class<DaqModel> beanModel, int version) {
        super(dbName, tbName, context, beanModel, version);
        apiService = App.getInstance().getApiProvider().getApiService();
    }

    public static DaqDao getInstance(Context context) {
        if (instance == null) {
            instance = new DaqDao("xxt_db", "tableDaq", context, DaqModel.class, VERSION);
        }
        // The latest caller's context replaces the earlier one and is attached to upload requests.
        instance.context = context;
        return instance;
    }

    @Override
    public void defineColumns() {
        addKeyColumn("id", (byte) 1, (byte) 3, 8);
        addColumn("inTime", (byte) 2, 20);
        addColumn("outTime", (byte) 2, 20);
    }

    @Override
    public String keyColumn() {
        return "id";
    }

    public List<DaqModel> getUnfinishedDaqs() {
        // Only rows whose in and out times differ are selected for upload.
        String sqlStr = "1=1 AND inTime <> outTime";
        return super.query(sqlStr);
    }

    public void deleteAll() {
        // 1=1 matches every row.
        super.deleteWhere("1=1");
    }

    private void insertDaq(int lastId) {
        DaqModel model = new DaqModel();
        long currentTimeStamp = System.currentTimeMillis();
        // Ids grow by one from the newest row, starting at 1 for an empty table.
        model.id = lastId + 1;
        // inTime equals outTime here, so a session seen only once is not picked up by
        // getUnfinishedDaqs.
        model.inTime = String.valueOf(currentTimeStamp);
        model.outTime = String.valueOf(currentTimeStamp);
        super.insert(model);
    }

    /**
     * 首条记录超过 3 小时则上传；距上条记录结束超过 40 秒则新建记录，否则延长上条记录
     */
    public void recordDaq() {
        DaqModel firstDaqModel = getFirstDaq();
        DaqModel lastDaqModel = getLastDaq();
        long currentTimeStamp = System.currentTimeMillis();

        if (firstDaqModel == null) {
            insertDaq(0);
        } else if (currentTimeStamp - Long.valueOf(firstDaqModel.inTime) > 3 * 60 * 60 * 1000) {
            uploadDaqs();
        } else if (currentTimeStamp - Long.valueOf(lastDaqModel.outTime) > 100 * 4 * 100) {
            insertDaq(lastDaqModel.id);
        } else {
            lastDaqModel.outTime = String.valueOf(currentTimeStamp);
            // The row is replaced by a delete and an insert with the same id instead of being
            // updated in place.
            super.deleteObject(lastDaqModel);
            super.insert(lastDaqModel);
        }
    }

    private DaqModel getLastDaq() {
        DaqModel daqModel = null;
        // The newest session is the row with the largest id.
        String sqlStr = "id=(SELECT max(id) FROM tableDaq)";
        List<DaqModel> daqModels = super.query(sqlStr);
        if (daqModels.size() > 0) {
            daqModel = daqModels.get(0);
            try {
                Logger.info("WTF", "getLastDaq:" + App.getObjectMapper().writeValueAsString(daqModel));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return daqModel;
    }

    private DaqModel getFirstDaq() {
        DaqModel daqModel = null;
        String sqlStr = "id=(SELECT min(id) FROM tableDaq)";
        List<DaqModel> daqModels = super.query(sqlStr);
        if (daqModels.size() > 0) {
            daqModel = daqModels.get(0);
            try {
                Logger.info("WTF", "getFirstDaq:" + App.getObjectMapper().writeValueAsString(daqModel));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return daqModel;
    }

    private void uploadDaqs() {
        // A new upload starts only when none exists or uploadSubscription.isUnsubscribed() is true.
        if (uploadSubscription == null || uploadSubscription.isUnsubscribed()) {
            SendOnlineQuery query = new SendOnlineQuery(getUnfinishedDaqs());
            BaseRequest<SendOnlineQuery> baseRequest = new BaseRequest<>(query);
            baseRequest.setContext(context);
            // doAfterTerminate and onFinish both release the subscription, which reopens the guard
            // above for the next upload.
            uploadSubscription = apiService.uploadOnlineData(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(uploadSubscription))
                    .subscribe(new ApiSubscriber<BaseStringResponse>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(BaseStringResponse response) {
                            Logger.info("WTF", "上传成功");
                            // On success the whole table is cleared, including rows whose inTime
                            // equals outTime that were not in the request; the next recordDaq
                            // starts again from id 1.
                            deleteAll();
                        }

                        @Override
                        public void onFinish() {
                            RxUtils.unsubscribe(uploadSubscription);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After an error the rows stay, so the next tick past the three-hour
                            // mark tries the upload again.
                            Logger.logException("WTF", e);
                        }
                    });
        }
    }
}
