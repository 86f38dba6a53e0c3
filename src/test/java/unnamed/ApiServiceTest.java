/*
 * Calls ApiService, the app's API client, directly and checks how answers come back. Success and
 * error callbacks must run on the main looper thread. Answers are converted to models through
 * convertResult. Server errors arrive as ApiException, and an uploaded file must be downloadable
 * unchanged. Most cases go through answerOf, which subscribes the way screens do and polls until a
 * callback fires. The last case uses a raw socket instead of the backend to make a request fail
 * after its subscriber has disposed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dj.basemodule.base.ApiResult;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import in.mc.recruit.ScreenSupport;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;
import in.mc.recruit.splash.UserInfoModel;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * ApiService is a shared instance, so the token and base URL set through AppConfig2 apply to
     * it.
     */
    private final ApiService api = ApiService.getInstance();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        AppConfig2.token = "company-token";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Subscribes as the presenters do, waits for either callback and checks it ran on the main thread. */
    private Object answerOf(Observable<ApiResult> call) {
        Object[] answer = new Object[2];
        call.subscribe(result -> {
            answer[0] = result;
            answer[1] = Thread.currentThread();
        }, error -> {
            answer[0] = error;
            answer[1] = Thread.currentThread();
        });
        ScreenSupport.waitFor("the answer", () -> answer[0] != null);
        assertSame(Looper.getMainLooper().getThread(), answer[1]);
        return answer[0];
    }

    /**
     * Converts the raw result to the given model and returns the first data item, so an empty data
     * list fails the test.
     */
    private <T> T first(Class<T> model, Observable<ApiResult> call) {
        return api.convertResult(model, (ApiResult) answerOf(call)).getData().get(0);
    }

    @Test
    public void userInfoComesBackParsedOnTheMainThread() {
        UserInfoModel user = first(UserInfoModel.class, api.getUserInfo());

        assertEquals("未认证", user.getVerifystatusstr());
        assertEquals("MC1001", user.getInvitecode());
    }

    @Test
    public void wechatPayOfABoughtOrderAnswersOnTheMainThread() {
        JsonObject code = new JsonObject();
        code.addProperty("code", "RZ001");
        // The set-meal code is sent as a JSON string. The order id from that answer then feeds the
        // WeChat pay request, so both calls must succeed in turn.
        McserviceBuysetmealModel order = first(McserviceBuysetmealModel.class, api.buySetmeal(code.toString()));

        WeChatPayResultModel pay = first(WeChatPayResultModel.class, api.executeWechatPay(order.getOrderid(), "wx-app"));

        assertEquals("wxMC0000000001", pay.getPrepayid());
    }

    @Test
    public void serverErrorReachesTheErrorCallbackAsApiException() {
        // This token is one the backend does not accept. It answers 401 with its own message, and
        // both reach the error callback unchanged inside ApiException.
        AppConfig2.token = "expired-token";

        Object answer = answerOf(api.getUserInfo());

        assertTrue(answer instanceof ApiException);
        assertEquals(401, ((ApiException) answer).getCode());
        assertEquals("请重新登录", ((ApiException) answer).getMessage());
    }

    @Test
    public void uploadSendsTheFileAndItsUrlServesTheSameBytes() throws Exception {
        // Byte i is the low 8 bits of i * 7. Since 7 is odd, every 256 consecutive bytes hold all
        // 256 values; for example, i = 37 gives 259, stored as 3. A corruption or truncation of
        // the upload shows up in the comparison.
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        File file = folder.newFile("photo.jpg");
        Files.write(file.toPath(), bytes);

        ApiResult result = (ApiResult) answerOf(api.uploadFile(file.getPath()));

        // The data's first item is read as a map and its url is fetched over plain HTTP, so the
        // bytes are checked as the server serves them.
        String url = (String) ((Map<?, ?>) result.getData().get(0)).get("url");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void failureAfterTheScreenDisposedTheCallIsDropped() throws Exception {
        List<Throwable> undeliverable = new CopyOnWriteArrayList<>();
        // Errors RxJava cannot deliver to a disposed subscriber go to the plugin error handler;
        // collecting them here shows whether the failure leaks out.
        RxJavaPlugins.setErrorHandler(undeliverable::add);
        // Port 0 picks a free port; the server is bound to loopback with a backlog of 1, and the
        // client is pointed at it.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig2.baseUrl = "http://127.0.0.1:" + server.getLocalPort();
            Disposable call = api.getUserInfo().subscribe(result -> { }, error -> { });
            try (Socket request = server.accept()) {
                // The call is disposed after the request has arrived but before the 500 answer is
                // written, so the failure can only come after disposal.
                call.dispose();
                request.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                // The timeout keeps the drain loop from blocking for good if the client never
                // closes its side.
                request.setSoTimeout(5000);
                while (request.getInputStream().read() != -1) {
                    // reads the request until the client, having failed, closes the connection
                }
            }
            // Gives a late error time to reach the handler before the check. The finally block
            // then resets RxJava's plugins so the handler does not remain in place for other
            // tests.
            Thread.sleep(300);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), undeliverable);
    }
}
