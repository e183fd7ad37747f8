package com.torderio.cn.productzone;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import com.torderio.cn.productzone.service.MusicService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.BackendServer;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: wait for background work, log in a seeded user as the app does, find what a screen shows. */
public final class Screens {

    static {
        // Retrofit 2.9 delivers Call.enqueue callbacks on the main thread only on a VM named Dalvik, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Screens() {
    }

    /** Makes Retrofit see the device's VM; call before the app's first request (in @BeforeClass). */
    public static void onDevice() {
    }

    /**
     * Runs the main looper and lets the Rx/OkHttp threads work until the condition holds (or fails after 15 s).
     * A condition that throws (what it reads is not there yet) does not hold.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RuntimeException failure = null;
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() >= deadline) {
                throw new AssertionError("timed out waiting for " + what, failure);
            }
            Thread.sleep(50);
        }
    }

    /**
     * The backend stand-in for a test class ({@code @ClassRule}): started, and the app pointed at it,
     * before the app loads ApiConfig; shut down after the class.
     */
    public static final class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() throws Throwable {
            onDevice();
            server = BackendServer.start().pointAppHere();
        }

        @Override
        protected void after() {
            try {
                server.shutdown();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** What the stand-in holds and recorded. */
        public Store store() {
            return server.store();
        }

        /** Stores a question's follow-up (commentType 1, the asker's) or reply (2, the expert's) from the given customer. */
        public void followUp(String questionId, String from, int type, String content) {
            JsonObject c = new JsonObject();
            c.addProperty("questionId", questionId);
            c.addProperty("customerId", from);
            c.addProperty("createdBy", from);
            c.addProperty("commentType", type);
            c.addProperty("content", content);
            store().add("questionComments", c);
        }

        /** The stand-in's base URL. */
        public String url() {
            return server.url();
        }
    }

    /**
     * Opens the main screen (with the session logged in before; MusicService answers its bind), taps
     * the given tab (0 is home, shown at start) and returns that tab's fragment once its view is made.
     */
    public static <F extends android.support.v4.app.Fragment> F mainTab(int tab, Class<F> type) throws Exception {
        musicServiceAnswersBind();
        final com.torderio.cn.productzone.ui.activity.MainActivity main = Robolectric.buildActivity(
                com.torderio.cn.productzone.ui.activity.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.torderio.cn.productzone.ui.activity.MainActivity.class))
                .setup().get();
        if (tab > 0) {
            idle(300);
            ((android.view.ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(tab).performClick();
        }
        final Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The fragment shown under the given tag (resumed, with its view), or null. */
    public static android.support.v4.app.Fragment page(android.support.v4.app.FragmentActivity activity, String tag) {
        android.support.v4.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isResumed() && f.getView() != null ? f : null;
    }

    /**
     * On LoginActivity's phone page: enters the phone, taps "send", confirms the send dialog and waits
     * for the SMS code page; returns the send dialog.
     */
    public static android.app.Dialog sendSmsCode(android.support.v4.app.FragmentActivity activity, String phone) throws Exception {
        waitFor("phone page", () -> page(activity, "PhoneFragment") != null);
        android.support.v4.app.Fragment phonePage = page(activity, "PhoneFragment");
        ((android.widget.EditText) field(field(phonePage, "mBinding"), "searchInput")).setText(phone);
        phonePage.getView().findViewById(R.id.btn_send_sms).performClick();
        waitFor("send dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        android.app.Dialog send = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.btn_confirm).performClick();
        waitFor("code page", () -> page(activity, "SMSValidateFragment") != null);
        return send;
    }

    /** On the SMS code page: enters the code and confirms it. */
    public static void enterSmsCode(android.support.v4.app.FragmentActivity activity, String code) throws Exception {
        android.support.v4.app.Fragment codePage = page(activity, "SMSValidateFragment");
        ((android.widget.EditText) field(field(codePage, "mBinding"), "editSearch")).setText(code);
        codePage.getView().findViewById(R.id.txt_sms_confirm).performClick();
    }

    /** Waits until the app starts an activity of the given class; the other starts it meets are passed over. */
    public static Intent started(Class<?> activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(activity.getSimpleName() + " started", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** What Android does on bindService: MusicService, which the main tabs bind, answers with its binder. */
    public static void musicServiceAnswersBind() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                Robolectric.buildService(MusicService.class).create().get().onBind(new Intent()));
    }

    /**
     * RegionDatabaseOpener copies region.db to "data/data/<package>", a path relative to the working
     * directory, which is "/" on a device, where /data/data exists: made before each test ({@code @Rule}),
     * and removed after it.
     */
    public static ExternalResource deviceDataDirectory() {
        return new ExternalResource() {
            private File dir;

            @Override
            protected void before() {
                dir = new File("data/data/" + RuntimeEnvironment.getApplication().getPackageName());
                dir.mkdirs();
            }

            @Override
            protected void after() {
                new File(dir, "region.db").delete();
                dir.delete();
                dir.getParentFile().delete();
                dir.getParentFile().getParentFile().delete();
            }
        };
    }

    /** Lets queued work run for the given time. */
    public static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** Logs in through the app's UserApi and keeps the session (and cached roles) the way LoginViewModel does. */
    public static LoginResponse logIn(String phone, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setLoginType("PhoneNumber");
        request.setLoginName(phone);
        request.setPassword(password);
        LoginResponse response = UserApi.getInstance().login(request).execute().body();
        response.setAccess_token_update_time(System.currentTimeMillis());
        ApiConfig.setAccessToken(response.getAccess_token());
        ApiConfig.setRefreshToken(response.getRefresh_token());
        MainApplication.getInstance().setLoginResponse(response);
        UserRolesResponse roles = new UserRolesResponse();
        roles.setRoles(response.getUserRoles());
        PreferenceUtil2.saveString("user_roles" + response.getProfile().getCustomerId(), new Gson().toJson(roles));
        return response;
    }

    /** All the text the views under root show, joined by newlines. */
    public static String texts(android.view.View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first TextView under root whose text starts with the given text, or null. */
    public static android.widget.TextView findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().startsWith(text)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given type under root, or null. */
    public static <V extends android.view.View> V findView(android.view.View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Items of a pull-to-refresh list, without its header and footer views. */
    public static int items(PullLoadMoreRecyclerView list) {
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        if (adapter instanceof HeaderFooterRecyclerAdapter) {
            adapter = ((HeaderFooterRecyclerAdapter) adapter).getInnerAdapter();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Reads a private field (a screen's binding or presenter) the test needs to drive. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (type != null) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
