/*
 * Tracks file downloads in a SQLite table under the sandbox root and in an in-memory map keyed by
 * id, and exposes them to Lua. setCurrentState must run first: it keeps the LuaState, opens the
 * static shared database, creates the table on a fresh file or reloads its rows, and closes the
 * database on system stop. Lookups check the map first and fall back to the database, caching what
 * they load. Every DownloadInfo built here gets a redirect listener that writes its current url
 * back through updateUrl. Statuses are stored as enum ordinals.
 */
package com.hp.eos.android.service.download;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.IService;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

public class DownloadServiceImpl implements IService, DownloadService, LuaTableCompatible, LuaTableCompatibleState {
    private String TAG = getClass().getName();

    /**
     * The ordinals are stored in the status column and published to Lua by toLuaTable, so
     * reordering these constants changes the meaning of existing rows.
     */
    public enum DownloadStatus {
        DownloadStatusUnknown,
        DownloadStatusStop,
        DownloadStatusPause, DownloadStatusRunning, DownloadStatusComplete;

        /**
         * Maps a stored ordinal back to a constant, with out-of-range values becoming Unknown. For
         * example, 3 gives Running and 7 gives Unknown.
         */
        public static DownloadStatus valueOf(int i) {
            switch (i) {
                case 0:
                    return DownloadStatusUnknown;
                case 1:
                    return DownloadStatusStop;
                case 2:
                    return DownloadStatusPause;
                case 3:
                    return DownloadStatusRunning;
                case 4:
                    return DownloadStatusComplete;
            }
            return DownloadStatusUnknown;
        }
    }

    /**
     * Caches id to DownloadInfo, so repeated lookups of one id return the same object and its
     * listeners.
     */
    private Map<String, DownloadInfo> downloadInfos;
    LuaState luaState;
    public static File SQLITE_FILE;
    /**
     * The single handle shared by all instances. It is set in setCurrentState and is null before
     * that.
     */
    private static SQLiteDatabase database;

