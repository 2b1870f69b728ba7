/*
 * Maps BehaviorModel records onto one table of a local database through DbTable, reached through a
 * lazily created shared instance. defineColumns declares the key column "id" and nine further
 * columns. findBehavior looks up one record by user, route and located station, using a WHERE
 * string whose values pass through quote.
 */
package com.alnevex.xxt.ruyue.card;

import android.content.Context;

import com.alnevex.nutil.db.DbTable;
import com.alnevex.xxt.ruyue.data.api.model.BehaviorModel;

import java.util.List;

public class BehaviorTable extends DbTable<BehaviorModel> {

    private static BehaviorTable instance;
    private static int VERSION = 1;

    /**
     * The first call fixes the database name, table name and version; later calls ignore their
     * context and return the same object.
     */
    public static BehaviorTable getInstance(Context context) {
        if (instance == null) {
            instance = new BehaviorTable("xxt_db", "tableBehavior", context, BehaviorModel.class, VERSION);
        }

        return instance;
    }

    public BehaviorTable(String dbName, String tableName, Context c, Class<BehaviorModel> modelClass, final int version) {
        super(dbName, tableName, c, modelClass, version);
    }

    @Override
    public void defineColumns() {
        // "id" is the primary key, per keyColumn.
        addKeyColumn("id", (byte) 2, (byte) 3, 200);
        addColumn("uid", (byte) 2, 100);
        addColumn("route_id", (byte) 2, 40);
        addColumn("route_name", (byte) 2, 50);
        addColumn("route_station_id", (byte) 2, 40);
        addColumn("route_station_name", (byte) 2, 50);
        addColumn("locat_station_id", (byte) 2, 40);
        addColumn("locat_station_name", (byte) 2, 50);
        addColumn("time", (byte) 3, 40);
        addColumn("correct_time", (byte) 3, 40);
    }

    @Override
    public String keyColumn() {
        return "id";
    }

    /**
     * Returns the first of the matching rows, or null when the query finds none.
     */
    public BehaviorModel findBehavior(String uid, String routeId, String locatStationId) {
        List<BehaviorModel> behaviorModelList = query("uid = " + quote(uid) + " and route_id = " + quote(routeId) + " and locat_station_id = " + quote(locatStationId));
        return behaviorModelList.size() > 0 ? behaviorModelList.get(0) : null;
    }

    /**
     * Doubles each single quote and wraps the text in single quotes, so it's becomes 'it''s'; a
     * null value becomes the text 'null' through String.valueOf.
     */
    private static String quote(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
}
