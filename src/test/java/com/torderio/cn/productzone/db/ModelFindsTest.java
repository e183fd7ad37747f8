/*
 * Runs against a fresh DBFlow database for each test: setUp destroys FlowManager, deletes the file
 * and inits again, and tearDown destroys and deletes. The first test sets a login with a customer
 * id and caches one question under an event through MyOnlyFAQCache. It then polls until the cache
 * is not empty and reads the questions by event id. Two tests save a row without a nested bean,
 * add the bean, update, and read the row back with queryFirst to check that the bean was stored.
 * The last test passes MyCustomerInfo through Java serialization and back, and checks the values
 * of both nested beans.
 */
package com.torderio.cn.productzone.db;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.cache.MyOnlyFAQCache;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;
import com.torderio.cn.productzone.model.faq.Question;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.model.myv2.MyCustomerShareCountResponse;
import com.torderio.cn.productzone.model.myv2.RcCustomersResponse;
import com.torderio.cn.productzone.model.splash.SplashImageResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Models stored in the app's database and passed around whole: the customer's own question cache by
 * event, rows that keep a new nested bean through an update, and the customer info of "my customers".
 */
@RunWith(RobolectricTestRunner.class)
public class ModelFindsTest {

    private static final String DATABASE_FILE = "MK_COMMUNITY.db";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FlowManager.destroy();
        context.deleteDatabase(DATABASE_FILE);
        // init runs in setUp here because no test needs to arrange the file beforehand.
        FlowManager.init(context);
    }

    @After
    public void tearDown() {
        FlowManager.destroy();
        context.deleteDatabase(DATABASE_FILE);
    }

    @Test
    public void myOnlyQuestionsAreFoundByTheirEvent() throws Exception {
        ProfileBean profile = new ProfileBean();
        profile.CustomerId = "c-1";
        LoginResponse login = new LoginResponse();
        login.setAccess_token("token");
        login.setProfile(profile);
        // The cache is written while this login, with customer id c-1, is the application's
        // session.
        MainApplication.getInstance().setLoginResponse(login);

        QuestionEvent event = new QuestionEvent();
        event.setQuestionEventId("ev-1");
        Question question = new Question();
        question.setQuestionId("q-1");
        question.setQuestionContent("Which shoes for a first run?");
        question.setQuestionTime(1000L);
        question.setQuestionEvent(event);
        MyOnlyFAQCache.createCache(Collections.singletonList(question));

        // The cache may be filled after createCache returns, so the check repeats every 20 ms for
        // up to five seconds. If the deadline passes, the size assertion below fails.
        long deadline = System.currentTimeMillis() + 5000;
        while (MyOnlyFAQCache.getCacheList(null).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // "ev-1" is the event id set on the question above, so the one cached question is found by
        // it.
        List<Question> questions = MyOnlyFAQCache.getCacheQuestionList("ev-1");
        assertEquals(1, questions.size());
        assertEquals("q-1", questions.get(0).getQuestionId());
    }

    @Test
    public void updatedDeviceResponseKeepsItsNewEnvironment() {
        UpdateDeviceIdResponse response = new UpdateDeviceIdResponse();
        response.setDeviceID("d-1");
        // The first save has no environment, so only the update can store the nested bean.
        response.save();

        UpdateDeviceIdResponse.EnvironmentBean environment = new UpdateDeviceIdResponse.EnvironmentBean();
        environment.setServer("https://a.example");
        response.setEnvironment(environment);
        response.update();

        // queryFirst reads the single stored row back from the database, not the object in memory.
        UpdateDeviceIdResponse stored = DbManager.getInstance().queryFirst(UpdateDeviceIdResponse.class);
        assertNotNull(stored.getEnvironment());
        assertEquals("https://a.example", stored.getEnvironment().getServer());
    }

    @Test
    public void updatedSplashResponseKeepsItsNewDefaultImage() {
        SplashImageResponse response = new SplashImageResponse();
        response.setVersion("1");
        // As with the device response, the row is saved first and only the update carries the
        // default image.
        response.save();

        SplashImageResponse.DefaultImageBean image = new SplashImageResponse.DefaultImageBean();
        image.setUrl("https://a.example/splash.jpg");
        response.setDefaultImage(image);
        response.update();

        SplashImageResponse stored = DbManager.getInstance().queryFirst(SplashImageResponse.class);
        assertNotNull(stored.getDefaultImage());
        assertEquals("https://a.example/splash.jpg", stored.getDefaultImage().getUrl());
    }

    @Test
    public void customerInfoWithBuyInfoAndShareCountSerializes() throws Exception {
        RcCustomersResponse.CustomerInfosBean buyInfo = new RcCustomersResponse.CustomerInfosBean();
        buyInfo.setCustomer_id("c-2");
        buyInfo.setOrder_count(3);
        MyCustomerShareCountResponse.ShareCountBean shareCount = new MyCustomerShareCountResponse.ShareCountBean();
        shareCount.setCustomerId("c-2");
        shareCount.setShareCount(5);
        MyCustomerInfo info = new MyCustomerInfo();
        info.setCustomerBuyInfoBean(buyInfo);
        info.setShareCountBean(shareCount);

        // Writing the object graph through ObjectOutputStream throws NotSerializableException if
        // any nested bean cannot be serialized.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(info);
        out.close();
        // Reading the bytes back gives a separate copy, so the checks below look at deserialized
        // values, not the originals.
        MyCustomerInfo copy = (MyCustomerInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(3, copy.getCustomerBuyInfoBean().getOrder_count());
        assertEquals(5, copy.getShareCountBean().getShareCount());
    }
}
