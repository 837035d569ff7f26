/*
 * Drives AppActivity end to end under Robolectric. GameFixture sets the Umeng parameters, stores
 * an op file, pre-caches urls and launches the activity, and each test then sends messages through
 * AdPluginJni the way the native game would. Results are read from the views in the content
 * container, the intents the activity starts, posted notifications, scheduled alarms, shared
 * preferences and the requests recorded by a local GameFixture.Server. Each launch reloads the
 * parameters, so a test can relaunch with new values to check a second case.
 */
package com.prisavan.RhythmCat;

import static com.prisavan.RhythmCat.GameFixture.DRUM;
import static com.prisavan.RhythmCat.GameFixture.SELF;
import static com.prisavan.RhythmCat.GameFixture.app;
import static com.prisavan.RhythmCat.GameFixture.cache;
import static com.prisavan.RhythmCat.GameFixture.find;
import static com.prisavan.RhythmCat.GameFixture.launch;
import static com.prisavan.RhythmCat.GameFixture.opJson;
import static com.prisavan.RhythmCat.GameFixture.putParams;
import static com.prisavan.RhythmCat.GameFixture.putStoredOp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.appgo.ad.AdPluginJni;
import com.lanvario.social.SocialPlugin;
import com.lanvario.social.game.GamePlayer;
import com.prisavan.ad.AdInst;
import com.prisavan.ad.push.PushItem;
import com.prisavan.ad.push.Pusher;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;
import com.prisavan.ad.view.PluginActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Only the last path segment of these urls matters, because ResourceUtil.getLocalPath caches
     * by file name.
     */
    private static final String CREATIVE = "http://cdn.example/d2/img_drum.png";
    private static final String ICON = "http://cdn.example/d2/ic_drum.png";
    /**
     * Base64 image data that the test server returns as the creative in the op screen test.
     */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /**
     * JUnit builds a fresh instance for each test, so this is null unless the running test started
     * a server; stopServer shuts it down afterwards.
     */
    private GameFixture.Server mServer;

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    /** Launches with the stored op file (window from..to hours from now) and its creative cached. */
    private AppActivity launchWithOp(String appInfo, String onlineWeight, String opFile, int from, int to)
            throws Exception {
        // Drops the leading brace of appInfo and puts a music tag first: {'ads':[]} becomes
        // {'tags':['music'],'ads':[]}.
        putParams("{'tags':['music']," + appInfo.substring(1), onlineWeight, opFile);
        // The stored op file and the cached creative mean the launched activity already has op
        // content to show.
        putStoredOp(opJson(from, to), 1);
        cache(CREATIVE);
        return launch();
    }

    private static ViewGroup content(AppActivity activity) {
        // AppActivity adds its views to this container, and the tests read them by index: the
        // banner when there is one, then the quit view, then the more-apps view.
        return activity.findViewById(android.R.id.content);
    }

    private static Intent nextStarted(android.app.Activity activity) {
        // Each call takes the next started intent from Robolectric's queue and gives null once the
        // queue is empty, which the tests use to prove nothing else started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void launchWithoutParametersAddsOnlyTheHiddenQuitViewAndLeavesCrashesToTheSystem() {
        // The collecting handler is installed before launch; had the activity replaced it, the
        // later uncaughtException call would miss crashes, so a count of 1 shows the handler was
        // left alone.
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> crashes.add(ex));
        AppActivity activity = launch();
        ViewGroup content = content(activity);
        assertEquals(1, content.getChildCount());
        View quitView = content.getChildAt(0);
        assertEquals(View.GONE, quitView.getVisibility());

        // Even without parameters the back key opens the quit view.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, quitView.getVisibility());

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        assertEquals(1, crashes.size());
        Thread.setDefaultUncaughtExceptionHandler(system);
    }

    @Test
    public void launchWithParametersAddsBannerQuitAndMoreAppsViewsAndClearsTheNotification() throws Exception {
        // A notification posted before launch must be gone afterwards.
        notifications().notify(0, new Notification());
        AppActivity activity = launchWithOp("{'banner_on':1,'ads':[{'ad':'admob','id1':'banner-1','id2':'inter-1'}]}",
                "", "{'op_version':1}", -1, 1);
        ViewGroup content = content(activity);
        // Banner, quit view and more-apps view: the banner holds one AdMob AdView, while the other
        // two start hidden.
        assertEquals(3, content.getChildCount());
        assertEquals(1, find(content.getChildAt(0), com.google.android.gms.ads.AdView.class).size());
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        assertEquals(View.GONE, content.getChildAt(2).getVisibility());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void backKeyTogglesTheQuitViewWhoseButtonsShowMoreAppsAndCancel() throws Exception {
        AppActivity activity = launchWithOp("{'ads':[]}", "", "{'op_version':1}", -1, 1);
        View quitView = content(activity).getChildAt(0);
        View moreView = content(activity).getChildAt(1);
        List<Button> buttons = find(quitView, Button.class); // more, cancel, ok

        // The native back message acts like the back key and opens the quit view.
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_BACK, 0, 0);
        assertEquals(View.VISIBLE, quitView.getVisibility());
        buttons.get(0).performClick();
        assertEquals(View.VISIBLE, moreView.getVisibility());
        // Back closes the innermost view first: the more-apps view goes, the quit view stays, and
        // a second back hides the quit view.
        activity.onBackPressed();
        assertEquals(View.GONE, moreView.getVisibility());
        assertEquals(View.VISIBLE, quitView.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, quitView.getVisibility());

        // Reopens the quit view and closes it through the cancel button this time.
        activity.onBackPressed();
        buttons.get(1).performClick();
        assertEquals(View.GONE, quitView.getVisibility());
    }

    @Test
    public void bannerShowsAndHidesFromAdMobOrFacebookByBannerDs() {
        String ads = ",'ads':[{'ad':'admob','id1':'banner-1','id2':'inter-1'},{'ad':'fb','id1':'fb-1','id2':'fb-2'}]}";
        // banner_ds 1 puts a Facebook AdView in the banner; it stays hidden until the native show
        // message and hides again on the hide message.
        putParams("{'banner_on':1,'banner_ds':1" + ads, "", "");
        View fbBanner = find(content(launch()).getChildAt(0), com.facebook.ads.AdView.class).get(0);
        assertEquals(View.GONE, fbBanner.getVisibility());
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_BANNER, AppActivity.OPERATE_TYPE_SHOW, 0);
        assertEquals(View.VISIBLE, fbBanner.getVisibility());
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_BANNER, AppActivity.OPERATE_TYPE_HIDE, 0);
        assertEquals(View.GONE, fbBanner.getVisibility());

        // With banner_ds 0 the same ads give an AdMob banner and no Facebook view.
        putParams("{'banner_on':1,'banner_ds':0" + ads, "", "");
        View admobBanner = content(launch()).getChildAt(0);
        assertEquals(1, find(admobBanner, com.google.android.gms.ads.AdView.class).size());
        assertTrue(find(admobBanner, com.facebook.ads.AdView.class).isEmpty());
    }

    @Test
    public void interstitialAtPauseShowsOpInsideItsWindowAndAnAdOutside() throws Exception {
        String appInfo = "{'interstitial_on':1,'ads':[{'ad':'fb','id1':'fb-1','id2':'fb-2'}]}";
        // With op weighted 1 and ads 0, inside the open window two pause messages start exactly
        // one op screen, for DRUM, and nothing more.
        String weight = "{'interstitial':{'op':1,'ad':0,'ads_weight':[{'id':'fb','weight':1}]}}";
        AppActivity activity = launchWithOp(appInfo, weight, "{'op_version':1}", -1, 1);
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_FULL_SCREEN_ADS, 0, AppActivity.CALL_ENVIROMENT_PAUSE);
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_FULL_SCREEN_ADS, 0, AppActivity.CALL_ENVIROMENT_PAUSE);
        Intent op = nextStarted(activity);
        assertEquals(DRUM, op.getStringExtra("content.id"));
        assertNull(nextStarted(activity));

        // Here the window ended an hour ago: the hide message sets sCancelInterstitial, the two
        // pause messages start no activity, and the flag is cleared again.
        activity = launchWithOp(appInfo, weight, "{'op_version':1}", -3, -1);
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_FULL_SCREEN_ADS, AppActivity.OPERATE_TYPE_HIDE, 0);
        assertTrue(AdInst.sCancelInterstitial);
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_FULL_SCREEN_ADS, 0, AppActivity.CALL_ENVIROMENT_PAUSE);
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_TYPE_FULL_SCREEN_ADS, 0, AppActivity.CALL_ENVIROMENT_PAUSE);
        assertNull(nextStarted(activity));
        assertFalse(AdInst.sCancelInterstitial); // the Facebook interstitial was shown
    }

    @Test
    public void opInterstitialScreenDrawsTheDownloadedCreativeCountsShowAndClickAndClosesAfterDuration()
            throws Exception {
        // The server answers the stat endpoint and the creative; url_prefix is spliced into the op
        // right after its weight, so the creative is fetched from this server.
        mServer = new GameFixture.Server();
        mServer.put("/op_stat", "ok".getBytes());
        mServer.put("/c/img_drum.png", Base64.getDecoder().decode(PNG));
        String op = opJson(-1, 1).replace("'weight':4,", "'weight':4,'url_prefix':'" + mServer.url("/c/") + "',");
        putParams("{'splash_on':1,'splash':2,'tags':[],'ads':[]}", "",
                "{'op_version':1,'op_stat':'" + mServer.url("/op_stat") + "'}");
        putStoredOp(op, 1);
        // The first launch only starts caching the creative; waitFor blocks until its file exists,
        // and the second launch opens the splash op screen that uses it.
        launch();
        GameFixture.waitFor(() -> new File(ResourceUtil.getLocalPath(mServer.url("/c/img_drum.png"))).exists());
        AppActivity activity = launch();

        PluginActivity screen = Robolectric.buildActivity(PluginActivity.class, nextStarted(activity)).setup().get();
        // A show counts 1 under the encoded key of DRUM_s, while the click below counts under the
        // plain key DRUM_c and opens DRUM's store page.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt(ResourceUtil.encodeText(DRUM + "_s"), 0));
        ImageView image = find(screen.getWindow().getDecorView(), ImageView.class).stream()
                .filter(v -> v.getTag() != null).findFirst().get();
        assertEquals(1, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()); // the 1x1 creative
        image.performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt(DRUM + "_c", 0));
        assertEquals("market://details?id=" + DRUM, nextStarted(screen).getDataString());
        // Both counts are also posted to op_stat: one show and one click that carries the app id,
        // two POSTs in all.
        GameFixture.waitFor(() -> mServer.requests.stream().filter(r -> r.startsWith("POST")).count() == 2);
        assertTrue(mServer.requests.stream().anyMatch(r -> r.startsWith("POST /op_stat") && r.contains("action=show")));
        assertTrue(mServer.requests.stream().anyMatch(r -> r.contains("action=click") && r.contains("id=" + DRUM)));

        assertFalse(screen.isFinishing());
        // splash 2 becomes the screen's duration, so it finishes only after two seconds of
        // main-looper time.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opScreenDrawsEachStyleAndKeepsTheBackKeyWhenAsked() throws Exception {
        cache(CREATIVE);
        // Each style from 0 to 3 must draw the tagged creative image, and with view.back.key 0 the
        // back key is consumed without finishing the screen.
        for (int style = 0; style <= 3; style++) {
            Intent intent = new Intent(app(), PluginActivity.class).putExtra("view.style", style)
                    .putExtra("content.id", DRUM).putExtra("view.back.key", 0);
            PluginActivity screen = Robolectric.buildActivity(PluginActivity.class, intent).setup().get();
            assertTrue(find(screen.getWindow().getDecorView(), ImageView.class).stream()
                    .anyMatch(v -> v.getTag() != null));
            assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void splashOpInterstitialShowsAtLaunch() throws Exception {
        // splash 4 reaches the started op screen as view.duration 4, with style 0 and the op app's
        // id.
        AppActivity activity = launchWithOp("{'splash_on':1,'splash':4,'ads':[]}", "", "{'op_version':1}", -1, 1);
        Intent splash = nextStarted(activity);
        assertEquals(PluginActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(DRUM, splash.getStringExtra("content.id"));
        assertEquals(4, splash.getIntExtra("view.duration", 0));
        assertEquals(0, splash.getIntExtra("view.style", -1));
    }

    @Test
    public void videoAnswersWhetherItCanShowAndReportsItsStatus() {
        // One Unity adapter with video weight 1; the status answers 0 after the canshow request, 2
        // after a show, and -1 after a show made offline.
        putParams("{'ads':[{'ad':'unity','id1':'1000'}]}", "{'vedio':{'ads_weight':[{'id':'unity','weight':1}]}}", "");
        launch();
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_VIDEO_CANSHOW_STATUS, AppActivity.OPERATE_TYPE_SHOW, 0);
        assertEquals(0, AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_VIDEO_STATUS, 0, 0));
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_VIDEO_ADS, AppActivity.OPERATE_TYPE_SHOW, 0);
        assertEquals(2, AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_VIDEO_STATUS, 0, 0));
        // goOffline returns the Runnable that restores the network, which online.run() calls
        // before the next launch.
        Runnable online = GameFixture.goOffline(); // the video ends in an error: no reward
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_VIDEO_ADS, AppActivity.OPERATE_TYPE_SHOW, 0);
        assertEquals(-1, AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_VIDEO_STATUS, 0, 0));
        online.run();

        // Empty parameters leave no video adapter: a show request reports 3 and a canshow request
        // -1.
        putParams("", "", "");
        launch();
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_VIDEO_ADS, AppActivity.OPERATE_TYPE_SHOW, 0);
        assertEquals(3, AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_VIDEO_STATUS, 0, 0));
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_VIDEO_CANSHOW_STATUS, AppActivity.OPERATE_TYPE_SHOW, 0);
        assertEquals(-1, AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_VIDEO_STATUS, 0, 0));
    }

    @Test
    public void shareAndRateStartTheirIntentsOnAmazonWhenMarketIsOne() {
        // market 1 in op_file selects amzn store links: AdPlugin.rate passes getPublishedMarket to
        // SocialUtil.viewInMarket, so rating opens the page for SELF, while sharing starts an
        // ACTION_SEND with the game title as subject.
        putParams("", "", "{'market':1}");
        putStoredOp(opJson(-1, 1), 0);
        AppActivity activity = launch();
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_SHARED, 0, 0);
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Rhythm Cat - Play Free!", share.getStringExtra(Intent.EXTRA_SUBJECT));
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_COMMEND, 0, 0);
        assertEquals("amzn://apps/android?p=" + SELF, nextStarted(activity).getDataString());
    }

    @Test
    public void moreGamesListsOtherAppsAndOpensTheMarket() throws Exception {
        // ICON is cached before launch; the more-apps list then holds one app, and clicking it
        // opens DRUM's amzn page because market is 1.
        cache(ICON);
        AppActivity activity = launchWithOp("{'ads':[]}", "", "{'op_version':1,'market':1}", -1, 1);
        View moreView = content(activity).getChildAt(1);
        AdPluginJni.HandleAdsMessage(AppActivity.OPERATE_OBJECT_MOVE_GAMES, 0, 0);
        assertEquals(View.VISIBLE, moreView.getVisibility());
        ViewGroup list = (ViewGroup) find(moreView, ScrollView.class).get(0).getChildAt(0);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("amzn://apps/android?p=" + DRUM, nextStarted(activity).getDataString());
    }

    @Test
    public void opPushNotifiesInsideItsWindowSkipsARecentPushWaitsBeforeItAndEndsAfterIt() throws Exception {
        // Inside the window the first alarm posts a notification for DRUM; after it is cancelled,
        // the next alarm posts nothing because a push was made recently.
        launchWithOp("{'push_on':1,'ads':[]}", "", "{'op_version':1}", -1, 1);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        Notification pushed = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Drum", pushed.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Play drums", pushed.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals("market://details?id=" + DRUM, shadowOf(pushed.contentIntent).getSavedIntent().getDataString());
        notifications().cancelAll();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // A window that opens in an hour: no notification yet, but an alarm stays scheduled.
        launchWithOp("{'push_on':1,'ads':[]}", "", "{'op_version':1}", 1, 3);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertFalse(alarms().getScheduledAlarms().isEmpty());

        // A window that has ended: no notification and no alarm left.
        launchWithOp("{'push_on':1,'ads':[]}", "", "{'op_version':1}", -3, -1);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void localPushNotifiesThroughTheReceiver() {
        AppActivity activity = launch();
        // A local item scheduled through Pusher; firing its alarm reaches AdPluginReceiver, whose
        // plain push action calls Pusher.doPush.
        Pusher.schedule(activity, new PushItem(0, "Rhythm Cat", "Come back", null, AppActivity.class.getName()), 1);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        Notification pushed = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Rhythm Cat", pushed.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Come back", pushed.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void opFileIsDownloadedOncePerVersionAndDecodedWhenEncrypted() throws Exception {
        mServer = new GameFixture.Server();
        // The served body comes from GameFixture.json; op_version 1 with no stored version starts
        // one download.
        mServer.put("/op.json", GameFixture.json(opJson(-1, 1)).getBytes());
        putParams("", "", "{'op_version':1,'op_file':'" + mServer.url("/op.json") + "'}");
        launch();
        GameFixture.waitFor(() -> opVersion() == 1);
        assertEquals(DRUM, UmengParamUtils.sOpInfo.interstitial.apps[0].id);
        // Relaunching with the same version fetches nothing, since the stored 1 is not below 1.
        launch();

        // A z-prefixed standard Base64 body with version 2 is downloaded and decoded; two requests
        // in all show one download per version, and the new window start is read back.
        String encrypted = "z" + Base64.getEncoder().encodeToString(GameFixture.json(opJson(-2, 2)).getBytes("UTF-8"));
        mServer.put("/op.json", encrypted.getBytes());
        putParams("", "", "{'op_version':2,'op_file':'" + mServer.url("/op.json") + "'}");
        launch();
        GameFixture.waitFor(() -> opVersion() == 2);
        assertEquals(2, mServer.requests.size());
        assertEquals(GameFixture.hoursFromNow(-2), UmengParamUtils.sOpInfo.interstitial.start);
    }

    private static int opVersion() {
        // The same preference key UmengParamUtils writes after a successful download; this helper
        // reads 0 when nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences(app()).getInt("op_file_version", 0);
    }

    @Test
    public void paymentWithoutEnvironmentFailsAndStatisticsGoToUmengByRange() {
        launch();
        // Object code 10 with type 3 returns 0 and shows a toast saying the payment environment is
        // not available.
        assertEquals(0, AdPluginJni.HandleAdsMessage(10, 3, 0));
        assertEquals("支付环境不具备，请确认！", ShadowToast.getTextOfLatestToast());
        // Object code 11 answers 1, then 3 on the next call.
        assertEquals(1, AdPluginJni.HandleAdsMessage(11, 0, 0));
        assertEquals(3, AdPluginJni.HandleAdsMessage(11, 0, 0));

        // Object code 12 logs type 7 at value 250 to Umeng under Game_Statistics_1; object code 13
        // stores 5 as the current stage.
        AdPluginJni.HandleAdsMessage(12, 7, 250);
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(l -> l.msg.contains("Game_Statistics_1: {250=7}")));
        AdPluginJni.HandleAdsMessage(13, 5, 0);
        assertEquals(5, AppActivity.m_iCurStage);
    }

    @Test
    public void googlePlaySignsInSubmitsShowsTheBoardAndSignsOut() {
        AppActivity activity = launch();
        String board = activity.getString(R.string.leaderboard_score);
        // The status query answers 1 while signed out, still 1 right after the request, which only
        // opens a resolution screen as GameHelper does after a user-started failed connection;
        // returning RESULT_OK to that screen reconnects, and the answer becomes 0.
        assertEquals(1, AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_IN_STATUS, 0, 0));
        AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_IN, 0, 0);
        assertEquals(1, AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_IN_STATUS, 0, 0));
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, null); // the player allows the game
        assertEquals(0, AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_IN_STATUS, 0, 0));
        // The first sign-out request leaves the player signed in: m_iSignInStatus stays 0, the
        // query still answers 0, and the 900 score reaches the board, where a separate
        // SocialPlugin loads it.
        AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_OUT, 0, 0);
        AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_UPDATE_LEADERBOARD, 900, 0);
        assertEquals(0, AppActivity.m_iSignInStatus);
        assertEquals(0, AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_IN_STATUS, 0, 0));
        AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_UPDATE_LEADERBOARD, 900, 0);
        SocialPlugin social = new SocialPlugin(activity, SocialPlugin.GOOGLE);
        social.signIn();
        List<GamePlayer> scores = new ArrayList<GamePlayer>();
        social.loadPlayerCenteredScores(board, 1, scores::addAll);
        assertEquals("900", scores.get(0).score);

        // Showing the board starts a screen for the leaderboard_score id; the next sign-out sets
        // m_iSignInStatus to 2 and the query answers 1, until an auto sign-in brings it back to 0.
        AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SHOW_LEADERBOARD, 0, 0);
        assertEquals(board, nextStarted(activity).getStringExtra("leaderboard_id"));
        AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_OUT, 0, 0);
        assertEquals(2, AppActivity.m_iSignInStatus);
        assertEquals(1, AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_IN_STATUS, 0, 0));
        AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_AUTO_SIGN_IN, 0, 0);
        assertEquals(0, AdPluginJni.HandleGooglePlayMessage(AppActivity.OPERATE_REQUEST_SIGN_IN_STATUS, 0, 0));
    }
}
