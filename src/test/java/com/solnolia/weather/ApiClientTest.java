/*
 * Robolectric tests that call ApiClient directly with a full URL or a backend path. They expect a
 * bean when the call succeeds and an ApiException carrying the server's message and code when it
 * does not. Failures are checked by catching the exception after a fail() that must not be
 * reached.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solnolia.weather.bean.ForestBean;
import com.solnolia.weather.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiClient;
import exception.ApiException;

/** The app's client against the stand-in: beans from "200" answers, ApiException otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends StubTest {

    @Test
    public void getWithQueryParsesTheWholeBody() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("location", "101010100");
        // A full URL with query params. The result is the whole body read as a ForestBean.
        ForestBean forecast = (ForestBean) ApiClient.INSTANCE.get("https://devapi.qweather.com/v7/weather/7d", params, ForestBean.class,
                null, false, null, null);
        assertEquals(7, forecast.getDaily().size());
        // Both temperatures arrive as text, so they are parsed to int before comparing.
        assertTrue(Integer.parseInt(forecast.getDaily().get(0).getTempMin()) < Integer.parseInt(forecast.getDaily().get(0).getTempMax()));
    }

    @Test
    public void postWithJsonBodyParsesTheData() {
        // The login helper returns the user parsed from the response, which must carry the phone
        // sent and a token.
        UserInfoBean user = loggedIn("13800138000");
        assertEquals("13800138000", user.getPhone());
        assertNotNull(user.getToken());
    }

    @Test
    public void otherCodesThrowTheServersMessage() {
        assertApiException("/api/user/login", Map.of("phone", "13800138001", "code", "000000"), "验证码错误", "1002");
        // Cancelling without a token must be refused with code 4000.
        assertApiException("/api/user/cancel", Map.of(), "您的登录已失效,请重新登录", "4000");
    }

    @Test
    public void statusOutside2xxFails() {
        try {
            ApiClient.INSTANCE.get("/no/such/path", null, Object.class, null, false, null, null);
            fail();
        } catch (ApiException e) {
            // An HTTP 404 turns into an ApiException whose message ends in the status code.
            assertEquals("请求异常：404", e.getMessage());
        }
    }

    /**
     * Posts body to path and expects an ApiException with exactly this message and code.
     */
    private static void assertApiException(String path, Map<String, String> body, String message, String code) {
        try {
            ApiClient.INSTANCE.post(path, body, Object.class, null, null, null);
            fail();
        } catch (ApiException e) {
            assertEquals(message, e.getMessage());
            assertEquals(code, e.code);
        }
    }
}
