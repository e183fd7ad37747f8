/*
 * Stores route/value records in a local SQLite table under the sandbox root and later sends them,
 * grouped by route, as one gzipped JSON array to the server. asyncPostRoute writes a row on a
 * single-thread executor and then schedules an upload an hour later, while system start schedules
 * one after five seconds. While an upload timer is pending, further asyncUpload calls are ignored.
 * syncUpload reads "$server" and "$sessionId" from the sandbox, posts the batch, and deletes the
 * sent rows only on HTTP 200.
 */
package com.hp.eos.android.service;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hp.eos.android.sandbox.GlobalSandbox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadServiceImpl implements UploadService {
    private static final String TAG = UploadServiceImpl.class.getSimpleName();

    /**
     * Static, so inserts from every instance run one at a time in submission order on a single
     * background thread.
     */
    private static final ExecutorService SQL_POOL = Executors.newSingleThreadExecutor();
    private File sqlite;
    public GlobalSandbox globalSandbox;

    public UploadServiceImpl(final GlobalSandbox globalSandbox) {
        sqlite = new File(globalSandbox.getRoot(), "upload.sqlite");
        this.globalSandbox = globalSandbox;
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(sqlite, null);
        try {
            // Version 0 means a freshly created file, so the table is created once and the version
            // is bumped to 1. A failure is logged, and the database is still closed.
            if (database.getVersion() == 0) {
                database.execSQL("create table upload (route text, value text, id text)");
                database.setVersion(1);
            }
        } catch (SQLException e) {
            Log.w(TAG, e.getMessage());
        } finally {
            database.close();
        }

        // On system start, rows left over from earlier runs are sent after 5 seconds.
        globalSandbox.addListener(new GlobalSandbox.RuntimeContextListener() {
            @Override
            public void onSystemStart() {
                asyncUpload(5);
            }

            @Override
            public void onSystemStop() {

            }
        });
    }
    /**
     * Set from scheduling until the timer task finishes syncUpload.
     */
    private boolean tasking;

    @Override
    public synchronized void asyncUpload(final double delay) {
        // While an upload is pending, a later call returns even if it asks for a shorter delay.
        // For example, a call with 5 is ignored while a 3600-second upload waits.
        if (tasking) return;
        tasking = true;
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                syncUpload();
                tasking = false;
                timer.cancel();
            }
        };
        // The delay is in seconds, so 5 becomes 5000 ms and 3600 becomes 3,600,000 ms. The timer
        // is cancelled inside run, which ends its thread after this one task.
        timer.schedule(task, (long)(1000 * delay));
    }

    //note:must save local  before upload
    @Override
    public synchronized boolean asyncPostRoute(final String route, final String value, final String id) {
        // A null or empty id is replaced by a random UUID so every row carries an id. The true
        // returned below only means the insert was queued.
        final String uuid = StringUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
        SQL_POOL.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(sqlite, null);
                try {
                    database.execSQL("insert into upload (route,value,id) values(?, ?, ?)",
                            new Object[]{route, value, uuid});
                    // Reached only after a successful insert, and a no-op if an upload is already
                    // pending.
                    asyncUpload(3600);
                } catch (Exception e) {
                    Log.e(TAG, "database error", e);
                } finally {
                    if(database != null) {
                        database.close();
                    }
                }
            }
        });
        return true;
    }


    private synchronized void syncUpload() {
        // Without both a server and a session, nothing is read or sent, and the rows wait for a
        // later upload.
        String server = (String) globalSandbox.get("$server");
        if (StringUtils.isEmpty(server)) return;
        String session = (String)globalSandbox.get("$sessionId");
        if (StringUtils.isEmpty(session)) return;

        Map<String, JSONObject> datas = new HashMap<>();

        Cursor cursor = null;
        // The highest rowid read decides which rows the delete removes after a successful post.
        // Rows inserted after this read get larger rowids and stay queued.
        int maxid = 0;
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(sqlite, null);
        try {
            cursor = database.rawQuery("select route,value,id,rowid from upload", null);
            while (cursor.moveToNext()) {
                try {
                    String route = cursor.getString(0);
                    // Rows with an empty route are skipped before maxid is updated, so they are
                    // neither sent nor deleted.
                    if (StringUtils.isEmpty(route)) continue;
                    String value = cursor.getString(1);
                    String id = cursor.getString(2);
                    int rowid = cursor.getInt(3);
                    if (rowid > maxid) maxid = rowid;

                    JSONObject jvalue =  new JSONObject();
                    jvalue.put("id", id);
                    // The "log" route (in any case) holds one JSON object per row, and other
                    // routes hold a JSON array. A value that fails to parse drops the row through
                    // the empty catch, but its rowid already counts toward maxid.
                    if (route.equalsIgnoreCase("log"))
                        jvalue.put("data", new JSONObject(value));
                    else
                        jvalue.put("data", new JSONArray(value));

                    // Builds one entry per route of the form {"route",
                    // "values":[{"id","data"}...]}. For example, two "log" rows and one "track"
                    // row give two entries, with the "log" one holding two values.
                    JSONObject v = datas.get(route);
                    if (v == null) {
                        v = new JSONObject();
                        v.put("route", route);
                        v.put("values", new JSONArray());
                        datas.put(route, v);
                    }
                    JSONArray jarray = v.getJSONArray("values");
                    jarray.put(jvalue);
                } catch (JSONException e) {
                }
            }
        } finally {
            if (cursor != null) cursor.close();
            if (database != null) database.close();
        }
        // Route groups come out in HashMap order, while values within a route keep cursor order.
        JSONArray result = new JSONArray();
        for (JSONObject v : datas.values()) {
            result.put(v);
        }
        String json = result.toString();
        // The server string is joined with no separator, so its value has to end with the path
        // slash.
        String url = server + "upload/gzip?sessionId=" + session;
        HttpEntity entity = new ByteArrayEntity(compress(json));
        // A null response, a missing status, or any code other than 200 leaves all rows in place
        // for the next attempt.
        HttpResponse response = globalSandbox.httpService.post(url, entity);
        if (response == null) return;
        StatusLine statusLine = response.getStatusLine();
        if (statusLine == null) return;
        int code = statusLine.getStatusCode();
        if (code != 200) return;
        database = SQLiteDatabase.openOrCreateDatabase(sqlite, null);
        try {
            database.execSQL("delete from upload where rowid <=" + maxid);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (database != null) database.close();
        }
    }

    /**
     * Null or empty input gives an empty array, and an IOException also yields an empty array. The
     * bytes use the platform default charset.
     */
    private static byte[] compress(String str) {
        if (str == null || str.length() == 0) {
            return new byte[0];
        }
        byte[] buffer = new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            // finish writes the gzip trailer; reading the buffer before it would give a truncated
            // stream.
            gzip.finish();
            buffer = out.toByteArray();
        } catch(IOException e) {
        }finally {
            IOUtils.closeQuietly(gzip);
        }
        return buffer;
    }
}
