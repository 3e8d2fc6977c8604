/*
 * Drives the launcher activity under Robolectric and checks each path a user can take: the topic
 * list, the page each topic opens, the about screen and its links, every drawer entry's outgoing
 * intent, and back handling. The helpers chain together: start builds the activity from the real
 * launch intent, select fires a drawer item and captures the intent it started, open builds the
 * target Webview, and assertShows checks that Webview. Tests that call onlyHandle do so before
 * selecting an item, which makes intent resolution strict so that the fallback paths run.
 */
package prepare.reasoning.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Store page URL that both the rate fallback and the share text must carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=prepare.reasoning.com";

    /** Starts the launcher activity as a launcher does. */
    private MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("prepare.reasoning.com");
        // Fails early if the manifest's launcher entry is not MainActivity, rather than building a
        // class a launcher would not open.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * The drawer must report the item as handled. getNextStartedActivity takes the oldest started
     * intent off Robolectric's queue, or returns null if nothing was started.
     */
    private Intent select(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(id, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets any handler of a VIEW of this scheme start, and only those. */
    private void onlyHandle(String scheme) {
        // With checkActivities on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        // The DEFAULT category is needed because implicit startActivity calls only match filters
        // that declare it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * Checks the outer chooser intent and its title, then returns the wrapped SEND intent so its
     * fields can be checked.
     */
    private Intent chooser(MainActivity activity, int id, String title) {
        Intent chooser = select(activity, id);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private Webview open(Intent intent) {
        assertEquals(Webview.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Webview.class, intent).setup().get();
    }

    private void assertShows(Webview webview, Intent intent) throws Exception {
        assertEquals(intent.getStringExtra("key"), webview.getSupportActionBar().getTitle());
        String url = intent.getStringExtra("keyHTML");
        assertEquals(url, shadowOf((WebView) webview.findViewById(R.id.webview)).getLastLoadedUrl());
        webview.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    @Test
    public void homeScreenShowsTitleTopicsAndDrawerToggle() {
        MainActivity activity = start();
        assertEquals("Reasoning", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.list_item);
        assertEquals(18, list.getCount());
        for (int i = 0; i < 18; i++) {
            // A null convertView makes the adapter inflate a fresh row, so the text can be read
            // without laying out the ListView.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.text);
            assertEquals(activity.topics[i], text.getText().toString());
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
    }

    @Test
    public void eachTopicOpensItsOwnPage() throws Exception {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.list_item);
        Set<String> pages = new HashSet<>();
        for (int i = 0; i < 18; i++) {
            // With a null view, performItemClick still passes the position and id to the list's
            // item click listener.
            list.performItemClick(null, i, i);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull("position " + i, intent);
            assertShows(open(intent), intent);
            pages.add(intent.getStringExtra("keyHTML"));
        }
        // Eighteen distinct URLs prove that no two topics share a page.
        assertEquals(18, pages.size());
    }

    @Test
    public void aboutOpensFromMenuAndDrawerWithUpAndSixLinks() {
        MainActivity activity = start();
        // The options menu and the drawer must both lead to Aboutme, so the two routes are checked
        // one after the other.
        shadowOf(activity).clickMenuItem(R.id.action_aboutme);
        Intent fromMenu = shadowOf(activity).getNextStartedActivity();
        assertEquals(Aboutme.class.getName(), fromMenu.getComponent().getClassName());
        Intent fromDrawer = select(activity, R.id.nav_aboutme);
        assertEquals(Aboutme.class.getName(), fromDrawer.getComponent().getClassName());

        Aboutme about = Robolectric.buildActivity(Aboutme.class, fromDrawer).setup().get();
        // The up arrow shows only when the DISPLAY_HOME_AS_UP bit is set in the display options.
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        int[] ids = {R.id.id_link, R.id.id_facbook, R.id.id_twitter, R.id.id_whatsapp, R.id.id_google,
                R.id.id_instagram};
        for (int id : ids) {
            TextView link = about.findViewById(id);
            Spanned text = (Spanned) link.getText();
            URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
            // Each link must hold exactly one URL span with a web target, and a LinkMovementMethod
            // so that taps reach the span.
            assertEquals(1, spans.length);
            assertTrue(spans[0].getURL().startsWith("http"));
            assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        }
    }

    @Test
    public void syllabusItemOpensSyllabusPage() throws Exception {
        Intent intent = select(start(), R.id.nav_syllabus);
        assertEquals("file:///android_asset/syllabusnpattern.html", intent.getStringExtra("keyHTML"));
        assertShows(open(intent), intent);
    }

    @Test
    public void studyGroupViewsFirstUri() {
        Intent view = select(start(), R.id.nav_jionstudygroup);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Without onlyHandle, Robolectric records any started intent, so this is the first VIEW
        // the activity attempts.
        assertEquals("linkdalna hauprepare.reasoning.com", view.getDataString());
    }

    @Test
    public void studyGroupFallsBackToWebLink() {
        // Only https resolves, so the first VIEW attempt fails and the recorded intent must be the
        // web invite link.
        onlyHandle("https");
        Intent view = select(start(), R.id.nav_jionstudygroup);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://chat.whatsapp.com/EXAMPLE_INVITE_CODE"), view.getData());
    }

    @Test
    public void rateViewsMarketUri() {
        Intent view = select(start(), R.id.nav_Rateus);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=prepare.reasoning.com", view.getDataString());
    }

    @Test
    public void rateFallsBackToStorePage() {
        // The market scheme no longer resolves, so the store page URL must be viewed instead.
        onlyHandle("https");
        Intent view = select(start(), R.id.nav_Rateus);
        assertEquals(STORE, view.getDataString());
    }

    @Test
    public void shareSendsStoreLinkThroughChooser() {
        Intent send = chooser(start(), R.id.nav_share, "Share via");
        assertEquals("text/plain", send.getType());
        assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The store link must come last in the text, on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));
    }

    @Test
    public void feedbackSendsToFeedbackAddress() {
        Intent send = chooser(start(), R.id.nav_send, "Send Feedback Email:");
        // The recipients arrive as an array, and only the first one is checked.
        assertEquals("feedback@app.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backClosesOpenDrawerThenLeaves() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Robolectric draws nothing, so the slide is stepped a frame at a time as a screen would.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop is capped at 100 frames of 16 ms, about 1.6 s, so a drawer that never closes
        // ends the loop and fails the assert below instead of hanging the test.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            looper.idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer. The second one finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
