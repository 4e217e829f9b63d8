/*
 * Drives the Home screen, MainUser and the screens that Home's buttons and side menu open, under
 * Robolectric, against backend data that AppHost edits as JSON. Before each test, backend()
 * snapshots that JSON, tops the demo wallet up to 10000 and replaces the markets with three rows
 * timed around the test's start. restoreData() writes the snapshot back after each test. The tests
 * sign in, start a screen and wait with AppHost.waitFor for its asynchronous loads. They lay out
 * RecyclerViews so rows exist, then tap views and compare the text they show.
 */
package com.selnolix.androiid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.smarteist.autoimageslider.SliderView;
import com.selnolix.androiid.GaliDisawar.GaliDisawar;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.ApiCallTask;
import app.callbacks.ApiCallback;
import retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Home, its side menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Application context that SharedPref, the intents and the colour lookups use.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance, so at and shown derive every market time from the same instant
     * and the row text matches what was seeded.
     */
    private final LocalTime now = LocalTime.now();
    /**
     * Snapshot of the whole backend JSON taken by keepData; it is static because putBackData, also
     * static, needs it.
     */
    private static JsonObject saved;

    @Before
    public void backend() throws Exception {
        // Called before keepData, which reads the backend both through AppHost.edit and through
        // the Retrofit API.
        AppHost.backend();
        keepData();
        // Row order matters to the tests: position 0 opens 5 to 10 minutes ahead, position 1
        // closed 5 minutes ago, and position 2 has an open-looking window but is flagged disabled.
        markets(new String[] {"Open Market", at(5), at(10), "false"},
                new String[] {"Late Market", at(-10), at(-5), "false"},
                new String[] {"Holiday", at(5), at(10), "true"});
    }

    /**
     * Keeps the backend's data, for putBackData to put back after the test's edits, and credits the
     * demo player so that its wallet shows 10000 whatever earlier tests spent.
     */
    static void keepData() throws Exception {
        // deepCopy keeps the snapshot unchanged by the test's later edits to the live JSON.
        AppHost.edit(json -> saved = json.deepCopy());
        // Reads the balance as the app sees it, through the API, rather than from the raw JSON
        // field.
        int shown = Integer.parseInt(RetrofitOk.getRetrofitInstance().create(ApiCall.class)
                .getUserData("demo-key").execute().body().getData().getPoints());
        AppHost.edit(json -> {
            JsonObject demo = json.getAsJsonArray("players").get(0).getAsJsonObject();
            // Shifts the stored balance by the gap to 10000. For example, stored 4000 and shown
            // 4000 gives 4000 + 10000 - 4000 = 10000. The same offset applies if the API's figure
            // differs from the stored field.
            demo.addProperty("balance", String.valueOf(demo.get("balance").getAsInt() + 10000 - shown));
        });
    }

    @After
    public void restoreData() throws Exception {
        putBackData();
    }

    static void putBackData() throws Exception {
        AppHost.edit(json -> {
            // The keys are copied to a list first, because removing while iterating the live key
            // set would throw ConcurrentModificationException.
            new ArrayList<>(json.keySet()).forEach(json::remove);
            // Re-adds the snapshot's top-level entries, so keys a test added are gone and keys a
            // test removed, such as rates, come back.
            saved.entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
        });
    }

    /** The demo player of the data file, logged in as Login leaves it. */
    static void signIn(Context app) {
        // The key is the one keepData reads the wallet with; the mobile number reappears in the
        // support chat text.
        SharedPref.setPlayerKey(app, "demo-key");
        SharedPref.setPlayerId(app, "9999999999");
        SharedPref.setMobile(app, "9999999999");
        SharedPref.setPassword(app, "demo");
    }

    /** A market time, "HH:mm", minutes from the test's start. */
    private String at(int minutes) {
        // LocalTime wraps at midnight, so a test started at 23:58 gets "00:03" from at(5).
        return now.plusMinutes(minutes).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** The same time as a market row shows it, "hh:mm AM". */
    private String shown(int minutes) {
        // Locale.US fixes the AM/PM marker; for a start at 14:05, shown(5) gives "02:10 PM".
        return now.plusMinutes(minutes).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    /** Markets of name, opening, closing time and disabled flag. */
    static void markets(String[]... rows) throws Exception {
        // Builds a fresh array that replaces the backend's whole markets list, so only these rows
        // exist afterwards, in the order the tests index them by.
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject market = new JsonObject();
            market.addProperty("market_name", row[0]);
            market.addProperty("marketOpeningTime", row[1]);
            market.addProperty("marketClosingTime", row[2]);
            // Every row shares this result text, which homeShowsPlayerWalletAndMarkets reads back
            // from the first row.
            market.addProperty("market_result", "123-6*-***");
            market.addProperty("isMarketDisable", row[3]);
            list.add(market);
        }
        AppHost.edit(json -> json.add("markets", list));
    }

    /** Home of the signed-in player, once its wallet and market list arrived. */
    static Home home(Context app) {
        signIn(app);
        Home home = (Home) AppHost.start(new Intent(app, Home.class));
        // Waits for both adapters, which the screen sets once its data arrives; laying the lists
        // out earlier would create no rows.
        AppHost.waitFor(() -> home.marketRecyclerView.getAdapter() != null && home.sideMenuRecyclerView.getAdapter() != null);
        lay(home.marketRecyclerView);
        lay(home.sideMenuRecyclerView);
        return home;
    }

    /** Lays the list out so that its rows exist (the drawer and scroll views leave it unmeasured here). */
    static void lay(RecyclerView list) {
        // measure(0, 0) passes an UNSPECIFIED spec both ways; the fixed 1000 by 3000 bounds then
        // decide which rows get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws NullPointerException for an off-screen or out-of-range position. That is why
        // bidsHistory scrolls and lays out again first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the side-menu row of that title and follows the app to the screen it opens. */
    static Activity menu(Home home, String title) {
        // indexOf gives -1 for a title that is not in menuTitles; no holder exists there, so row
        // then fails.
        row(home.sideMenuRecyclerView, Arrays.asList(home.menuTitles).indexOf(title)).performClick();
        // AppHost.follow returns the screen that the tap started.
        return AppHost.follow(home);
    }

    /** The pull-down gesture's end: the layout calls its listener. */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // Reaches the private mListener because no swipe gesture is simulated; calling onRefresh
        // directly runs the screen's refresh code as the gesture's end would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The demo player's bets on Kalyan, one of each status. */
    static JsonArray bets(String... statuses) {
        JsonArray bets = new JsonArray();
        for (String status : statuses) {
            JsonObject bet = new JsonObject();
            // The id carries the status, so each status yields a distinct id; passing the same
            // status twice gives two bets with one id.
            bet.addProperty("id", "h-" + status);
            bet.addProperty("market_name", "Kalyan");
            bet.addProperty("market_bet_type", "open");
            bet.addProperty("bet_digit", "5");
            bet.addProperty("play_type", "Single Digit");
            bet.addProperty("bet_amount", "10");
            bet.addProperty("bet_date", "01/01/2025");
            bet.addProperty("bet_time", "01:05:09 PM");
            bet.addProperty("betting_user", "demo-key");
            bet.addProperty("bet_status", status);
            bets.add(bet);
        }
        return bets;
    }

    /** Draws one frame of the screen, as the device does while the drawer slides. */
    private static boolean frame(Activity screen) {
        // A one-pixel bitmap canvas is enough to run a full draw pass over the window.
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Returns true so it can lead a waitFor condition with &&, drawing one frame on each poll
        // before the drawer state is checked.
        return true;
    }

    private String started(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls read
        // successive starts.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsPlayerWalletAndMarkets() throws Exception {
        // Set before Home starts so that Home's settings load picks up this number.
        AppHost.edit(json -> json.getAsJsonObject("settings").addProperty("supportNumber", "911111111111"));
        Home home = home(app);
        assertEquals("Demo Player", home.usernameTextView.getText().toString());
        assertEquals("10000", home.balanceTextView.getText().toString());
        // Home stores the fetched support number in SharedPref.
        AppHost.waitFor(() -> SharedPref.getSupportNum(app).equals("911111111111"));
        // The row's text views are joined one per line; Home's row ends with the Chart label.
        assertEquals("OPEN MARKET\n123-6*-***\nOPEN : " + shown(5) + "\nCLOSE : " + shown(10) + "\nChart\n",
                AppHost.texts(row(home.marketRecyclerView, 0)));
        assertEquals(3, home.marketRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.imageSlider.getVisibility());
        AppHost.edit(json -> {
            JsonObject demo = json.getAsJsonArray("players").get(0).getAsJsonObject();
            // Raises the stored wallet by 2500 behind the screen's back, so the shown 10000
            // becomes 12500 only if Home reloads.
            demo.addProperty("balance", String.valueOf(demo.get("balance").getAsInt() + 2500));
        });
        // The pause and resume cycle makes Home fetch the wallet again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppHost.waitFor(() -> home.balanceTextView.getText().toString().equals("12500"));
        // Reads OneSignal's private static appId by reflection, to check the id the app
        // initialised the SDK with.
        Field appId = OneSignal.class.getDeclaredField("appId");
        appId.setAccessible(true);
        assertEquals("YOUR_APP_ID", appId.get(null));
    }

    /** The colour of the slider's page as it shows now, or 0 while its image has not arrived. */
    private static int banner(SliderView slider) {
        // auto_imageslider_iv is the image view inside the slider's current page.
        Drawable image = ((ImageView) slider.findViewById(R.id.auto_imageslider_iv)).getDrawable();
        // Compares the top-left pixel only; any drawable other than a bitmap counts as not loaded
        // yet.
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getPixel(0, 0) : 0;
    }

    private static int colour(String image) throws IOException {
        // Decodes the file that the banner is expected to show, read from stubs/images relative to
        // the working directory.
        byte[] file = Files.readAllBytes(Paths.get("stubs/images", image));
        return BitmapFactory.decodeByteArray(file, 0, file.length).getPixel(0, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannersShowTheBackendImagesAndHomeCyclesThem() throws Exception {
        Home home = home(app);
        // a1 to a3 and then a1 again shows that the slider wraps around after its last page.
        for (String slide : new String[] {"a1.png", "a2.png", "a3.png", "a1.png"}) {
            int colour = colour(slide);
            AppHost.waitFor(() -> banner(home.imageSlider) == colour);
        }
        MainUser main = (MainUser) AppHost.start(new Intent(app, MainUser.class));
        // MainUser's slider is expected to show Untitled.jpg rather than the Home banners.
        int colour = colour("Untitled.jpg");
        AppHost.waitFor(() -> banner(main.imageSlider) == colour);
    }

    @Test
    public void tapOnAnOpenMarketOpensTheGameChooser() {
        Home home = home(app);
        // Row 0 is Open Market, whose window lies ahead of now and which is not disabled.
        row(home.marketRecyclerView, 0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TypeOfBidding.class.getName(), next.getComponent().getClassName());
        assertEquals("Open Market", next.getStringExtra("m_name"));
        // The extras carry the seeded HH:mm times unchanged, not the AM/PM text the row shows.
        assertEquals(at(5), next.getStringExtra("open"));
        assertEquals(at(10), next.getStringExtra("close"));
    }

    @Test
    public void closedAndDisabledMarketsShowTheClosedDialogAndMark() {
        Home home = home(app);
        // Positions 1 and 2 are the closed and the disabled markets; both get the cbutton mark and
        // a dialog instead of a new screen.
        for (int position : new int[] {1, 2}) {
            View row = row(home.marketRecyclerView, position);
            ImageView mark = row.findViewById(R.id.pc_btn);
            assertEquals(R.drawable.cbutton, shadowOf(mark.getDrawable()).getCreatedFromResId());
            row.performClick();
            Dialog closed = ShadowDialog.getLatestDialog();
            assertTrue(closed.isShowing());
            closed.findViewById(R.id.button_ok).performClick();
            assertFalse(closed.isShowing());
        }
        ImageView open = row(home.marketRecyclerView, 0).findViewById(R.id.pc_btn);
        assertEquals(R.drawable.pbtn, shadowOf(open.getDrawable()).getCreatedFromResId());
        // Null here shows that no tap on a closed row started a screen.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void chartButtonOpensTheChart() {
        Home home = home(app);
        // Row 1 is a closed market, so the chart opens even where betting does not.
        row(home.marketRecyclerView, 1).findViewById(R.id.chrtbtn).performClick();
        ChartMe chart = (ChartMe) AppHost.follow(home);
        assertEquals("Late Market", chart.titleTextView.getText().toString());
        assertEquals("https://backend.example/chart.php?market_name=Late Market", shadowOf(chart.chartWebView).getLastLoadedUrl());
        WebViewClient client = shadowOf(chart.chartWebView).getWebViewClient();
        // The WebViewClient callbacks are called by hand because the shadow WebView loads no page.
        client.onPageStarted(chart.chartWebView, "https://backend.example/chart.php", null);
        assertEquals(View.VISIBLE, chart.loadingBar.getVisibility());
        client.onPageFinished(chart.chartWebView, "https://backend.example/chart.php");
        assertEquals(View.GONE, chart.loadingBar.getVisibility());
        chart.titleTextView.performClick();
        assertTrue(chart.isFinishing());
    }

    @Test
    public void homeButtonsOpenAddFundWithdrawGaliDisawarAndSupportChat() {
        // The chat link is built from this stored support number and the signed-in mobile.
        SharedPref.setSupportNum(app, "919876543210");
        Home home = home(app);
        home.addFundButton.performClick();
        assertEquals(AddMeNow.class.getName(), started(home));
        // The balance text is itself a shortcut to Add Fund.
        home.balanceTextView.performClick();
        assertEquals(AddMeNow.class.getName(), started(home));
        home.withdrawButton.performClick();
        assertEquals(WithMeNow.class.getName(), started(home));
        home.galiDisawarButton.performClick();
        assertEquals(GaliDisawar.class.getName(), started(home));
        home.contactButton.performClick();
        // The chat view intent is started inside a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent chat = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://wa.me/919876543210/?text=Hello Admin My Mobile No. is = 9999999999", chat.getDataString());
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        Home home = home(app);
        // Replaces the three markets with one, so a count of 1 proves the list was reloaded.
        markets(new String[] {"Evening", at(5), at(10), "false"});
        // Turned on first so that the assertion shows the listener turned the spinner off.
        home.refreshLayout.setRefreshing(true);
        refresh(home.refreshLayout);
        assertFalse(home.refreshLayout.isRefreshing());
        AppHost.waitFor(() -> home.marketRecyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void drawerOpensFromToolbarAndBackClosesItThenBackTwiceExits() {
        Home home = home(app);
        android.view.ViewGroup toolbar = home.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, among them the navigation button that opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppHost.waitFor(() -> frame(home) && home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer.
        home.onBackPressed();
        AppHost.waitFor(() -> frame(home) && !home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, one press warns with a toast and keeps the screen; the next one
        // finishes it.
        home.onBackPressed();
        assertEquals("Press Back Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sideMenuOpensAddFundAndWithdraw() {
        Home home = home(app);
        // menu relies on each of these titles being present in menuTitles.
        assertEquals(AddMeNow.class, menu(home, "Add Fund").getClass());
        assertEquals(WithMeNow.class, menu(home, "Withdraw").getClass());
    }

    @Test
    public void sideMenuSharesTheAppLink() {
        Home home = home(app);
        // Share is tapped by its position, 6, rather than by title.
        row(home.sideMenuRecyclerView, 6).performClick();
        // The share intent also arrives wrapped in a chooser.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://backend.example/app.apk", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gameRateShowsTheSevenRatesAndTheWallet() {
        RatesGm rates = (RatesGm) menu(home(app), "Game Rate");
        AppHost.waitFor(() -> rates.balanceTextView.getText().toString().equals("10000"));
        // Concatenates the seven rate texts in this order: single digit, jodi, single, double and
        // triple panna, then half and full sangam.
        assertEquals("10 ka 95\n10 ka 950\n10 ka 1400\n10 ka 2800\n10 ka 7000\n10 ka 10000\n10 ka 100000\n",
                AppHost.texts(rates.singleText) + AppHost.texts(rates.jodiText) + AppHost.texts(rates.singlePanaText)
                        + AppHost.texts(rates.doublePanaText) + AppHost.texts(rates.triplePanaText)
                        + AppHost.texts(rates.halfSangamText) + AppHost.texts(rates.fullSangamText));
        rates.titleView.performClick();
        assertTrue(rates.isFinishing());
    }

    @Test
    public void bidsHistoryShowsEveryBidWithItsStatusColour() throws Exception {
        AppHost.edit(json -> json.add("bets", bets("pending", "win", "loose")));
        BHistory history = (BHistory) menu(home(app), "Bids History");
        AppHost.waitFor(() -> history.historyRecycler.getAdapter() != null && history.balanceTextView.getText().toString().equals("10000"));
        // The three seeded bets are expected last in the list, so first is the index of the
        // pending one.
        int first = history.historyRecycler.getAdapter().getItemCount() - 3;
        // Scrolling there and laying out again makes those last three rows bound.
        history.historyRecycler.scrollToPosition(first);
        lay(history.historyRecycler);
        // colours and labels share one index: pending, win, loose.
        int[] colours = {R.color.background, R.color.green, R.color.red};
        String[] labels = {"Result Pending", "Win", "Loose"};
        for (int i = 0; i < 3; i++) {
            View row = row(history.historyRecycler, first + i);
            assertEquals("Kalyan (Single Digit)", ((TextView) row.findViewById(R.id.text_b_type)).getText().toString());
            TextView status = row.findViewById(R.id.text_b_status);
            assertEquals(labels[i], status.getText().toString());
            assertEquals(app.getColor(colours[i]), status.getCurrentTextColor());
        }
        history.appNameTextView.performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void winHistoryShowsTheWinsOrNoHistory() throws Exception {
        AppHost.edit(json -> json.add("bets", bets("win", "loose")));
        Home home = home(app);
        WHistory wins = (WHistory) menu(home, "Win History");
        AppHost.waitFor(() -> wins.historyRecycler.getAdapter() != null && wins.balanceTextView.getText().toString().equals("10000"));
        lay(wins.historyRecycler);
        // Of the win and loose bets, only the win is listed.
        assertEquals(1, wins.historyRecycler.getAdapter().getItemCount());
        assertEquals("Win", ((TextView) row(wins.historyRecycler, 0).findViewById(R.id.text_b_status)).getText().toString());
        wins.titleView.performClick();
        assertTrue(wins.isFinishing());

        // Empties the bets and reopens the screen from the same Home, whose first Win History has
        // already finished.
        AppHost.edit(json -> json.add("bets", new JsonArray()));
        WHistory none = (WHistory) menu(home, "Win History");
        AppHost.waitFor(() -> none.noHistoryView.getVisibility() == View.VISIBLE && none.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, none.historyRecycler.getVisibility());
    }

    @Test
    public void gameRateErrorsShowTheServersMessage() throws Exception {
        // With rates removed, the screen receives the message asserted below and shows it as a
        // toast.
        AppHost.edit(json -> json.remove("rates"));
        RatesGm rates = (RatesGm) menu(home(app), "Game Rate");
        AppHost.waitFor(() -> "Game rates are not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, rates.resultLayout.getVisibility());
        assertEquals(View.GONE, rates.progressBar.getVisibility());
        // Drives ApiCallback directly with a successful response whose body is null, with the
        // rates screen as target; that case shows the support toast.
        new ApiCallback(3, new ApiCallTask(2, rates)).onResponse(null, Response.success(null));
        assertEquals("Please Contact Customer Support", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galiDisawarScreenStoresTheSettingsTheAppReads() throws Exception {
        Home home = home(app);
        // Waits for Home's own settings load first, so the values checked later can only come from
        // GaliDisawar.
        AppHost.waitFor(() -> SharedPref.getSupportNum(app).equals("919876543210"));
        AppHost.edit(json -> {
            json.getAsJsonObject("settings").addProperty("supportNumber", "912222222222");
            json.getAsJsonObject("settings").addProperty("minimum_deposit", "700");
        });
        home.galiDisawarButton.performClick();
        assertEquals(GaliDisawar.class, AppHost.follow(home).getClass());
        // Opening GaliDisawar stores both new settings in SharedPref.
        AppHost.waitFor(() -> SharedPref.getSupportNum(app).equals("912222222222") && SharedPref.getMinimumDeposit(app).equals("700"));
    }

    @Test
    public void mainUserShowsBannerAndMarketsAndExitsOnSecondBack() throws Exception {
        signIn(app);
        MainUser main = (MainUser) AppHost.start(new Intent(app, MainUser.class));
        AppHost.waitFor(() -> main.marketRecyclerView.getAdapter() != null);
        lay(main.marketRecyclerView);
        // MainUser's row has no Chart line, unlike Home's.
        assertEquals("OPEN MARKET\n123-6*-***\nOPEN : " + shown(5) + "\nCLOSE : " + shown(10) + "\n",
                AppHost.texts(row(main.marketRecyclerView, 0)));
        assertEquals(1, main.imageSlider.getChildCount());
        markets(new String[] {"Evening", at(5), at(10), "false"});
        main.refreshLayout.setRefreshing(true);
        refresh(main.refreshLayout);
        assertFalse(main.refreshLayout.isRefreshing());
        AppHost.waitFor(() -> main.marketRecyclerView.getAdapter().getItemCount() == 1);
        // MainUser has no drawer, so the first back press already warns.
        main.onBackPressed();
        assertEquals("Press Back Again To Exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
