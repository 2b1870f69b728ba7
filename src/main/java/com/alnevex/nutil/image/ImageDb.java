/*
 * Singleton DbTable that stores one row per cached image (key, file path and zoom) in database
 * GciImageDB, table ImageTable, version 1.
 */
package com.alnevex.nutil.image;

import android.content.Context;

import com.alnevex.nutil.db.DbTable;

public class ImageDb extends DbTable<ImageEntry> {

	private static ImageDb instance = null;
	
	public ImageDb(String dbName, String tableName, Context ctx,
			Class<ImageEntry> c, int version) {
		super(dbName, tableName, ctx, c, version);
	}
	
	public static ImageDb getInstance (Context ctx) {
		// The first caller's context opens the database; contexts passed later are ignored.
		if (instance == null) {
			instance = new ImageDb("GciImageDB","ImageTable",
					ctx,ImageEntry.class,1);
		}
		return instance;
	}
	
	@Override
	public void defineColumns() {
		this.addKeyColumn("ID", (byte) 1, (byte) 2, 40);
		this.addColumn("filePath", (byte) 2, 120);	
		this.addColumn("zoom", (byte) 4, 0);
	}

	@Override
	public String keyColumn() {
		return "ID";
	}

}
