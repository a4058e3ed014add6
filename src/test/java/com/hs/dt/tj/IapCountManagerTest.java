/*
 * Checks that each IapCountManager call sends its report to its own path. Every report goes over
 * TLS and carries appId and channelId from the manifest meta-data. The exchange and feedback calls
 * must hand their result to the callback. Nothing may be sent when the app id, the channel or the
 * network is missing.
 */
package com.hs.dt.tj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.dalvorio.Utils.GameHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class IapCountManagerTest {
    @Rule
    public final GameHost.Servers servers = new GameHost.Servers();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The manager is a singleton, so its state is shared by all tests in this class.
     */
    private final IapCountManager stats = IapCountManager.getInstance();

    private static HttpUrl sent(String path) {
        return sent(path, 1);
    }

    /** Waits for the count-th report to path, and gives its url. */
    private static HttpUrl sent(String path, int count) {
        // Waits for exactly count requests to path and returns the last one; count is 1-based.
        GameHost.waitFor(() -> GameHost.requestsTo(path).size() == count);
        RecordedRequest request = GameHost.requestsTo(path).get(count - 1);
        // A recorded request has a handshake only when it came over TLS.
        assertNotNull("sent over TLS", request.getHandshake());
        HttpUrl url = GameHost.urlOf(request);
        assertEquals("tj1001", url.queryParameter("appId"));
        assertEquals("109", url.queryParameter("channelId"));
        return url;
    }

    @Test
    public void eachCallSendsItsReport() throws Exception {
        stats.init(app, "sdk1");
        HttpUrl init = sent("/data/a/");
        assertEquals("sdk1", init.queryParameter("sdkid"));
        assertEquals("com.ixvivex.sehyzzy.mi", init.queryParameter("package"));
        assertEquals("1.0", init.queryParameter("gameVersion"));

        // PackageCount and PackageLog both report to /data/d/. The first sends status 1 and the
        // second sends the given 5, so the second is read with count 2.
        stats.PackageCount(app, "p1", "10", "ab12");
        HttpUrl count = sent("/data/d/");
        assertEquals("ab12", count.queryParameter("popid"));
        assertEquals("1", count.queryParameter("status"));

        stats.PackageLog(app, "p1", "pkg", 5, "h1");
        assertEquals("5", sent("/data/d/", 2).queryParameter("status"));
        stats.payLog(app, "sdk1", "f1", 1);
        assertEquals("f1", sent("/data/e/").queryParameter("feecode"));
        stats.joinpass(app, "7", "关卡", "3");
        // The decoded parameter still holds the percent-encoded UTF-8 of 关卡, so the name is
        // encoded once more before it goes into the URL.
        assertEquals("%E5%85%B3%E5%8D%A1", sent("/data/c/").queryParameter("passname"));
        stats.endpass(app, "7", "关卡", "3", "1");
        assertEquals("1", sent("/data/c/", 2).queryParameter("passstatus"));
        stats.guideLog(app, "done");
        assertEquals("done", sent("/data/g/").queryParameter("guidestatus"));

        // The returned order id is 16 lower-case hex characters. It is sent as orderid together
        // with ext.
        String order = stats.CreateOrderID(app, "sdk1", "f2", "ext1");
        HttpUrl f = sent("/data/f/");
        assertTrue(order, order.matches("[0-9a-f]{16}"));
        assertEquals(order, f.queryParameter("orderid"));
        assertEquals("ext1", f.queryParameter("ext"));

        stats.onResume(app);
        // onResume stores lastCallTime in the hs_dt_tj preferences, and onPause must send that
        // value as starttime.
        Long start = app.getSharedPreferences("hs_dt_tj", Context.MODE_PRIVATE).getLong("lastCallTime", 0L);
        stats.onPause(app, "sdk1");
        assertEquals(String.valueOf(start), sent("/data/b/").queryParameter("starttime"));
    }

    @Test
    public void exchangeAndFeedbackHandTheAnswerToTheCallBack() {
        GameHost.answers.put("/api/other/code/", "{\"goods\":1}");
        AtomicReference<String> answer = new AtomicReference<String>();
        // The exchange callback gets request code 100 and the response body.
        stats.toExchange(app, "XYZ", (requestCode, response) -> answer.set(requestCode + ":" + response));
        GameHost.waitFor(() -> answer.get() != null);
        assertEquals("100:{\"goods\":1}", answer.get());

        answer.set(null);
        // The feedback callback gets request code 101. With no stubbed answer, the response is
        // null.
        stats.toBug(app, "hi", "123", (requestCode, response) -> answer.set(requestCode + ":" + response));
        GameHost.waitFor(() -> answer.get() != null);
        assertEquals("a failure reaches the callback too", "101:null", answer.get());
        // The message is sent encoded rather than as the raw text, and the expected value keeps a
        // trailing newline.
        assertEquals("aGk=\n", GameHost.urlOf(GameHost.requestsTo("/api/other/customer/").get(0)).queryParameter("content"));
    }

    @Test
    public void nothingIsSentWithoutAppIdOrNetwork() throws Exception {
        // Edits the installed package's meta-data in place, so the manager's next read sees each
        // change.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        metaData.remove("TJ_APPID");
        // Without TJ_APPID, an order id is still made, yet init sends nothing.
        assertTrue("the order id is still made", stats.CreateOrderID(app, "sdk1", "f2", "").matches("[0-9a-f]{16}"));
        stats.init(app, "sdk1");
        // An empty app id, then an empty channel, must each keep init from sending.
        metaData.putString("TJ_APPID", new String(""));
        stats.init(app, "sdk1");
        metaData.putString("TJ_APPID", "tj1001");
        metaData.putString("TJ_CHANNEL", new String(""));
        stats.init(app, "sdk1");
        // Restores the channel as an int, then removes the active network.
        metaData.putInt("TJ_CHANNEL", 109);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no network, the order id is empty and payLog sends nothing. settle lets any queued
        // work finish before the request log is checked.
        assertEquals("", stats.CreateOrderID(app, "sdk1", "f2", ""));
        stats.payLog(app, "sdk1", "f1", 1);
        GameHost.settle();
        assertTrue(GameHost.requests.isEmpty());
    }
}
