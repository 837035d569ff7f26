/*
 * Test helpers that put the app's stored online parameters, stored op file, cache and network into
 * a chosen state, then start AppActivity under Robolectric. Every JSON argument is written with
 * single quotes and turned into real JSON by json() before it is stored. Each test writes its
 * preferences and cache entries before calling launch(). After launch, tests search the view tree
 * with find(), wait on background work with waitFor(), and point downloads at a loopback Server
 * that records each request it gets.
 */
package com.prisavan.RhythmCat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.prisavan.ad.util.ResourceUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Launches the game as Umeng and an earlier run would have left it, and serves its downloads. */
public class GameFixture {
    public static final String SELF = "com.prisavan.RhythmCat";
    public static final String DRUM = "com.example.drum";

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Single quotes stand for double quotes. */
    public static String json(String text) {
        // Every single quote becomes a double quote, so "{'a':'b'}" gives {"a":"b"}; a value
        // cannot hold a literal apostrophe, and an empty string stays empty.
        return text.replace('\'', '"');
    }

    /** "MM/dd/yyyy HH:mm", hours from now. */
    public static String hoursFromNow(int hours) {
        // The long literal keeps hours * 3600000 from overflowing int; a negative count gives a
        // past time, so hoursFromNow(-1) is one hour ago, in the default time zone.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    /** The online parameters as Umeng would have delivered them. */
    public static void putParams(String appInfo, String onlineWeight, String opFile) {
        // commit() writes at once, so the values are already stored when a later launch() starts
        // the activity.
        app().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
                .putString("app_info", json(appInfo))
                .putString("online_weight", json(onlineWeight))
                .putString("op_file", json(opFile)).commit();
    }

    /** The op file as an earlier launch downloaded it. */
    public static void putStoredOp(String opJson, int version) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("op_file_json", json(opJson)).putInt("op_file_version", version).commit();
    }

    /** An op file with DRUM in the interstitials, pushes and more apps beside this game. */
    public static String opJson(int fromHours, int toHours) {
        // Both the interstitial and push windows run from fromHours to toHours, so opJson(-1, 1)
        // gives windows that are open now and opJson(1, 2) gives windows not yet started.
        return "{'interstitial':{'start':'" + hoursFromNow(fromHours) + "','end':'" + hoursFromNow(toHours) + "',"
                + "'apps':[{'id':'" + DRUM + "','weight':4,'version':1,'tags':['music']}]},"
                + "'push':{'interval':3600,'start':'" + hoursFromNow(fromHours) + "','end':'" + hoursFromNow(toHours) + "',"
                + "'contents':[{'id':'" + DRUM + "','name':'Drum','desc':'Play drums','weight':1,'excludes':[]}]},"
                + "'more':[{'id':'" + SELF + "','name':'Rhythm Cat'},{'id':'" + DRUM + "','name':'Drum'}]}";
    }

    /** Puts a creative or icon in the cache as a finished download. */
    public static void cache(String url) throws IOException {
        ResourceUtil.initCacheDir(app());
        // The file is created and closed at once, so it is left empty.
        new FileOutputStream(ResourceUtil.getLocalPath(url)).close();
    }

    /** Takes the device off the network; the runnable puts it back on. */
    public static Runnable goOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved first, so the returned runnable restores exactly what was
        // active before, even if that was null.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return () -> shadowOf(manager).setActiveNetworkInfo(network);
    }

    public static AppActivity launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs tasks that were posted to the main looper during create, start and resume, so the
        // activity's startup work is done before the test goes on.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Walks the tree depth first: the root is checked first, then each child in order, so matches
     * come out in layout order and the root itself can be one of them.
     */
    public static <T extends View> List<T> find(View root, Class<T> cls) {
        List<T> found = new ArrayList<T>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    /** Waits for a background download or upload. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, so it gives up after about ten seconds without
        // throwing and leaves the result to the caller's asserts.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // Idles the main looper so callbacks posted there when the background work ends run before
        // the test checks them.
        ShadowLooper.idleMainLooper();
    }

    /** A server on 127.0.0.1 that answers the paths it is given and records every request. */
    public static class Server {
        /**
         * The handler runs on the server's threads, so the list is synchronized; each entry reads
         * "METHOD path body".
         */
        public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Keyed by path alone: getPath() drops any query string, so "/a?x=1" is answered with the
         * body stored for "/a".
         */
        private final Map<String, byte[]> mBodies = new HashMap<String, byte[]>();
        private final HttpServer mServer;

        public Server() throws IOException {
            // Port 0 lets the system pick a free port; url() reads the real port back from the
            // bound address.
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            mServer.createContext("/", exchange -> {
                InputStream in = exchange.getRequestBody();
                String body = new String(in.readAllBytes(), "UTF-8");
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
                byte[] answer = mBodies.get(exchange.getRequestURI().getPath());
                // A length of -1 sends a 404 with no body; a known path gets a 200 with the exact
                // length of its stored body.
                exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
                if (answer != null) {
                    exchange.getResponseBody().write(answer);
                }
                exchange.close();
            });
            mServer.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
        }

        public void put(String path, byte[] body) {
            mBodies.put(path, body);
        }

        public void stop() {
            mServer.stop(0);
        }
    }
}
