/*
 * Maps the public fields of a class T onto one SQLite table whose columns the subclass declares in
 * defineColumns. The constructor collects those columns, then init creates the table. When the
 * version saved in PreferenceStore differs from the given one, init rebuilds the table and copies
 * across the columns that the old and new layouts share. query, insert and the delete methods
 * build SQL text from the column definitions and read or write record fields by reflection,
 * pairing each field with the column of the same name. Every statement borrows a connection
 * through openDatabase and returns it through closeDatabase, which share one reference-counted
 * handle per database file.
 */
package com.alnevex.nutil.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alnevex.nutil.Logger;
import com.alnevex.nutil.base.FilterList;
import com.alnevex.nutil.comm.PreferenceStore;
import com.alnevex.nutil.model.annotation.FieldFlag;
import com.alnevex.nutil.model.annotation.FieldSpec;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DbTable<T> {
	/**
	 * These three maps are static and keyed by the full database path, so every table object on
	 * the same file shares one lock, one open count and one SQLiteDatabase handle.
	 */
	private static HashMap<String, Object> pathLocks = new HashMap<String, Object>();
	private static HashMap<String, AtomicInteger> openCounts = new HashMap<String, AtomicInteger>();
	private static HashMap<String, SQLiteDatabase> openDatabases = new HashMap<String, SQLiteDatabase>();
	/**
	 * Synchronized on the class so two threads asking for a new path never get two different lock
	 * objects; the returned lock then guards the count and handle for that path.
	 */
	private static synchronized Object lockFor(String path){
		if(pathLocks.containsKey(path)){
			return pathLocks.get(path);
		}else{
			Object lock = new Object();
			pathLocks.put(path, lock);
			return lock;
		}
	}
	/**
	 * Same lazy creation as lockFor; a new counter starts at 0, meaning no handle is open yet.
	 */
	private static synchronized AtomicInteger counterFor(String path){
		if(openCounts.containsKey(path)){
			return openCounts.get(path);
		}else{
			AtomicInteger count = new AtomicInteger();
			openCounts.put(path, count);
			return count;
		}
	}
	/**
	 * 描述列的内容 
	 */
	private FilterList<PacketHeader, String> columns = new FilterList<PacketHeader, String>() {
		private static final long serialVersionUID = 1L;
		@Override
		protected boolean matches(PacketHeader item, String key) {
			return matchesKey(item, key);
		}
		// Compares the column key with the name using case-sensitive equals, so field names must
		// match column keys exactly.
		protected boolean matchesKey(PacketHeader item, String key) {
			return item.key.equals(key);
		}
	};
	private String dbPath = "";//数据库完整路径
	private String tableName = "";//表名
	private Class<T> _class = null; //表映射类
	private String columnNameList = null;//数据库列的定义，格式类似:"A,B,C,D"
	private Field[] fieldCache = null;//缓存类的字段，迅速查找类字段
	/**
	 * Compared with the version string saved under "Table_" plus the table name; a mismatch makes
	 * init rebuild the table.
	 */
	private int version = -1;//表的版本
	//h:mm tt为12小时制，HH:mm为24小时制
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//数据库日期格式
	
	private Context appContext;
	private boolean useAnnotations = false;
	
	/**
	 * 子类必须定义该方法
	 * @Title：defineColumns 
	 * @Description:定义字段的名称和属性
	 */
    public abstract void defineColumns();
    
    /**
     * 定义表类主键
     */
    public abstract String keyColumn();
    
	/**
	 * 
	 * @param name 数据库的名称
	 * @param tableName 当前操作的表名
	 * @param context 当前上下文
	 * @param _class 当前表映射类
	 * @param version 表的版本
	 */
	public DbTable(String name,String tableName, Context context, Class<T> _class,int version) {
		//所有数据库文件放在context.getFilesDir().getAbsolutePath() + "/GciDataBase/"  目录下
		dbPath = DbTable.dbDirectory(context) + name;
		this.appContext = context.getApplicationContext();
		this._class = _class;
		this.tableName = tableName;
		this.version = version;
		//定义字段
		defineColumns();
        // defineColumns has just run from inside this constructor, before any subclass field
        // initializer, so it cannot rely on subclass fields; every column must be in place before
        // init below builds the table from them.
        if(this.useAnnotations) {
            loadAnnotatedColumns();
        }
        
		//检测表的版本信息。如果版本不一致的话，需要构造新的表出来，且转移数据
		init();
	
	
	}
	/**
	 * 添加列字段
	 * @param column 列的定义
	 **/
	public void addColumnDef(PacketHeader column) {
		columns.add(column);
	}
	
	/**
	 * 添加普通字段（type为0）
	 */
	public void addColumn(String key, byte flags,int leng) { 
		// Type 0 means a plain column with no key clause; flags pick the SQL type (3 INTEGER, 2
		// VARCHAR, 4 double, 5 DATETIME).
		PacketHeader column = new PacketHeader(key, (byte) 0, flags, leng);
		columns.add(column);
	}
	
	
	/**
	 * 添加指定type的字段
	 */
	public void addKeyColumn(String key, byte type, byte flags,int leng) {
		// Type 1 adds PRIMARY KEY NOT NULL and type 2 adds INTEGER PRIMARY KEY after the column
		// type; other types add no key clause.
		PacketHeader column = new PacketHeader(key, type, flags,leng);
		columns.add(column);
	}

    /**
     * 填补数据添加列的信息
     */
    private void loadAnnotatedColumns() {
        // Only public fields carrying FieldSpec become columns. A required field without FieldFlag
        // becomes a type 1 primary key. Flags end as -1 when the type is 2 and as the annotation's
        // order otherwise, so order serves as the SQL type code.
        Field[] listFields = this._class.getFields();
        for(Field field : listFields) {
        	FieldSpec fsd = field.getAnnotation(FieldSpec.class);
        	if(fsd != null) {
        		PacketHeader column = new PacketHeader();
        		column.setKey(field.getName());
        		if(fsd.required()) {
        			FieldFlag fld = field.getAnnotation(FieldFlag.class);
        			if(fld != null) {
        				column.setFlags((byte) 2);
        			}else {
        				column.setType((byte) 1);
        			}
        		}
        		column.setPayload(fsd.defaultValue());
        		if(column.getType()==2) {
        			column.setFlags((byte) -1);
        		}else {
        			column.setFlags(fsd.order());
        		}
        		column.setLength(fsd.length());
                this.addColumnDef(column);
        	}
        }
    }
	
	
	
	/**
	 * 每次打开数据库就 初始化表
	 */
	public void init() {
		// Missing or empty means no version was ever stored for this table name.
		String ver = PreferenceStore.getInstance(appContext).getString("Table_" + tableName);
		SQLiteDatabase db = null;
		if ( ver== null || "".equals(ver)) {
			try {
                // Failures are swallowed, and the version is stored only when createTable returns
                // normally.
                createTable();
				PreferenceStore.getInstance(appContext).putString("Table_" + tableName, version
						+ "");
			} catch (Exception e) {
			}
		} else {
			// The stored number may belong to a same-named table in another file, so the table is
			// created here when it is missing.
			try {
				createTable();
			} catch (Exception e) {
			}
			// parseInt runs outside any try, so a non-numeric stored value throws out of init.
			if (Integer.parseInt(ver) != version) {
				try {
					String newTName = tableName + "_Temp";// 临时备份该数据库
					String alter = "ALTER TABLE " + tableName + " RENAME TO "
							+ newTName + ";";
					String drop = "DROP TABLE IF EXISTS " + newTName;
					/* 一次执行SQL语句 */
					db = openDatabase();
					db.beginTransaction();
					// Read before the rename, so these are the old table's column names.
					List<String> existingCols = existingColumns(db);
					db.execSQL(drop);// 删除存在的临时表
					db.execSQL(alter);// 创建备份表
					/* 创建新表 */
					this.executeCreate(db);
					StringBuilder insert = new StringBuilder(350);
					insert.append("INSERT INTO " + tableName + "(");
					String val = "";
					// Only columns present both in the old table and in the new definition are
					// copied. Example: old id,name,age and new id,name,phone give INSERT INTO
					// t(id,name) SELECT id,name From t_Temp, and phone takes its default. With no
					// shared column val stays empty, substring throws, and the transaction rolls
					// back.
					for (String col : existingCols) {
						if (columns.containsKey(col)) {
							val += col + ",";
						}
					}
					val = val.substring(0, val.length() - 1);
					insert.append(val).append(") SELECT ").append(val)
							.append(" From " + newTName);
					db.execSQL(insert.toString());// 从备份表迁移数据
					// Once the copy succeeds, the backup table is dropped inside the same
					// transaction.
					db.execSQL(drop);
					db.setTransactionSuccessful();
					PreferenceStore.getInstance(appContext).putString("Table_" + tableName, version
							+ "");
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// db stays null if openDatabase never returned, so the transaction is ended
					// and the handle returned only when one was taken.
					if (db != null) {
						db.endTransaction();
						closeDatabase();
					}
				}
			}
		}
	}
	/**
	 * 创建表
	 */
	public void createTable()
	{
		// Opens and closes its own handle around executeCreate, so callers need not hold one.
		SQLiteDatabase db=openDatabase();
		executeCreate(db);
		closeDatabase();
	}
	/**
	 * 执行创建动作 表存在不进行此动作
	 */
	public void executeCreate(SQLiteDatabase database) {
		// With no columns defined nothing runs, since CREATE TABLE with an empty column list is
		// invalid SQL.
		if (columns.size() == 0) {
			return;
		}
		StringBuffer create = new StringBuffer(350);
		create.append("create table if not exists ").append(tableName)
		.append("(");
		// Each column becomes its key, a type from columnDefinition and, for type above 0, a key
		// clause. Example: key id, type 1, flags 2, length 32 and an empty payload give id
		// VARCHAR(32) NOT NULL DEFAULT '' PRIMARY KEY NOT NULL.
		for (PacketHeader col : columns) {
			create.append(col.key);
			if (col.type > 0) {// 表示为非普通字段
				create.append(this.columnDefinition(col.flags, col.length,
						col.payload));
				create.append(this.keyClause(col.type));// 主键字段限制
			} else {// 普通字段
				create.append(this.columnDefinition(col.flags, col.length,
						col.payload));
			}
			// A comma follows every column except the one that is the same object as the last list
			// entry.
			if (col != columns.get(columns.size() - 1)) {
				create.append(",");
			}
		}
		create.append(")");
		Logger.error("建表语句:" + create.toString());
		database.execSQL(create.toString());
		Logger.error("建表语句执行完成");
	}

	/**
	 * Each call must be paired with one closeDatabase. The first borrower for a path opens the
	 * file and stores the handle; later borrowers get the same handle while the count stays above
	 * zero.
	 */
	public SQLiteDatabase openDatabase() {
		synchronized (lockFor(dbPath)) {
			SQLiteDatabase database;
			if (counterFor(dbPath).incrementAndGet() == 1) {
				database = this.appContext.openOrCreateDatabase(dbPath, 0, null);
				openDatabases.put(dbPath, database);
			}else{
				database = openDatabases.get(dbPath);
			}
			return database;
		}
	}

	public void closeDatabase() {
		synchronized (lockFor(dbPath)) {
			AtomicInteger counter = counterFor(dbPath);
			int c = counter.decrementAndGet();
			// Only the last borrower closes the handle. Resetting to 0 stops a surplus close from
			// driving the count to -1; otherwise the next openDatabase would see 0 instead of 1
			// and return no handle.
			if (c <= 0) {
				SQLiteDatabase existingDb = openDatabases.get(dbPath);
				if(existingDb != null && existingDb.isOpen()){
					existingDb.close();
					openDatabases.remove(dbPath);
				}
				counter.set(0);
			}
		}
	}

	/**
	 * 只是取得表，适用通用的方式和条件查询，不适合复杂条件查询
	 */
	public List<T> query(String cond) {
		// cond is pasted as raw SQL after where; null or empty reads every row. Columns come back
		// in definition order.
		String select = "SELECT "+ this.columnNames() + " from " + tableName;
		if(cond != null && !"".equals(cond)){
			select += (" where " + cond);
		}
		return readRows(select);
	}

	/**
	 * Each row becomes a new T through its no-argument constructor; a row whose construction fails
	 * is skipped.
	 */
	private List<T> readRows(String sql) {
		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		List<T> tables = new ArrayList<T>();
		while (cursor.moveToNext()) {
			T record = null;
			try {
				record = _class.newInstance();
				// Only fields that have a column are filled; an exception on one field leaves it
				// at its default and moves on to the next field.
				for (Field f : this.getFields()) {// 类的字段
					try {
						PacketHeader col = columns.find(f.getName());
						if (col != null) {
							// Column flags pick the reader. Flags 3 and -1 read a long and narrow
							// it to the field's primitive type, so 300 stored for a byte field
							// becomes 44. Flags 4 read a double and narrow it to float when
							// needed, 2 reads text, and 5 parses text with dateFormat.
							switch (col.flags) {
							case 3:
							case -1:
							{
                                if(f.getType().equals(byte.class)) {
                                    long value = cursor.getLong(cursor.getColumnIndex(f.getName()));
                                    f.set(record, (byte)value);
                                }else if(f.getType().equals(int.class)) {
                                    long value = cursor.getLong(cursor.getColumnIndex(f.getName()));
                                    f.set(record, (int)value);
                                }else if(f.getType().equals(short.class)) {
                                    long value = cursor.getLong(cursor.getColumnIndex(f.getName()));
                                    f.set(record, (short)value);
                                }else {
                                    long value = cursor.getLong(cursor.getColumnIndex(f.getName()));
                                    f.set(record,value);
                                }
								break;
							}
							case 4:// double,float
							{
								double value = cursor.getDouble(cursor.getColumnIndex(f.getName()));
								if (f.getType().equals(float.class) || f.getType().equals(Float.class)) {
									f.set(record, (float) value);
								} else {
									f.set(record, value);
								}
								break;
							}
							case 2:// String
							{
								String value = cursor.getString(cursor.getColumnIndex(f.getName()));
								f.set(record, value);
								break;
							}
							case 5:// Date
							{
								String placeDate = cursor.getString(cursor.getColumnIndex(f.getName()));
								// Null or empty text gives a null Date; text not in yyyy-MM-dd
								// HH:mm:ss form throws and leaves the field unset.
								if(placeDate !=null && !"".equals(placeDate)){
									f.set(record, this.dateFormat.parse(placeDate));
								}else{
									f.set(record, null);
								}
							}
							}
						}
					} catch (Exception e) {
					}
				}
				tables.add(record);
			} catch (Exception e1) {
			}
		}
		cursor.close();
		this.closeDatabase();
		return tables;
	}
	
	/**
	 * 插入
	 * 
	 * @param f
	 *            数据类
	 */
	public void insert(T f) {
		String insertsql = "";
		SQLiteDatabase db = null;
		try {
			// Values are appended as SQL literals in column definition order, one for each column
			// that matches a field and has flags 2, 3, 4 or 5, to line up with the column list.
			insertsql = "insert into " + tableName + "(" + this.columnNames() + ") values(";
			for (PacketHeader col : columns) {
				// 所有字段
				for (int i = 0; i < this.getFields().length; i++) {
					if (col.key.equals(this.getFields()[i].getName()))// 相等的情况
					{
						switch (col.flags) {
						case 2: {// varchar
							Object obj = this.getFields()[i].get(f);
							if (obj != null) {
								// Single quotes are doubled, so O'Neil is written as 'O''Neil'; a
								// null string is stored as an empty string, not NULL.
								insertsql += ("'" + obj.toString().replace("'", "''") + "',");
							} else {
								insertsql += ("'',");
							}
							break;
						}
						case 4:// decimal
						case 3:// int
						{
							Object obj = this.getFields()[i].get(f);
							// A null numeric field throws here; the catch logs the partial SQL and
							// nothing is inserted.
							insertsql += (obj.toString() + ",");
							break;
						}
						case 5:// Date
						{
							Object obj = this.getFields()[i].get(f);
							if (obj != null) {
								// Dates are formatted with dateFormat and wrapped in SQLite's
								// datetime(), the same text form that readRows parses back.
								insertsql += "datetime('" + dateFormat.format((Date) obj) + "'),";
								break;
							}else{
								insertsql += "null" + ",";
							}
						}
						}
						break;
					}
				}

			}
			// Drops the trailing comma after the last value.
			insertsql = insertsql.substring(0, insertsql.length() - 1);
			insertsql += ")";
			// The handle is borrowed only after the SQL is complete, so a failure while building
			// it leaves nothing to close.
			db = this.openDatabase();
			db.execSQL(insertsql);
		} catch (Exception e) {
			Log.e("Sql", insertsql);
			e.printStackTrace();
		} finally {
			if (db != null) {
				this.closeDatabase();
			}
		}
	}

	/**
	 * 按条件删除记录
	 */
	public void deleteWhere(String where) {
		// where is raw SQL; null or empty deletes every row.
		String delete = "delete from " + tableName;
		if (where != null && !"".equals(where)) {
            delete += (" where " + where);
        }
		openDatabase().execSQL(delete);
		this.closeDatabase();
	}

	/**
	 * 删除对象
	 * 
	 * @param obj
	 */
	public void deleteObject(T obj) {
		// Finds the mapped field named by keyColumn and deletes by the text of its value; a null
		// key value throws, is logged, and nothing is deleted.
		try {
			for (Field fkey : this.getFields()) {
				if (this.keyColumn().equals(fkey.getName())) {
					this.deleteById(fkey.get(obj).toString());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.getMessage());
		}
	}

	/**
	 * 根据主键删除某条记录
	 * 
	 * @param id 主键的值
	 */
	public void deleteById(String id) {
		// Does nothing unless keyColumn names a field that is also a defined column. A text key
		// (flags 2) is quoted with its quotes doubled, so key code and id A'1 give delete from t
		// where code = 'A''1'. Any other key is inserted unquoted.
		try {
			//寻找键
			for (Field fkey : this.getFields()) {
				if (this.keyColumn().equals(fkey.getName())) {
					PacketHeader col = columns.find(this.keyColumn());
					if (col != null) {
						switch (col.flags) {
						case 2:{
							id = "'" + String.valueOf(id).replace("'", "''") + "'";
							break;
						}
						default:{
							break;
						}
						}
						id = this.keyColumn() + " = " + id;
						this.deleteWhere(" " + id);
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.getMessage());
		}
	}

	/**
	 * 子类的字段
	 */
	public Field[] getFields() {
		// The filtered array is built once, on the first call after columns exist, and never
		// rebuilt, so columns added later are not seen. Before any column exists, every public
		// field is returned uncached.
		if (fieldCache == null) {
			if (columns.size() > 0) {
				// 在定义列后执行该方法
				ArrayList<Field> keys = new ArrayList<Field>();
				Field[] allDefindFields = _class.getFields();
				for (Field f : allDefindFields) {
					PacketHeader col = columns.find(f.getName());
					if (col != null) {
						keys.add(f);
					}
				}
				fieldCache = new Field[keys.size()];
				for (int i = 0; i < keys.size(); i++) {
					fieldCache[i] = keys.get(i);
				}
			} else {
				return _class.getFields();
			}
		}
		return fieldCache;
	}

	/**
	 * 得到数据库所有字段 A,B,C,D 的 所有名称
	 */
	private synchronized String columnNames() {
		// Built once and cached; with no columns the substring call throws.
		if (this.columnNameList == null) {
			this.columnNameList = "";
			for (PacketHeader col : columns) {
				columnNameList += col.key+",";
			}
			//去掉最后一个,
			this.columnNameList = this.columnNameList.substring(0, this.columnNameList.length()-1);
		}
		return this.columnNameList;
	}

	/**
	 * @return 原表里面的字段
	 */
	private List<String> existingColumns(SQLiteDatabase db) {
		List<String> existingCols = new ArrayList<String>();
		// limit 0,1 reads at most one row; only the result's column names are used, and SQLite
		// reports them even when the table is empty.
		Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 0,1", null);
		for (String col : cursor.getColumnNames()) {// 取得全部存在字段
			existingCols.add(col);
		}
		cursor.close();
		return existingCols;
	}

	/**
	 * 主键的定义*
	 */
	private String keyClause(byte type) {
		// Any type other than 1 or 2 gives empty text.
		String keyDef = "";
		switch (type) {
		case 1: {// 普通键
			keyDef = " PRIMARY KEY NOT NULL";
			break;
		}
		case 2: {
			keyDef = " INTEGER PRIMARY KEY";
			break;
		}
		}
		return keyDef;
	}

	/**
	 * 类型那一块
	 */
	private String columnDefinition(byte type, int leng, String defaultValue) {
		// The parameter named type receives the column's flags. Example: flags 3 with default 0
		// give INTEGER DEFAULT 0; flags 2 with length 0 and an empty default give VARCHAR NOT NULL
		// DEFAULT ''.
		String columnDef = "";
		switch (type) {
			case 3: {
				columnDef = " INTEGER ";
				break;
			}
			case 2: {
				if (leng > 0) {
					columnDef = " VARCHAR(" + leng + ") ";
				} else {
					columnDef = " VARCHAR ";
				}
				break;
			}
			case 4: {
				columnDef = " double ";
				break;
			}
			case 5: {
				columnDef = " DATETIME ";
				break;
			}
		}
		//默认值为空时，varchar字段不能有NULL出现
		if ("".equals(defaultValue)) {
			switch (type) {
			case 2: {
				columnDef += " NOT NULL DEFAULT '' ";
				break;
			}
			}
		} else {
			switch (type) {
				case 2:
				case 5: {
					// Text and date defaults are wrapped in single quotes exactly as given;
					// numeric defaults are pasted bare, so they must already be valid SQL numbers.
					columnDef += " DEFAULT '" + defaultValue + "'";
					break;
				}
				case 4:
				case 3: {
					columnDef += " DEFAULT " + defaultValue;
					break;
				}
			}
		}
		return columnDef;
	}

	/**
	 * The database name is appended directly, so it becomes a file name inside this directory.
	 */
	public static String dbDirectory(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/GciDataBase/";
	}
}
