/*
 * Schedules local notifications with AlarmManager and keeps each one as a row in the SQLite table
 * alarm_t. Rows let clear() cancel every alarm and let noticeNew() reschedule the ones still due.
 * add() stores the data through saveData, which returns the row id, then builds a broadcast to
 * AlarmReceiver carrying that id and the text fields. Each PendingIntent uses the same action and
 * a request code hashed from title+action+body, so rebuilding those values finds the same
 * PendingIntent again. Times are stored in seconds and multiplied by 1000 for AlarmManager.
 */
package com.hp.eos.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.utils.DBHelper;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public  class LUA_LocalNotificationService implements IService,LuaTableCompatible{

	private static String TAG="LocalNotificationService";
	private static String calanderURL;
	private static String calanderEventURL;
	private static String calanderRemiderURL;

	static{
		// Build.VERSION.SDK is the API level as a string. Level 8 and above use the
		// com.android.calendar authority.
		if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
			calanderURL = "content://com.android.calendar/calendars";
			calanderEventURL = "content://com.android.calendar/events";
			calanderRemiderURL = "content://com.android.calendar/reminders";
		} else {
			calanderURL = "content://calendar/calendars";
			calanderEventURL = "content://calendar/events";
			calanderRemiderURL = "content://calendar/reminders";
		}
	}

	/**
	 * Stores a notification (title, action, body, datetime in seconds, sound)
	 * and schedules an alarm for it.
	 */
	public void add(Object obj) {
		// The argument must be a HashMap, or the cast throws ClassCastException.
		HashMap data = (HashMap) obj;
		ContentValues v = saveData(CAPManager.getContext(), data);
		Intent intent = new Intent(CAPManager.getCurrentActivity(), AlarmReceiver.class);
		intent.putExtra("id", v.getAsString("id_f"));
		intent.putExtra("title", v.getAsString("title_f"));
		intent.putExtra("action", v.getAsString("action_f"));
		intent.putExtra("sound_str", v.getAsString("sound_f"));
		intent.putExtra("body", v.getAsString("body_f"));
		intent.setAction("com.eos.LocalNotificationService");
		// Extras do not take part in PendingIntent matching, so two notifications with the same
		// title, action and body share one PendingIntent. FLAG_CANCEL_CURRENT cancels the earlier
		// one, and only the newer alarm fires.
		int mhashCode = (v.getAsString("title_f")+v.getAsString("action_f")+v.getAsString("body_f")).hashCode();
		PendingIntent pIntent = PendingIntent.getBroadcast(CAPManager.getCurrentActivity(), mhashCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) CAPManager.getCurrentActivity().getSystemService(Context.ALARM_SERVICE);
		// time_f is seconds as text. For example "90.5" gives longValue 90, which becomes 90000
		// ms. A missing datetime is stored as "", and new BigDecimal("") throws
		// NumberFormatException.
		BigDecimal timeSeconds = new BigDecimal(v.get("time_f").toString());
		// From API 23, setExactAndAllowWhileIdle fires at the exact time even in Doze mode. Older
		// versions use set().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeSeconds.longValue() * 1000, pIntent);
		}else{
			am.set(AlarmManager.RTC_WAKEUP, timeSeconds.longValue() * 1000, pIntent);
		}


		// DateFormat.format accepts a Number, so the long milliseconds value formats directly.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Log.d(TAG, "new notification:"+formatter.format(timeSeconds.longValue()*1000)+"-------"+mhashCode);
	}

	/**
	 * Cancels every stored notification and empties the table.
	 */
	public void clear() {
		Log.i("localNotification", "clear all notification----------------");
		SQLiteOpenHelper dbHelper = DBHelper.getDbHelper(CAPManager.getContext());
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Column order fixes the cursor indexes 0 to 5 used below.
		String[] names = "id_f,title_f,action_f,body_f,time_f,sound_f".split(",");
		Cursor cursor;
		if (!(db instanceof SQLiteDatabase)) {
			cursor = db.query("alarm_t", names, null,
					null, null, null, null);
		} else {
			cursor = NBSSQLiteInstrumentation.query(
					db, "alarm_t", names, null,
					null, null, null, null);
		}

		if (cursor.moveToFirst()) {
			do {
				Intent intent = new Intent(CAPManager.getContext(), AlarmReceiver.class);
				intent.putExtra("id", cursor.getString(0));
				intent.putExtra("title", cursor.getString(1));
				intent.putExtra("action", cursor.getString(2));
				intent.putExtra("body", cursor.getString(3));
				intent.putExtra("sound_str", cursor.getString(5));
				intent.setAction("com.eos.LocalNotificationService");
				int mhashCode = (cursor.getString(1)+cursor.getString(2)+cursor.getString(3)).hashCode();
				// Rebuilds the same component, action and request code as add(), so the
				// PendingIntent matches and am.cancel removes its alarm.
				PendingIntent pIntent = PendingIntent.getBroadcast(CAPManager.getCurrentActivity(), mhashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager am = (AlarmManager) CAPManager.getContext().getSystemService(Context.ALARM_SERVICE);
				// The time is used only for the log line.
				long time=cursor.getLong(4);
				time*=1000;

				am.cancel(pIntent);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Log.d(TAG, "cancle notification:"+formatter.format(time)+"-------"+mhashCode);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Once every alarm is cancelled, all rows are deleted.
		SQLiteDatabase sd = dbHelper.getWritableDatabase();
		if (!(sd instanceof SQLiteDatabase)) {
			sd.delete("alarm_t", null, null);
		} else {
			NBSSQLiteInstrumentation.delete(sd, "alarm_t", null, null);
		}
	}


	/**
	 * Missing keys are stored as empty strings. After the insert, the new row id is read back into
	 * id_f, or -1 if the query returns no row. The returned values therefore hold id_f, which was
	 * not part of the insert.
	 */
	public ContentValues saveData(Context context, Map data) {
		SQLiteOpenHelper dbHelper = DBHelper.getDbHelper(context.getApplicationContext());
		ContentValues cv = new ContentValues();
		cv.put("title_f", data.get("title")==null?"":data.get("title").toString());
		cv.put("action_f", data.get("action")==null?"":data.get("action").toString());
		cv.put("body_f", data.get("body")==null?"":data.get("body").toString());
		cv.put("time_f", data.get("datetime")==null?"":data.get("datetime").toString());
		cv.put("sound_f", data.get("sound")==null?"":data.get("sound").toString());


		SQLiteDatabase dbi = dbHelper.getWritableDatabase();
		if (!(dbi instanceof SQLiteDatabase)) {
			dbi.insert("alarm_t", null, cv);
		} else {
			NBSSQLiteInstrumentation.insert(dbi, "alarm_t", null, cv);
		}

		Cursor cursor;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (!(db instanceof SQLiteDatabase)) {
			cursor = db.rawQuery(
					"select last_insert_rowid() from alarm_t", null);
		} else {
			cursor = NBSSQLiteInstrumentation.rawQuery(db,
					"select last_insert_rowid() from alarm_t", null);
		}

		// last_insert_rowid() applies to the connection, so every returned row holds the same
		// value and the first row is enough.
		cv.put("id_f", cursor.moveToFirst() ? cursor.getInt(0) : -1);
		cursor.close();
		return cv;
	}

	/**
	 * Exposes defaultSound to Lua.
	 */
	@Override
	public LuaTable toLuaTable() {
		// Lua sees only the constant defaultSound, whose value is the string "DefaultSound".
		LuaTable dic = new LuaTable();
		dic.map.put("defaultSound", "DefaultSound");
		return dic;
	}

	// Reschedules stored notifications that are still due and removes expired ones.
	public static void noticeNew(Context context){
		Context appContext = context.getApplicationContext();
		SQLiteOpenHelper dbHelper= DBHelper.getDbHelper(appContext);
		// Current time in seconds, the same unit as time_f.
		Long now=System.currentTimeMillis()/1000;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String[] names="id_f,title_f,action_f,body_f,time_f,sound_f".split(",");
		Cursor cursor;
		if (!(db instanceof SQLiteDatabase)) {
			// Only rows due now or later are scheduled again.
			cursor = db.query("alarm_t", names, "time_f >=?",
					new String[]{now+""}, null, null, null);
		} else {
			cursor = NBSSQLiteInstrumentation.query(
					db, "alarm_t", names, "time_f >=?",
					new String[]{now+""}, null, null, null);
		}

		if (cursor.moveToFirst()) {
			do {
				Intent intent = new Intent(appContext,AlarmReceiver.class);
				intent.putExtra("id",cursor.getString(0));
				intent.putExtra("title",cursor.getString(1));
				intent.putExtra("action",cursor.getString(2));
				intent.putExtra("body",cursor.getString(3));
				intent.putExtra("sound_str",cursor.getString(5));
				intent.setAction("com.eos.LocalNotificationService");
				int mhashCode = (cursor.getString(1)+cursor.getString(2)+cursor.getString(3)).hashCode();
				// Flags 0 returns an existing matching PendingIntent unchanged, including its old
				// extras, or creates a new one.
				PendingIntent pIntent = PendingIntent.getBroadcast(appContext, mhashCode, intent, 0);
				AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
				long time=cursor.getLong(4);
				time*=1000;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pIntent);
				}else{
					am.set(AlarmManager.RTC_WAKEUP, time, pIntent);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Rows whose time has passed are removed without being scheduled.
		SQLiteDatabase sd = dbHelper.getWritableDatabase();
		if (!(sd instanceof SQLiteDatabase)) {
			sd.delete("alarm_t", "time_f<?", new String[]{now+""});
		} else {
			NBSSQLiteInstrumentation.delete(sd, "alarm_t", "time_f<?", new String[]{now+""});
		}
	}

	public static void noticeNew1(Context context){
	}


	/**
	 * Deletes the row whose id_f equals the "id" extra that add() put on the intent. Only the row
	 * is removed, and no alarm is cancelled here.
	 */
	public static void deleteNotice(Context context,String id){
		SQLiteOpenHelper dbHelper= DBHelper.getDbHelper(context.getApplicationContext());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String values[] = new String[1];
		values[0] = id;
		if (!(db instanceof SQLiteDatabase)) {
			db.delete("alarm_t", "id_f=?", values);
		} else {
			NBSSQLiteInstrumentation.delete(db, "alarm_t", "id_f=?", values);
		}
		Log.i("localNotification", "delet notification "+id);

	}

	/**
	 * One instance is shared.
	 */
	@Override
	public boolean singleton() {
		return true;
	}

}
