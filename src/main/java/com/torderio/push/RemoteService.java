/*
 * Runs a service that binds MKIMService with BIND_IMPORTANT each time it is started, and answers
 * its own binds with a binder that reports its name. When the binding to MKIMService drops, it
 * starts that service again and rebinds. START_STICKY asks the system to recreate this service
 * after it is killed.
 */
package com.torderio.push;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.torderio.cn.productzone.RemoteProcess;
import com.torderio.message.core.connect.MKIMService;

/**
 * Companion of MKIMService in its own process: each binds the other and restarts it when the
 * connection drops, so the IM connection survives the loss of one process.
 */
public class RemoteService extends Service {

    private static final String TAG = "KeepLive";

    private RemoteBinder binder;
    private RemoteConnection connection;

    class RemoteBinder extends RemoteProcess.Stub {
        @Override
        public String getServiceName() throws RemoteException {
            return "RemoteService";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new RemoteBinder();
        if (connection == null) {
            connection = new RemoteConnection();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command binds again with the same connection object.
        bindService(new Intent(this, MKIMService.class), connection, Context.BIND_IMPORTANT);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    class RemoteConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                RemoteProcess process = RemoteProcess.Stub.asInterface(service);
                // Logs the name the other side reports through its binder, which shows the
                // cross-process call went through.
                Log.i(TAG, "连接" + process.getServiceName() + "服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "本地服务挂掉了");
            // Starting the service before binding keeps MKIMService running on its own, not only
            // while bound. The rebind reuses the same connection, so the next disconnect is caught
            // again.
            startService(new Intent(RemoteService.this, MKIMService.class));
            bindService(new Intent(RemoteService.this, MKIMService.class), connection, Context.BIND_IMPORTANT);
        }
    }
}
