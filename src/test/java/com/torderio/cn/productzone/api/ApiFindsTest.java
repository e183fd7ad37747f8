package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The user-management calls reach the backend stand-in as the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ApiFindsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** The coin history is the signed-in user's own: it is asked for with the session's token, so it is never refused. */
    @Test
    public void coinRecordsAreFetchedWithTheSessionToken() throws Exception {
        Screens.logIn("13800000001", "alice123");
        int refusals = TokenAuthenticator.authenticateCount;

        CustomerCoinRecordsResponse response = UserApi.getInstance()
                .fetchCoinRecords(System.currentTimeMillis()).toBlocking().first();

        assertEquals(2, response.getCustomerRecords().size());
        assertEquals(refusals, TokenAuthenticator.authenticateCount);
    }
}
