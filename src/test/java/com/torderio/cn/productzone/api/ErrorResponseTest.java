/*
 * Checks how two service clients surface failures, using a MockWebServer bound to loopback on a
 * free port. A 409 with a JSON status body reaches the subscriber as an HttpException, and its
 * error body parses back into EmptyResponse. The three 200 answers of the question metadata call
 * carry a status block, metadata, or nothing. setUp points ApiConfig at the server through the
 * host system property, and tearDown clears it. The server is built once, on the first setUp, and
 * shut down after the class.
 */
package com.torderio.cn.productzone.api;

import com.google.gson.Gson;
import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faqv3.FAQExpertAddQuestionRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.HttpException;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How the services' errors reach the subscribers: an error status arrives as an HttpException
 * whose body holds the ResponseStatus block the callers read the code from, and a ResponseStatus
 * in a 200 body is what the list screens show as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorResponseTest {

    /**
     * One server for the class: the clients are singletons and keep the base URL they were built
     * with.
     */
    private static MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts only on the first setUp. Port 0 lets the system pick a free port,
        // which then goes into the host property below.
        if (server == null) {
            server = new MockWebServer();
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        // Requests left from an earlier test.
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
        }
        // The property only takes effect when initUrls rebuilds the URL templates, so setProperty
        // must come before initUrls.
        System.setProperty(ApiConfig.HOST_PROPERTY, "127.0.0.1:" + server.getPort());
        ApiConfig.initUrls();
        // A fixed access token is in place before any call, so each test starts from the same
        // session state.
        ApiConfig.setAccessToken("token-1");
    }

    @After
    public void tearDown() {
        // Clearing the property and rebuilding the URLs puts the environment host back for test
        // classes that run later in the same JVM.
        System.clearProperty(ApiConfig.HOST_PROPERTY);
        ApiConfig.initUrls();
    }

    @Test
    public void errorStatusCarriesTheErrorCode() throws Exception {
        // The response is queued before the call is subscribed, and MockWebServer hands out queued
        // responses in order.
        server.enqueue(new MockResponse().setResponseCode(409)
                .setBody("{\"ResponseStatus\":{\"ErrorCode\":\"409\",\"Message\":\"already asked\"}}"));
        TestSubscriber<EmptyResponse> subscriber = new TestSubscriber<>();

        ExpertFaqClient.getInstance().addExpertQuestion(new FAQExpertAddQuestionRequest()).subscribe(subscriber);
        // The wait is bounded at ten seconds, so a call that never ends fails the error-count
        // assertion instead of hanging the run.
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);

        assertEquals(1, subscriber.getOnErrorEvents().size());
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof HttpException);
        // OkHttp's ResponseBody can be read only once, so the body is taken as a string a single
        // time and then parsed.
        String body = ((HttpException) error).response().errorBody().string();
        EmptyResponse response = new Gson().fromJson(body, EmptyResponse.class);
        assertEquals("409", response.getResponseStatus().geterrorCode());
        assertEquals("already asked", response.getResponseStatus().getMessage());
        // takeRequest blocks until the request is recorded. The path shows which endpoint
        // addExpertQuestion reaches.
        assertEquals("/Wenda/v3/external/questions", server.takeRequest().getPath());
    }

    @Test
    public void statusInOkBodyIsTheMessageShownAndEmptyBodyGivesNull() {
        // The three calls below consume these three responses in order: first a status block, then
        // metadata with Total 3, then a 200 with an empty body.
        server.enqueue(new MockResponse()
                .setBody("{\"ResponseStatus\":{\"ErrorCode\":\"20000\",\"Message\":\"question closed\"}}"));
        server.enqueue(new MockResponse().setBody("{\"_metaData\":{\"Total\":3}}"));
        server.enqueue(new MockResponse().setResponseCode(200));

        BaseMetaDataResponse failed = FaqV2Client.getInstance().getQuestionMetaData(7, new HashMap())
                .toBlocking().first();
        BaseMetaDataResponse ok = FaqV2Client.getInstance().getQuestionMetaData(7, new HashMap())
                .toBlocking().first();
        BaseMetaDataResponse empty = FaqV2Client.getInstance().getQuestionMetaData(7, new HashMap())
                .toBlocking().first();

        assertEquals("question closed", failed.getResponseStatus().message);
        // getErrorCode gives the code from the ResponseStatus block, here "20000".
        assertEquals("20000", failed.getErrorCode());
        assertNull(ok.getResponseStatus());
        assertEquals(3, ok.getMetaData().getTotal());
        // The empty 200 body emits null through toBlocking().first() rather than an error.
        assertNull(empty);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
            // Resetting the field to null means a later run of the class builds and starts a new
            // server.
            server = null;
        }
    }
}
