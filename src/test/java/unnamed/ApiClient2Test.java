/*
 * Tests ApiClient2 end to end against the AppHost server: a filtered and sorted search page, the
 * three failure paths, and the session headers sent with a request. Each request goes through
 * run(), which hands it to a client with a Recorder and blocks until onSuccess or onFailure has
 * fired. run() also checks that the callback came on the main thread. The failure test reaches the
 * server's store to make a path answer 404, and uses a closed local port for the offline case. The
 * header test points a fresh ApiClient2 at a small HttpServer that records what arrived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.galnonor.yix.AppHost;
import com.shy.andbase.http.okrx.OKHttpException;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Requests through ApiClient2 to the stand-in server, their errors and headers. */
@RunWith(RobolectricTestRunner.class)
public class ApiClient2Test {

    /**
     * Runs once before any test of this class; the result is dropped here, and the tests call
     * AppHost.server() again only to reach getStore().
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** A callback as the screens have: notes the outcome and whether it came on the main thread. */
    static class Recorder<T> extends ApiCallback<T> {
        T data;
        /**
         * An Integer rather than an int: run() treats the call as finished once data or code is
         * non-null, so code must stay null until onFailure sets it.
         */
        Integer code;
        String message;
        Object error;
        boolean onMain;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            // Looper.myLooper() is null or another looper on a background thread, so onMain is
            // true only when the callback ran on the main looper.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.error = data;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /**
     * Sends the request, waits through AppHost.waitFor until either outcome is recorded, and fails
     * the test if neither came or the callback was off the main thread; callers then read data or
     * code.
     */
    static <T> Recorder<T> run(ApiClient2 client, ApiClient3.ApiRequest<T> request) {
        Recorder<T> r = new Recorder<>();
        client.request(request, r);
        assertTrue(AppHost.waitFor(() -> r.data != null || r.code != null));
        assertTrue(r.onMain);
        return r;
    }

    static <T> Recorder<T> run(ApiClient3.ApiRequest<T> request) {
        return run(ApiClient2.getInstance(), request);
    }

    @Test
    public void searchGetsThePageTheServerFilteredAndSorted() {
        Map<String, Object> query = new HashMap<>();
        query.put("keyword", "美妆");
        query.put("coupon", 1);
        query.put("sort", 2);
        query.put("offset", 0);
        // Offset 0 with size 2 takes two of the three matching goods, leaving one behind, hence
        // more == 1 below.
        query.put("size", 2);
        // Recorder.data is the response wrapper; its own data field holds the search page.
        SearchResultBean page = run(new SearchResultRequest(query)).data.data;
        // 美妆 with a coupon: 1007, 1008, 1010 (1009 has none); cheapest after coupon first
        List<String> ids = new ArrayList<>();
        for (GoodsBean g : page.list) {
            ids.add(g.item_id);
        }
        assertEquals(Arrays.asList("1008", "1007"), ids);
        assertEquals(1, page.more);
    }

    @Test
    public void refusedTokenAndHttpErrorsReachTheCallback() throws Exception {
        THT_User stale = new THT_User();
        stale.token = "token-the-server-dropped";
        // A token the server does not know, saved as the current user, so the next request is
        // refused.
        AppConfigManager.getInstance().saveUser(stale);
        Recorder<?> refused = run(new FetchUserSuccess());
        assertEquals(Integer.valueOf(403), refused.code);
        assertEquals("请先登录", refused.message);
        // For a refusal in the body, the error object is the parsed CommBean, whose code is the
        // string "403".
        assertEquals("403", ((CommBean<?>) refused.error).code);

        // A path in the store's down set answers HTTP 404, so the error is an OKHttpException
        // rather than a CommBean; finally takes the path out again so later requests reach it.
        AppHost.server().getStore().down.add("api/user/info");
        try {
            Recorder<?> missing = run(new FetchUserSuccess());
            assertEquals(Integer.valueOf(404), missing.code);
            assertTrue(missing.error instanceof OKHttpException);
        } finally {
            AppHost.server().getStore().down.remove("api/user/info");
        }

        int closedPort;
        // Binding to port 0 gets a free port; closing the socket right away leaves nothing
        // listening there, so connecting is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        ApiClient2 unreachable = new ApiClient2("http://127.0.0.1:" + closedPort + "/");
        Recorder<?> offline = run(unreachable, p -> unreachable.getService().getUserInfo());
        // A connection failure reaches onFailure as code -1 with no error object.
        assertEquals(Integer.valueOf(-1), offline.code);
        assertNull(offline.error);
    }

    @Test
    public void sessionHeadersGoWithEveryRequest() throws Exception {
        AppHost.startApp();
        AppHost.loginAs("13800000052");
        THT_User user = AppConfigManager.getInstance().getUser();
        Map<String, String> got = new HashMap<>();
        // Port 0 again gives a free loopback port; the handler copies four request headers into
        // got and answers with a code "0" body.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            for (String name : new String[]{"THTINFO", "TOKEN", "TOKEN2", "User-Agent"}) {
                got.put(name, exchange.getRequestHeaders().getFirst(name));
            }
            byte[] reply = "{\"code\":\"0\",\"message\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        http.start();
        try {
            ApiClient2 client = new ApiClient2("http://127.0.0.1:" + http.getAddress().getPort() + "/");
            run(client, p -> client.getService().getUserInfo());
        } finally {
            // Stops at once (delay 0); run() has already waited for the callback, so the request
            // has been handled.
            http.stop(0);
        }
        assertEquals(user.token, got.get("TOKEN"));
        assertEquals(user.token2, got.get("TOKEN2"));
        assertTrue(got.get("User-Agent"), got.get("User-Agent") != null && !got.get("User-Agent").isEmpty());
        // THTINFO: the stored header as the server reads it (URL-decoded Base64 of its JSON)
        String json = new String(Base64.getDecoder().decode(URLDecoder.decode(got.get("THTINFO"), "UTF-8")),
                StandardCharsets.UTF_8);
        // Only thtid is compared between the decoded header and the stored one.
        assertEquals(AppConfigManager.getInstance().getHeaderBean().thtid,
                new com.google.gson.Gson().fromJson(json, com.evlaza.library_comres.bean.HeaderBean.class).thtid);
    }
}