    @Override
    public void setCurrentState(LuaState luaState) {
        this.luaState = luaState;
        GlobalSandbox globalSandbox = OSUtils.getSandbox(luaState).getGlobalSandbox();
        SQLITE_FILE = new File(globalSandbox.getRoot(), "download.sqlite");
        database = SQLiteDatabase.openOrCreateDatabase(SQLITE_FILE, null);
        globalSandbox.addListener(new GlobalSandbox.RuntimeContextListener() {
            @Override
            public void onSystemStart() {

            }

            @Override
            public void onSystemStop() {
                database.close();
            }
        });
        downloadInfos = new HashMap<>();
        Cursor cursor = null;
        try {
            database = DownloadServiceImpl.openDatabase();
            // A fresh file gets the table and version 1. An existing file has its rows loaded into
            // the map instead.
            if (database.getVersion() == 0) {
                database.execSQL("create table download (id text, url text,cachekey text, path text,status number,progress integer,autostart integer)");
                database.setVersion(1);
            } else {
                // Running rows with autostart 0 are marked Paused first, so only autostart rows
                // are still Running below and get resumed.
                database.execSQL("update download set status=? where autostart=0 and status=?",
                        new Object[]{DownloadStatus.DownloadStatusPause.ordinal(), DownloadStatus.DownloadStatusRunning.ordinal()});
                cursor = database.rawQuery("select id,path,url,status,progress from download", null);
                while (cursor.moveToNext()) {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setId(cursor.getString(0));
                    downloadInfo.setPath(cursor.getString(1));
                    downloadInfo.setUrl(cursor.getString(2));
                    downloadInfo.setStatus(DownloadStatus.valueOf(cursor.getInt(3)));
                    downloadInfo.setProgress(cursor.getInt(4));
                    // Persists the url held by the info after a redirect, so a reload uses it.
                    downloadInfo.addRedirectListener(new RedirectListener() {
                        @Override
                        public void redirect(DownloadInfo info, String url) {
                            updateUrl(info.getId(), info.getUrl());
                        }
                    });

                    downloadInfos.put(downloadInfo.getId(), downloadInfo);
                    if (downloadInfo.getStatus() == DownloadStatus.DownloadStatusRunning) {
                        downloadInfo.resume();
                    }
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            // closeDatabase does nothing, so the shared handle stays open after setup.
            if(database != null)closeDatabase(database);
        }
    }

    @Override
    public boolean singleton() {
        return true;
    }

    @Override
    public LuaTable toLuaTable() {
        // Maps each status name without its "Download" prefix to its ordinal. For example,
        // DownloadStatusRunning becomes "StatusRunning" with the value 3.
        LuaTable table = new LuaTable();
        for (DownloadStatus e : DownloadStatus.values()) {
            table.map.put(e.toString().substring("Download".length()), e.ordinal());
        }
        return table;
    }

    @Override
    public DownloadInfo add(String url) {
        return add(url, url);
    }

    @Override
    public DownloadInfo add(String url, String key) {
        return add(url, key, false);
    }

    /**
     * Finds a row by cache key, with a null key falling back to the url. An existing entry gets
     * its url and autostart updated and is returned with its status unchanged. Otherwise a new
     * entry with a random id and status Unknown is inserted.
     */
    public DownloadInfo add(String url, String key, boolean autostart) {
        GlobalSandbox globalSandbox = OSUtils.getSandbox(luaState).getGlobalSandbox();
        key = (key == null) ? url : key;
        DownloadInfo downloadInfo = null;
        SQLiteDatabase database  = null;
        Cursor cursor = null;
        try {
            database = DownloadServiceImpl.openDatabase();
            cursor = database.rawQuery("select id,path,url,status from download where cachekey=?", new String[]{key});
            if (cursor.moveToNext()) {
                String id = cursor.getString(0);
                downloadInfo = downloadInfos.get(id);
                if (downloadInfo == null) {
                    downloadInfo = new DownloadInfo();
                    downloadInfo.setId(cursor.getString(0));
                    downloadInfo.setPath(cursor.getString(1));
                    downloadInfo.setUrl(cursor.getString(2));
                    downloadInfo.setStatus(DownloadStatus.valueOf(cursor.getInt(3)));
                    downloadInfo.addRedirectListener(new RedirectListener() {
                        @Override
                        public void redirect(DownloadInfo info, String url) {
                            updateUrl(info.getId(), info.getUrl());
                        }
                    });
                    downloadInfos.put(id, downloadInfo);
                }
                // The in-memory url changes here, and the update below persists it together with
                // autostart.
                downloadInfo.setUrl(url);
            }

            if (downloadInfo != null) {
                database.execSQL("update  download  set url=?,autostart=? where id=?", new Object[]{url, autostart ? 1 : 0, downloadInfo.getId()});
                return downloadInfo;
            }
            downloadInfo = new DownloadInfo();
            downloadInfo.setId(UUID.randomUUID().toString());
            downloadInfo.setUrl(url);
            // The file name is the md5 of the key, so one key always maps to the same path under
            // "download".
            downloadInfo.setPath(globalSandbox.getRoot().getAbsolutePath() + File.separator + "download" + File.separator + globalSandbox.baseService.md5String(key));
            downloadInfo.setStatus(DownloadStatus.DownloadStatusUnknown);
            downloadInfo.addRedirectListener(new RedirectListener() {
                @Override
                public void redirect(DownloadInfo info, String url) {
                    updateUrl(info.getId(), info.getUrl());
                }
            });
            downloadInfos.put(downloadInfo.getId(), downloadInfo);
            database.execSQL("insert into download (id,path,status,url,cachekey,autostart) values(?,?,?,?,?,?)"
                    , new Object[]{downloadInfo.getId(), downloadInfo.getPath(), downloadInfo.getStatus().ordinal(), downloadInfo.getUrl(), key, autostart ? 1 : 0});
        } catch (Exception e) {
            // Any error is logged, and whatever downloadInfo holds at that point is returned,
            // which may be null.
            Log.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            if (database != null) closeDatabase(database);
        }
        return downloadInfo;
    }

    @Override
    public DownloadInfo query(String id) {
        // A cache hit returns directly. Otherwise the row is loaded without its progress, and an
        // unknown id yields null.
        DownloadInfo downloadInfo = downloadInfos.get(id);
        if (downloadInfo == null) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = DownloadServiceImpl.openDatabase();
                cursor = database.rawQuery("select id,path,url,status from download where id=?", new String[]{id});
                if (cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        downloadInfo = new DownloadInfo();
                        downloadInfo.setId(cursor.getString(0));
                        downloadInfo.setPath(cursor.getString(1));
                        downloadInfo.setUrl(cursor.getString(2));
                        downloadInfo.setStatus(DownloadStatus.valueOf(cursor.getInt(3)));
                        downloadInfo.addRedirectListener(new RedirectListener() {
                            @Override
                            public void redirect(DownloadInfo info, String url) {
                                updateUrl(info.getId(), info.getUrl());
                            }
                        });
                        downloadInfos.put(id, downloadInfo);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if (cursor != null) cursor.close();
                if(database != null)closeDatabase(database);
            }
        }
        return downloadInfo;
    }

    @Override
    public boolean delete(String id) {
        // A running download is stopped before its map entry, row, ".part" file and final file are
        // removed. The method returns true only when the row delete ran without error, and false
        // for an unknown id.
        DownloadInfo downloadInfo = query(id);
        if (downloadInfo != null) {
            if (downloadInfo.getStatus() == DownloadStatus.DownloadStatusRunning) {
                downloadInfo.stop();
            }
            downloadInfos.remove(id);
            SQLiteDatabase database = null;
            try {
                database = DownloadServiceImpl.openDatabase();
                database.execSQL("delete from download where id=?", new Object[]{id});
                FileUtils.deleteQuietly(new File(downloadInfo.getPath() + ".part"));
                FileUtils.deleteQuietly(new File(downloadInfo.getPath()));
                return true;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if(database != null)DownloadServiceImpl.closeDatabase(database);
            }
        }
        return false;
    }

    @Override
    public void updateUrl(String id, String url) {
        SQLiteDatabase database = null;
        try {
            database = DownloadServiceImpl.openDatabase();
            database.execSQL("update download set url=? where id=?", new Object[]{url, id});
        } catch (Exception e) {

        } finally {
            if(database != null)DownloadServiceImpl.closeDatabase(database);
        }
    }

    @Override
    public DownloadInfo pause(String id) {
        // pause, resume and stop load the entry through query, delegate to DownloadInfo, and
        // return null for an unknown id.
        DownloadInfo downloadInfo = query(id);
        if (downloadInfo != null) {
            downloadInfo.pause();
        }
        return downloadInfo;
    }

    @Override
    public DownloadInfo resume(String id) {
        DownloadInfo downloadInfo = query(id);
        if (downloadInfo != null) {
            downloadInfo.resume();
        }
        return downloadInfo;
    }

    @Override
    public DownloadInfo stop(String id) {
        DownloadInfo downloadInfo = query(id);
        if (downloadInfo != null) {
            downloadInfo.stop();
        }
        return downloadInfo;
    }
    /**
     * Returns the shared handle without opening anything, so it is null before setCurrentState.
     */
    public static SQLiteDatabase openDatabase() {
        return database;
    }

    // The shared database stays open until the system stops.
    public static void closeDatabase(SQLiteDatabase database) {
    }

    @Override
    public void pauseAll() {
        // Only cached entries that are Running are paused. Rows never loaded into the map are
        // untouched.
        for (Map.Entry<String, DownloadInfo> e : downloadInfos.entrySet()) {
            DownloadInfo i = e.getValue();
            if (i != null) {
                if (i.getStatus() == DownloadStatus.DownloadStatusRunning) {
                    i.pause();
                }
            }
        }
    }
}
