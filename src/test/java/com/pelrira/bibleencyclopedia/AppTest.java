/*
 * Drives the app under Robolectric from the launcher through the list screens into the html page,
 * checking what each screen lists and which intent a tap starts. The helpers follow one path:
 * start resolves the manifest's launcher, opens it and then opens the activity it started; open
 * builds any activity from an intent's component; rows reads the list's adapter; tap clicks a row
 * and hands back what it started. Ad tests plant a LoadedAd in the screen's private interstitial
 * field, so the test itself fires the ad's callbacks.
 */
package com.pelrira.bibleencyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Both the ver and the title of the top level, and also the mark that a sub-list row passes
     * down.
     */
    static final String TOP = "Bible Encyclopedia";

    /** Starts the app as Android does: the manifest's launcher, then the screen it opens. */
    static Bible_05_C start() throws Exception {
        // Resolving the launcher rather than naming MainActivity checks that the manifest declares
        // it; with no match resolveActivity returns null and the next line throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // MainActivity starts Bible_05_C and finishes, so the screen under test is built from the
        // very intent, extras included, that the launcher started.
        return (Bible_05_C) open(shadowOf(open(main)).getNextStartedActivity());
    }

    static Activity open(Intent next) throws Exception {
        // setup runs create, start, resume and visible, so the list is filled before a test reads
        // it.
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static List<String> rows(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_view)).getAdapter();
        List<String> rows = new ArrayList<>();
        // A missing adapter gives an empty list instead of a NullPointerException, as when the
        // keys match no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    /**
     * The clicked view is null and the id equals the position; the test relies only on the
     * position.
     */
    static Intent tap(Activity activity, int position) {
        ((ListView) activity.findViewById(R.id.list_view)).performItemClick(null, position, position);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // tap started; null means the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheTopLevelOfTheBundledDatabase() throws Exception {
        Bible_05_C screen = start();
        System.out.println(screen.getTitle() + ": " + rows(screen));
        assertEquals(TOP, screen.getTitle());
        assertEquals(Arrays.asList("Abraham", "Moses", "Prophets", "Kings", "Apostles"), rows(screen));
        // The bundled database must exist as a file at the app's database path once the first
        // screen has opened.
        assertTrue(new File(screen.getDatabasePath(DBHelper.db_name).getPath()).isFile());
    }

    @Test
    public void keysWithNoRowsShowNoData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bible_05_C.class)
                .putExtra("ver", "Nowhere").putExtra("mark", "main");
        Bible_05_C screen = Robolectric.buildActivity(Bible_05_C.class, intent).setup().get();
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        // Keys with no rows leave the list without any adapter, not with an empty one.
        assertNull(((ListView) screen.findViewById(R.id.list_view)).getAdapter());
    }

    @Test
    public void bannerSitsBelowTheListAndTapsNavigateAtOnce() throws Exception {
        Bible_05_C screen = start();
        FrameLayout container = screen.findViewById(R.id.ad_view_container);
        View list = screen.findViewById(R.id.list_view);
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The banner's height is 15% of the screen's, kept between 50 and 90 dp: a 470 dp screen
        // gives 470 * 15 / 100 = 70 dp, and the list must still be taller.
        assertTrue(container.getHeight() > 0 && list.getHeight() > container.getHeight());
        assertEquals(Show_html.class.getName(), tap(screen, 0).getComponent().getClassName());
    }

    /** A loaded interstitial that keeps its callback, so a test can play out what the ad does. */
    static class LoadedAd extends InterstitialAd {
        /**
         * Set when the screen hooks into the ad; null until then, so firing it in the test throws
         * if the screen never set one.
         */
        FullScreenContentCallback callback;

        /**
         * Showing does nothing, so the screen waits until the test fires a callback.
         */
        @Override
        public void show(Activity activity) {
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    @Test
    public void aTapOnALoadedAdThatFailsToShowStillNavigates() throws Exception {
        Bible_05_C screen = start();
        // The field is private, so reflection is the only way to plant a loaded ad.
        Field loaded = Bible_05_C.class.getDeclaredField("mInterstitialAd");
        loaded.setAccessible(true);
        // Row 0 has html and its next screen reads the title extra; row 2 opens a sub-list, whose
        // key is the ver extra.
        for (int position : new int[]{0, 2}) {
            LoadedAd ad = new LoadedAd();
            loaded.set(screen, ad);
            // While an ad is loaded, the tap starts nothing until the ad reports back.
            assertNull(tap(screen, position));
            ad.callback.onAdFailedToShowFullScreenContent(new AdError());
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The intent that follows the failed show still carries the tapped row's title.
            assertEquals(rows(screen).get(position), next.getStringExtra(position == 0 ? "title" : "ver"));
        }
    }

    @Test
    public void rowsWithHtmlOpenTheirOwnPage() throws Exception {
        Bible_05_C screen = start();
        for (int position : new int[]{0, 1}) {
            String title = rows(screen).get(position);
            Intent intent = tap(screen, position);
            assertEquals(title, intent.getStringExtra("title"));
            assertEquals(TOP, intent.getStringExtra("ver"));
            assertEquals("main", intent.getStringExtra("mark"));
            assertEquals("bible_5", intent.getStringExtra("table"));
            Activity page = open(intent);
            assertEquals(title, page.getTitle());
            // Robolectric records the data passed to loadDataWithBaseURL, so the shown html can be
            // read back.
            String html = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.startsWith("<h1>" + title + "</h1>"));
        }
    }

    @Test
    public void rowsWithoutHtmlOpenASubList() throws Exception {
        Bible_05_C screen = start();
        for (int position : new int[]{2, 3, 4}) {
            Intent intent = tap(screen, position);
            assertEquals(Bible_03_C.class.getName(), intent.getComponent().getClassName());
            assertEquals(rows(screen).get(position), intent.getStringExtra("ver"));
            // Keys shift down a level: the sub-list gets ver = the tapped title and mark = the
            // parent's ver, for example ver "Prophets" with mark "Bible Encyclopedia".
            assertEquals(TOP, intent.getStringExtra("mark"));
        }
        Activity prophets = open(tap(screen, 2));
        assertEquals("Prophets", prophets.getTitle());
        assertEquals(Arrays.asList("Isaiah", "Jeremiah"), rows(prophets));
        // A sub-list's rows open their pages too: Jeremiah at position 1 gives a page titled
        // Jeremiah.
        assertEquals("Jeremiah", open(tap(prophets, 1)).getTitle());
    }

    @Test
    public void theActionBarSearchFiltersTheListCaseSensitively() throws Exception {
        Bible_05_C screen = start();
        // Idling runs posted work, so the action bar's search view exists before its text field is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText query = screen.findViewById(androidx.appcompat.R.id.search_src_text);
        query.setText("A");
        // Matching is on any part of the title, not just its start: "a" keeps Abraham through its
        // lower-case a, while "A" also keeps Apostles.
        assertEquals(Arrays.asList("Abraham", "Apostles"), rows(screen));
        query.setText("a");
        assertEquals(Arrays.asList("Abraham"), rows(screen));
        query.setText("");
        assertEquals(5, rows(screen).size());
        query.setText("A");
        // Positions count in the filtered list: with "A" position 1 is Apostles, not Moses.
        assertEquals("Apostles", tap(screen, 1).getStringExtra("ver"));
    }
}
