/*
 * Robolectric tests that start ExpandableMenuActivity the way the launcher does. They check its
 * pager, tabs, list contents, stored page type, child taps and settings item. Each test goes
 * through start, which first destroys any screen a previous call left open. Page views are reached
 * by the fragment tag built from the pager's id and the position.
 */
package com.evmeto.next.bible.ar.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.next.bible.ar.R;
import com.google.android.material.tabs.TabLayout;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpandableMenuActivityTest {

    @Before
    public void clearStoredType() {
        // Wiping Paper's storage before each test stops a type stored by an earlier test from
        // making a launch with no type succeed.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    /** The screen on show; pageType is shared, so it is closed before the next one starts. */
    private ActivityController<ExpandableMenuActivity> shown;

    /** Starts the activity as the launcher does; a null msg starts it with no type. */
    private ExpandableMenuActivity start(Integer msg) {
        if (shown != null) {
            // Walks the old activity through pause, stop and destroy in lifecycle order before the
            // next one is created.
            shown.pause().stop().destroy();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpandableMenuActivity.class);
        if (msg != null) {
            intent.putExtra("msg", msg);
        }
        // setup() runs create, start, resume and makes the activity visible, so views and
        // fragments exist on return.
        shown = Robolectric.buildActivity(ExpandableMenuActivity.class, intent).setup();
        return shown.get();
    }

    /** Shows the pager's page at position and returns its fragment's view. */
    private static View page(ExpandableMenuActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(position, false);
        // Runs pending main-thread work so the pager's fragment transaction is committed before
        // the lookup. Without it, findFragmentByTag could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).requireView();
    }

    private static ExpandableListView list(View page) {
        return page.findViewById(R.id.simple_expandable_listview);
    }

    private static String title(View page) {
        // Trimmed so that surrounding whitespace in the title text does not affect the comparison.
        return ((TextView) page.findViewById(R.id.titleText)).getText().toString().trim();
    }

    private static int pageCount(ExpandableMenuActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount();
    }

    @Test
    public void bibleShowsThreeSectionsOfBooksWithNumberedChapters() {
        ExpandableMenuActivity activity = start(3);
        // The static accessor must return the instance just created.
        assertSame(activity, ExpandableMenuActivity.getActivity());
        assertEquals(3, pageCount(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());

        View oldTestament = page(activity, 0);
        ExpandableListAdapter books = list(oldTestament).getExpandableListAdapter();
        assertEquals(activity.getString(R.string.old_testament), title(oldTestament));
        assertEquals(39, books.getGroupCount());
        // Group 0 holds 50 children and group 18, the nineteenth book, holds 150.
        assertEquals(50, books.getChildrenCount(0));
        assertEquals(150, books.getChildrenCount(18));
        // Child 49 is the last of 50 and its label ends in " 50", so chapter labels count from 1.
        assertTrue(((String) books.getChild(0, 49)).endsWith(" 50"));
        // expandGroup returns true only when the group was collapsed and is now expanded.
        assertTrue(list(oldTestament).expandGroup(0));

        View newTestament = page(activity, 1);
        assertEquals(activity.getString(R.string.new_testament), title(newTestament));
        assertEquals(27, list(newTestament).getExpandableListAdapter().getGroupCount());
        assertEquals(28, list(newTestament).getExpandableListAdapter().getChildrenCount(0));

        View deuterocanonical = page(activity, 2);
        assertEquals(activity.getString(R.string.deuterocanonical_books), title(deuterocanonical));
        assertEquals(10, list(deuterocanonical).getExpandableListAdapter().getGroupCount());
        // The last deuterocanonical group, position 9, has exactly one child.
        assertEquals(1, list(deuterocanonical).getExpandableListAdapter().getChildrenCount(9));
    }

    @Test
    public void prayersShowOnePageOfThreeGroupsWithoutTabs() {
        ExpandableMenuActivity activity = start(1);
        assertEquals(1, pageCount(activity));
        // With a single page, the tab strip is hidden entirely rather than showing one tab.
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());

        View prayers = page(activity, 0);
        ExpandableListAdapter groups = list(prayers).getExpandableListAdapter();
        assertEquals(activity.getString(R.string.agpeya), title(prayers));
        assertEquals(3, groups.getGroupCount());
        assertEquals(7, groups.getChildrenCount(0));
        assertEquals(3, groups.getChildrenCount(1));
        assertEquals(13, groups.getChildrenCount(2));
    }

    @Test
    public void launchWithoutTypeRestoresTheStoredTypeOrShowsTheError() {
        // No "msg" extra and nothing stored: the pager gets no pages and the error toast is shown.
        assertEquals(0, pageCount(start(null)));
        assertEquals("\u062e\u0637\u0627 \u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a",
                ShadowToast.getTextOfLatestToast());

        // Starting with type 3 stores that type. The toast record is reset so the null check below
        // covers only the second launch without a type.
        start(3);
        ShadowToast.reset();
        assertEquals(3, pageCount(start(null)));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        ExpandableMenuActivity activity = start(3);
        ViewPager pager = activity.findViewById(R.id.container);
        TabLayout tabs = activity.findViewById(R.id.tabs);

        // Checks the link in both directions: selecting a tab moves the pager, and moving the
        // pager selects the tab.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    /** Taps the child in the page's list and returns the reading page it started. */
    private static Intent tap(ExpandableMenuActivity activity, View page, int group, int child) {
        ExpandableListView list = list(page);
        list.expandGroup(group);
        // The flat position counts group rows plus the children of expanded groups. Example: with
        // only group 0 expanded, child 2 sits at flat position 3 (group row 0, children at 1, 2,
        // 3).
        list.performItemClick(null, list.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(group, child)), child);
        // getNextStartedActivity removes the intent from Robolectric's queue, so each tap reads
        // only the intent it caused.
        Intent reading = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingPageActivity.class.getName(), reading.getComponent().getClassName());
        return reading;
    }

    private static void assertReading(Intent reading, int book, int chapter, int numberOfChapters, int type) {
        assertEquals(book, reading.getIntExtra("book", 0));
        assertEquals(chapter, reading.getIntExtra("chapter", 0));
        assertEquals(numberOfChapters, reading.getIntExtra("numberOfChapters", 0));
        assertEquals(type, reading.getIntExtra("type", 0));
    }

    @Test
    public void tappingAChapterOrPrayerOpensItsReadingPage() {
        ExpandableMenuActivity bible = start(3);
        // First Old Testament child: book 1, chapter 1 of 50, type 3.
        assertReading(tap(bible, page(bible, 0), 0, 0), 1, 1, 50, 3);
        // New Testament group 0, child 2 gives book 40 and chapter 3. Book numbers continue after
        // the 39 Old Testament books, and the chapter is the child position plus 1.
        assertReading(tap(bible, page(bible, 1), 0, 2), 40, 3, 28, 3);
        // Deuterocanonical group 9 gives book 76: 39 + 27 + 9 + 1.
        assertReading(tap(bible, page(bible, 2), 9, 0), 76, 1, 1, 3);

        ExpandableMenuActivity prayers = start(1);
        // Prayer group 2, child 4 gives book 3, chapter 5 and a count of 13, matching the group's
        // 13 children, with type 1.
        assertReading(tap(prayers, page(prayers, 0), 2, 4), 3, 5, 13, 1);
    }

    @Test
    public void settingsItemIsShownAndHandled() {
        ExpandableMenuActivity activity = start(3);
        // The item is looked up in the toolbar's own menu, which holds the items the activity
        // inflated into it.
        MenuItem settings = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings);

        assertTrue(settings.isVisible());
        // A true result means the activity consumed the selection itself.
        assertTrue(activity.onOptionsItemSelected(settings));
    }
}
