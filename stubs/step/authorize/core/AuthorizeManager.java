// Stand-in for the step-data authorization SDK (step.authorize.core): there is no step-data provider on
// this device, so an authorization request is answered, on the main thread, as not granted (no code).
package step.authorize.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AuthorizeManager {

    public interface AuthorizeCallback {
        void bind(boolean isSuccess, String code);
    }

    private static final AuthorizeManager INSTANCE = new AuthorizeManager();

    private final List<AuthorizeCallback> callbacks = new ArrayList<>();

    public static AuthorizeManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(AuthorizeCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(AuthorizeCallback callback) {
        callbacks.remove(callback);
    }

    public void authorize(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AuthorizeCallback callback : new ArrayList<>(callbacks)) {
                    callback.bind(false, null);
                }
            }
        });
    }
}
