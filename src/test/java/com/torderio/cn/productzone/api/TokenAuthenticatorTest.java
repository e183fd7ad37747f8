/*
 * Drives FriendsApi's each-other call against a MockWebServer whose dispatcher answers by path and
 * records each request to the two known endpoints in order. The relogin endpoint succeeds or fails
 * with reLoginFailureCode, depending on static flags. The follow endpoint accepts only "Bearer
 * new-token", so the first call always gets 401. The tests read the recorded sequence to check
 * three requests in turn: the old-token call, the relogin carrying the refresh token, and the
 * retry with the new token. setUp clears the recording and resets the flags, the refresh time and
 * both tokens, so the tests can run in any order.
 */
package com.torderio.cn.productzone.api;

import android.os.Looper;

import com.torderio.cn.productzone.model.friends.EachOtherResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.HttpException;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 401 makes TokenAuthenticator log in again with the refresh token and retry the request with
 * the new access token; when that fails, the 401 reaches the subscriber.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenAuthenticatorTest {

    /**
     * One server for the class: the clients are singletons and keep the base URL they were built
     * with.
     */
    private static MockWebServer server;
    /**
     * The dispatcher adds requests on MockWebServer's threads while the test thread reads them,
     * which is why a copy-on-write list is used.
     */
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Both flags are written by the test thread and read by the dispatcher thread, so they are
     * volatile.
     */
    private static volatile boolean reLoginSucceeds;
    private static volatile int reLoginFailureCode = 400;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            // The dispatcher is installed once with the server. It reads the static flags on every
            // request, so each test can steer it without rebuilding anything.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    if (path.equals("/community-user-management/v1/relogin")) {
                        requests.add(request);
                        if (!reLoginSucceeds) {
                            // A failed relogin carries the 401 error code inside its
                            // ResponseStatus body, while the HTTP status is reLoginFailureCode:
                            // 400 by default, 503 in the third test.
                            return new MockResponse().setResponseCode(reLoginFailureCode)
                                    .setBody("{\"ResponseStatus\":{\"ErrorCode\":\"401\",\"Message\":\"expired\"}}");
                        }
                        // The successful relogin body supplies access_token "new-token", which the
                        // first test expects ApiConfig to hold afterwards.
                        return new MockResponse().setBody("{\"access_token\":\"new-token\",\"Profile\":{}}");
                    }
                    if (path.equals("/community-user-management/v1/user/followinfo/eachother")) {
                        requests.add(request);
                        // Only the refreshed token is accepted, so the first request, sent with
                        // "old-token", always gets a 401.
                        if ("Bearer new-token".equals(request.getHeader("Authorization"))) {
                            return new MockResponse().setBody("{\"customerIds\":[\"u2\"]}");
                        }
                        return new MockResponse().setResponseCode(401);
                    }
                    // Any other path gets a 404 and is not recorded, so requests holds only
                    // relogin and follow calls.
                    return new MockResponse().setResponseCode(404);
                }
            });
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        // The list is static, so it is emptied before each test to keep the index-based assertions
        // valid.
        requests.clear();
        System.setProperty(ApiConfig.HOST_PROPERTY, "127.0.0.1:" + server.getPort());
        ApiConfig.initUrls();
        // The refresh timestamp is zeroed, so a refresh done in an earlier test does not carry
        // over into this one.
        TokenAuthenticator.lastRefreshTime = 0L;
        // This restores the default failure status, because the third test changes it to 503.
        reLoginFailureCode = 400;
        ApiConfig.setAccessToken("old-token");
        ApiConfig.setRefreshToken("refresh-1");
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.HOST_PROPERTY);
        ApiConfig.initUrls();
    }

    @Test
    public void unauthorizedRequestIsRetriedAfterReLogin() throws Exception {
        reLoginSucceeds = true;

        EachOtherResponse response = FriendsApi.getInstance().getEachOtherFollows().toBlocking().first();

        assertNotNull(response);
        assertEquals("new-token", ApiConfig.getAccessToken());
        // Three requests in order: the original call with the old token, the relogin, and the
        // retry.
        assertEquals(3, requests.size());
        assertEquals("Bearer old-token", requests.get(0).getHeader("Authorization"));
        RecordedRequest reLogin = requests.get(1);
        assertEquals("/community-user-management/v1/relogin", reLogin.getPath());
        // readUtf8 consumes the recorded body buffer, so it can be read only once per request.
        assertTrue(reLogin.getBody().readUtf8().contains("\"refresh_token\":\"refresh-1\""));
        assertEquals("Bearer new-token", requests.get(2).getHeader("Authorization"));
    }

    @Test
    public void failedReLoginHandsTheUnauthorizedErrorToTheSubscriber() {
        reLoginSucceeds = false;
        TestSubscriber<EachOtherResponse> subscriber = new TestSubscriber<>();

        FriendsApi.getInstance().getEachOtherFollows().subscribe(subscriber);
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);

        assertEquals(1, subscriber.getOnErrorEvents().size());
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof HttpException);
        // The subscriber sees the original call's 401, not the relogin's 400.
        assertEquals(401, ((HttpException) error).code());
        // After the failed relogin, the old token stays in place.
        assertEquals("old-token", ApiConfig.getAccessToken());
    }

    @Test
    public void reLoginThatTheServerCannotAnswerKeepsTheUserLoggedIn() {
        reLoginSucceeds = false;
        reLoginFailureCode = 503;
        TestSubscriber<EachOtherResponse> subscriber = new TestSubscriber<>();

        FriendsApi.getInstance().getEachOtherFollows().subscribe(subscriber);
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        // Running the tasks posted to the main looper lets any activity start they would make be
        // recorded before the check below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, subscriber.getOnErrorEvents().size());
        // With 503, the error that arrives is not an HttpException, unlike the 400 case above.
        assertFalse(subscriber.getOnErrorEvents().get(0) instanceof HttpException);
        // No activity was started, which matches the test name: the user stays logged in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("old-token", ApiConfig.getAccessToken());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }
}
