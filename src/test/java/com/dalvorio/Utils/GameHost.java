package com.dalvorio.Utils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalvorio.lifecycle.SdkLifecycle;
import com.dalvorio.sdk.ZQSDK;
import com.ixvivex.sehyzzy.mi.GameActivity;
import com.u8.sdk.U8SDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import javax.net.ssl.HttpsURLConnection;

/**
 * Plays the host and the servers for the tests and the launcher: MockWebServer stands in for the
 * servers that the code names, reached through the JVM's proxy settings (https through a tunnel
 * to a second server, whose certificate for stats.example the JVM is made to trust), and the
 * game's answers are read where they reach the engine stand-in.
 */
public class GameHost {
    /**
     * Path to body. Tests put and remove answers while the servers run, hence the concurrent map.
     */
    public static final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    /**
     * Every request except CONNECT, in arrival order. It is filled from the servers' threads.
     */
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<RecordedRequest>();
    private static MockWebServer server;
    private static MockWebServer tlsServer;

    /** Starts the servers; each answers by path the text that answers() holds for it, else 404. */
    public static void startServers() throws Exception {
        // Cleared first so one test's answers and requests never reach the next.
        answers.clear();
        requests.clear();
        // The login answer's game field is JSON text inside JSON, hence the double escaping.
        // ConfigTest reads these fields back.
        answers.put("/ab_api/login.php", "{\"game\":\"{\\\"test_ckpoint\\\":\\\"3\\\",\\\"account_id\\\":\\\"acc9\\\","
                + "\\\"game_log\\\":\\\"1\\\",\\\"ui_pack\\\":\\\"2\\\",\\\"paycode\\\":\\\"null\\\"}\","
                + "\"sdk\":{\"adpop\":\"0\",\"down\":\"\",\"plugint\":1,\"plugin\":9}}");
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A CONNECT opens the https tunnel: it is answered, then the same socket switches
                // to TLS.
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
                }
                // Recorded after the CONNECT check, so requests holds only real calls.
                requests.add(request);
                String body = answers.get(pathOf(request));
                // Unknown paths get 404, which the code sees as a failed call.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        };
        server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start();
        // Plain http from HttpURLConnection goes through this proxy, so any host name in the code
        // reaches server.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

        // The certificate names only stats.example, so https to any other host fails the host name
        // check.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("stats.example").build();
        tlsServer = new MockWebServer();
        tlsServer.setDispatcher(dispatcher);
        // true makes the server expect a CONNECT before the TLS handshake.
        tlsServer.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        tlsServer.start();
        // After this, https trusts only this certificate; no platform roots are added.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        System.setProperty("https.proxyHost", tlsServer.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(tlsServer.getPort()));
    }

    public static void stopServers() throws Exception {
        // Cleared so later tests in the same JVM do not go through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.shutdown();
        tlsServer.shutdown();
    }

    /** Starts the servers before each test and stops them after it. */
    public static class Servers extends ExternalResource {
        @Override
        protected void before() throws Exception {
            startServers();
        }

        @Override
        protected void after() {
            try {
                stopServers();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The path of a request made through the proxy, whose target is the whole url. */
    public static String pathOf(RecordedRequest request) {
        return urlOf(request).encodedPath();
    }

    /** The url of a request; one made through the tunnel names only its path and query. */
    public static HttpUrl urlOf(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        return target.startsWith("/") ? request.getRequestUrl() : HttpUrl.get(target);
    }

    /** The requests made so far to a path. */
    public static List<RecordedRequest> requestsTo(String path) {
        List<RecordedRequest> list = new ArrayList<RecordedRequest>();
        for (RecordedRequest r : requests) {
            if (pathOf(r).equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Signs the package and grants its permissions, as the host does on a phone. */
    public static void installApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Gives the package a signature, so code that reads it finds one.
        info.signatures = new Signature[] { new Signature("0a0b") };
        // Lets the SIM and device id calls answer instead of throwing SecurityException.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Rebuilds the app's U8 params as a package of that channel would have them. */
    public static void setChannel(int channel) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("U8_CHANNEL", channel);
        // Rerun so U8SDK reads the metadata again with the new channel.
        U8SDK.getInstance().onAppAttachBaseContext(app, app);
    }

    /** Starts GameActivity and waits until its login is done. */
    public static GameActivity launchGame() {
        return launchGame(null);
    }

    /** Starts GameActivity with the intent that started it, and waits until its login is done. */
    public static GameActivity launchGame(Intent intent) {
        installApp();
        AtomicBoolean loggedIn = new AtomicBoolean();
        // Key 99 holds a listener only for this wait. It is removed in finally, even when the wait
        // times out.
        ZQSDK.getInstance().getSdkListeners().put(99, new Module() {
            @Override
            public void onLogin(Activity act) {
                loggedIn.set(true);
            }
        });
        try {
            GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
            // waitFor keeps the main looper running, so login work posted to it can finish.
            waitFor(loggedIn::get);
            // Lets messages queued by the login run before the test looks.
            settle();
            return activity;
        } finally {
            ZQSDK.getInstance().getSdkListeners().remove(99);
        }
    }

    /** The answers that reached the engine, each "kind|text|id". */
    public static List<String> engineAnswers() {
        List<String> list = new ArrayList<String>();
        for (Runnable r : Cocos2dxGLSurfaceView.getInstance().getEvents()) {
            // Other events, such as Lua calls, are skipped.
            if (r instanceof PayBackTask) {
                PayBackTask task = (PayBackTask) r;
                list.add(task.kind + "|" + task.msg + "|" + task.id);
            }
        }
        return list;
    }

    /** The Lua calls queued for the engine, each "function(argument)". */
    public static List<String> luaCalls() {
        List<String> list = new ArrayList<String>();
        for (Runnable r : Cocos2dxGLSurfaceView.getInstance().getEvents()) {
            if (r instanceof LuaCallTask) {
                list.add(((LuaCallTask) r).functionName + "(" + ((LuaCallTask) r).argument + ")");
            }
        }
        return list;
    }

    /** Waits until the engine got the answer for func id, and gives it. */
    public static String answerFor(int funcId) {
        // Searched twice: once to wait, once to return the answer.
        waitFor(() -> find(funcId) != null);
        return find(funcId);
    }

    private static String find(int funcId) {
        for (String a : engineAnswers()) {
            // Matched on the "|id" ending, so id 1 does not match "1||11".
            if (a.endsWith("|" + funcId)) {
                return a;
            }
        }
        return null;
    }

    /** Touches the view at x, y as a finger would, so a view that is not clickable ignores it. */
    public static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, make a tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click the view posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock time, since idling the main looper does not move it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep lets background threads, such as the http ones, make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the pool's work and the main looper's messages run out. */
    public static void settle() {
        // About 200 ms in all. There is no condition, so slow work may still be running
        // afterwards.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An SDK module that does nothing, for a test to override what it watches. */
    public static class Module implements SdkLifecycle {
        public void onCreate(Activity act) {}
        public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {}
        public void onNewIntent(Activity act, Intent intent) {}
        public void onSaveInstanceState(Activity activity, Bundle outState) {}
        public void submitRoleInfo(Activity act, String serverId, String serverName, String roleId,
                String roleName, String roleLevel, String balance) {}
        public void initSdk(Application app) {}
        public void onStart(Activity act) {}
        public void onRestoreInstanceState(Activity act, Bundle savedInstanceState) {}
        public void onResume(Activity act) {}
        public void onPause(Activity act) {}
        public void onStop(Activity act) {}
        public void onDestroy(Activity act) {}
        public void onLogin(Activity act) {}
    }
}
