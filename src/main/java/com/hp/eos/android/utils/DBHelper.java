/*
 * Manages the local SQLite file holding the alarm_t table, with id, title, action, body, time and
 * an added sound_f text column. The constructor opens a writable database, which lets
 * SQLiteOpenHelper run onCreate or onUpgrade, and then tries to add sound_f. getDbHelper hands out
 * one shared instance built on its first call. A non-null database always passes the instanceof
 * test, so every statement goes through NBSSQLiteInstrumentation.
 */
package com.hp.eos.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class DBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static String dbname = "local_notification.db";

    private static String TAG="DBHelper";
    /**
     * Creates alarm_t without sound_f; "if not exists" makes it a no-op when the table is already
     * there, so onUpgrade can run it again.
     */
    private   static String ddl="create table  if not exists alarm_t (id_f     integer not null primary key autoincrement,title_f  varchar(100),action_f text,body_f   text,time_f interger);";
    /**
     * Set from the callback argument in onCreate and onUpgrade.
     */
    private SQLiteDatabase database;

    /**
     * Shared instance from getDbHelper; only the context passed on the first call is used to build
     * it.
     */
    public static DBHelper db;

    public DBHelper(Context content) {
        super(content, dbname, null, DATABASE_VERSION);
        try {
            // Opening the database runs onCreate on a fresh file, so the table exists before the
            // ALTER. When sound_f already exists, the ALTER throws and the empty catch ignores it.
            SQLiteDatabase database=getWritableDatabase();
            if(!(database instanceof SQLiteDatabase)){
                database.execSQL("alter table alarm_t add sound_f text");
            }else{
                NBSSQLiteInstrumentation.execSQL(database,"alter table alarm_t add sound_f text");
            }

        }catch(Exception e){

        }


    }

    public static DBHelper getDbHelper(Context content){
        if(db==null){
            db=new  DBHelper(content);
        }

        return db;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        this.database = sqLiteDatabase;
        if(!(sqLiteDatabase instanceof SQLiteDatabase)){
            sqLiteDatabase.execSQL(ddl);
        }else{
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,ddl);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        /*
        * 先建表，再alter。
        * */

        this.database =sqLiteDatabase;
        if(!(sqLiteDatabase instanceof SQLiteDatabase)){
            sqLiteDatabase.execSQL(ddl);
        }else{
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,ddl);
        }

        /*
        * 检查列是否已创建，如果未创建则alter，这里是增加一个表列。
        * */
        final String[] projection = "sql".split(",");
        String[] selectionArgs = {"alarm_t", "table"};
        String selection = "tbl_name = ? and type = ?";
        boolean isInstrumentation=false;
        Cursor c = null;
        if(!(sqLiteDatabase instanceof SQLiteDatabase)){
            c= sqLiteDatabase.query( "sqlite_master", projection, selection, selectionArgs, null, null, null);
         }else{
            isInstrumentation =true;
            c = NBSSQLiteInstrumentation.query( sqLiteDatabase,"sqlite_master", projection, selection, selectionArgs, null, null, null);

        }
        if(c!=null && c.moveToFirst()){
            String createSql = c.getString(0);
            // Adds the column only when the stored CREATE statement read from sqlite_master lacks
            // sound_f, as is the case for a table built by ddl alone.
            if(createSql != null && !createSql.contains("sound_f")){
                c.close();
                if(!isInstrumentation){
                    sqLiteDatabase.execSQL("alter table alarm_t add sound_f text");
                }else{
                    NBSSQLiteInstrumentation.execSQL(sqLiteDatabase,"alter table alarm_t add sound_f text");
                }

            }
        }

    }
}
