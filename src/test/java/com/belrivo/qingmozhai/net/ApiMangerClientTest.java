/*
 * Sends ApiMangerClient requests to the book server through XApi's transformer and scheduler, the
 * way the app's presenters do, after TestSupport.login has put a device user and token in place.
 * call puts either the DataResponse from onNext or the NetError from onFailure into one slot, and
 * it idles the main looper until that slot is filled, so each test can check which path a reply
 * took. The tests cover the stored token's encryption and which response codes reach onNext.
 */
package com.belrivo.qingmozhai.net;

import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.framework.utils.AESUtils;
import com.belrivo.framework.utils.DeviceUtils;
import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.mvp.bean.ShelfEvent;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterContentResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Flowable;

import static org.junit.Assert.*;

/** The rules of XApi's transformer and the login token, through ApiMangerClient against the book server. */
@RunWith(RobolectricTestRunner.class)
public class ApiMangerClientTest {

    @Before
    public void setUp() {
        // Every test logs in afresh, because transformerRules clears the token and stops the
        // server.
        TestSupport.login();
    }

    /** Subscribes as the presents do and returns what arrived: the DataResponse, or the NetError. */
    private static Object call(Flowable<? extends DataResponse<?>> flowable) {
        // A one-element array serves as the result slot, because the lambda and the anonymous
        // subscriber can only capture effectively final locals.
        Object[] result = new Object[1];
        // The transformer sends a reply to onNext or onFailure depending on its code. The
        // callbacks run only while the wait below idles the main looper.
        flowable.compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DataResponse<?>>() {
                    @Override
                    public void onNext(DataResponse<?> response) {
                        result[0] = response;
                    }

                    @Override
                    public void onFailure(NetError error) {
                        result[0] = error;
                    }
                });
        // If neither callback fires within about 10 s, idleUntil fails the test.
        TestSupport.idleUntil(() -> result[0] != null);
        return result[0];
    }

    /** The stored token is the server's, encrypted with this device's id: decrypted, it answers for the user. */
    @Test
    public void tokenRoundTripWithTheDeviceId() {
        String stored = SharedPreferencesUtil.getInstance().getString("token");
        // The device id is the key: decrypting with it gives a non-empty value that differs from
        // the stored one, and decrypting with another key gives "".
        String plain = AESUtils.decrypt(stored, DeviceUtils.getMyDeviceId(UUBookApplication.getInstance()));
        assertFalse(plain.isEmpty());
        assertNotEquals(stored, plain);
        assertEquals("", AESUtils.decrypt(stored, "another-device"));
        // The account request, sent after login, returns accountInfo for the user.
        DataResponse<?> account = (DataResponse<?>) call(ApiMangerClient.QueryUserAccountRequestNew());
        assertNotNull(((QueryUserAccountResponse.Body) account.body).accountInfo);
    }

    /**
     * "0" with no body, "30001" and "30002" reach onNext; another code ("30005") reaches onFailure with the
     * server's code and message; no server is a NetError without a code.
     */
    @Test
    public void transformerRules() {
        ShelfEvent move = new ShelfEvent();
        move.bookid = "1001";
        // A "0" reply with no body still reaches onNext, so callers must allow a null body.
        DataResponse<?> moved = (DataResponse<?>) call(ApiMangerClient.UploadShelfEventRequest(move, "Move"));
        assertEquals("0", moved.code);
        assertNull(moved.body);

        // "30001" passes to onNext together with its body, so the caller can read the chapter id.
        DataResponse<?> vip = (DataResponse<?>) call(ApiMangerClient.QueryBookCharpterContentRequest("1001004", "1001"));
        assertEquals("30001", vip.code);
        assertEquals("1001004", ((QueryBookCharpterContentResponse.Body) vip.body).chapterid);

        // "30005" becomes a NetError that carries the server's own code and message.
        NetError poor = (NetError) call(ApiMangerClient.PayBookCharpterItemRequest("1001", "1001004", "1"));
        assertEquals("30005", poor.getCode());
        assertEquals("余额不足", poor.getApiErrorMessage());

        // With the token emptied, the same chapter request is answered with "30002", which also
        // reaches onNext.
        UUBookApplication.getInstance().setToken("");
        DataResponse<?> guest = (DataResponse<?>) call(ApiMangerClient.QueryBookCharpterContentRequest("1001004", "1001"));
        assertEquals("30002", guest.code);

        // With the server stopped, the connection fails before any reply code exists, so the
        // error's type is NoConnectError and its code is null.
        TestSupport.server().stop();
        try {
            NetError down = (NetError) call(ApiMangerClient.queryBookRequest("1001"));
            assertEquals(NetError.NoConnectError, down.getType());
            assertNull(down.getCode());
        } finally {
            // The finally block calls server() again even when an assertion above fails.
            TestSupport.server();
        }
    }
}
