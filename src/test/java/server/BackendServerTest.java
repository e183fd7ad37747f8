package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Self-check of the backend stand-in with a plain OkHttp client on 127.0.0.1: login with a seeded
 * user and an authorized read, 401 without a token, a comment posted then listed, and paging.
 */
public class BackendServerTest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private BackendServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private Response call(String method, String path, String token, String body) throws IOException {
        Request.Builder b = new Request.Builder().url(server.url() + path);
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        b.method(method, body == null ? null : RequestBody.create(JSON, body));
        return client.newCall(b.build()).execute();
    }

    private JsonObject json(Response r) throws IOException {
        return new JsonParser().parse(r.body().string()).getAsJsonObject();
    }

    private String login(String name, String password) throws IOException {
        Response r = call("POST", "/community-user-management/v1/login", null,
                "{\"loginName\":\"" + name + "\",\"password\":\"" + password + "\",\"deviceID\":\"90001\",\"loginType\":\"Password\"}");
        assertEquals(200, r.code());
        JsonObject body = json(r);
        assertNotNull(body.get("access_token"));
        return body.get("access_token").getAsString();
    }

    @Test
    public void listensOnLoopback() {
        assertTrue(server.hostSetting().startsWith("127.0.0.1:"));
    }

    @Test
    public void loginThenAuthorizedRead() throws IOException {
        String token = login("13800000001", "alice123");
        Response r = call("GET", "/community-user-management/v1/user/profile?DeviceID=90001", token, null);
        assertEquals(200, r.code());
        JsonObject profile = json(r).getAsJsonObject("Profile");
        assertEquals("Alice", profile.get("NickName").getAsString());
        assertEquals("10001", profile.get("CustomerId").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() throws IOException {
        Response r = call("POST", "/community-user-management/v1/login", null,
                "{\"loginName\":\"13800000001\",\"password\":\"nope\"}");
        assertEquals(400, r.code());
        assertEquals("100020", json(r).getAsJsonObject("ResponseStatus").get("ErrorCode").getAsString());
    }

    @Test
    public void readWithoutTokenIs401() throws IOException {
        assertEquals(401, call("GET", "/community-user-management/v1/user/profile", null, null).code());
        assertEquals(401, call("GET", "/community-user-management/v1/user/profile", "not-a-token", null).code());
    }

    @Test
    public void reLoginIssuesANewToken() throws IOException {
        Response r = call("POST", "/community-user-management/v1/login", null,
                "{\"loginName\":\"13800000002\",\"password\":\"bob12345\"}");
        String refresh = json(r).get("refresh_token").getAsString();
        Response again = call("POST", "/community-user-management/v1/relogin", null,
                "{\"refresh_token\":\"" + refresh + "\",\"DeviceID\":\"90001\"}");
        assertEquals(200, again.code());
        String token = json(again).get("access_token").getAsString();
        assertEquals(200, call("GET", "/UserRole-Api-external-latest/v1/user/roles", token, null).code());
    }

    @Test
    public void commentPostedThenListed() throws IOException {
        String token = login("bob", "bob12345");
        Response created = call("POST", "/comment-v2/v2/comments", token,
                "{\"article_id\":\"1002\",\"content\":\"Gel works for me\"}");
        assertEquals(200, created.code());
        String id = json(created).get("id").getAsString();

        JsonArray list = json(call("GET", "/comment-v2/v2/comments/1002/article?limit=10&offset=0", token, null))
                .getAsJsonArray("list");
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            JsonObject c = list.get(i).getAsJsonObject();
            if (id.equals(c.get("id").getAsString())) {
                found = true;
                assertEquals("Gel works for me", c.get("content").getAsString());
                assertEquals("10002", c.get("user_id").getAsString());
            }
        }
        assertTrue(found);
    }

    @Test
    public void listsPageAsAsked() throws IOException {
        String token = login("alice", "alice123");
        for (int i = 0; i < 3; i++) {
            call("POST", "/comment-v2/v2/comments", token, "{\"article_id\":\"1003\",\"content\":\"note " + i + "\"}");
        }
        JsonArray first = json(call("GET", "/comment-v2/v2/comments/1003/article?limit=2&offset=0", token, null))
                .getAsJsonArray("list");
        JsonArray rest = json(call("GET", "/comment-v2/v2/comments/1003/article?limit=2&offset=2", token, null))
                .getAsJsonArray("list");
        assertEquals(2, first.size());
        assertEquals(1, rest.size());
        assertNotEquals(first.get(0).getAsJsonObject().get("id"), rest.get(0).getAsJsonObject().get("id"));

        JsonObject page = json(call("GET", "/Wenda/v2/external/categories?pageNum=2&pageSize=1", token, null));
        assertEquals(1, page.getAsJsonArray("categories").size());
        assertEquals("302", page.getAsJsonArray("categories").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void followIsShownOnTheNextRead() throws IOException {
        String token = login("alice", "alice123");
        call("POST", "/community-user-management/v1/user/follows/put", token, "{\"followUserIdCollection\":[\"10003\"]}");
        JsonArray ids = json(call("GET", "/community-user-management/v1/user/follows?limit=10", token, null))
                .getAsJsonArray("followsIdCollection");
        assertTrue(ids.toString().contains("10003"));
        call("POST", "/community-user-management/v1/user/follows/delete", token, "{\"unFollowUserIdCollection\":[\"10003\"]}");
        ids = json(call("GET", "/community-user-management/v1/user/follows?limit=10", token, null))
                .getAsJsonArray("followsIdCollection");
        assertFalse(ids.toString().contains("10003"));
    }
}
