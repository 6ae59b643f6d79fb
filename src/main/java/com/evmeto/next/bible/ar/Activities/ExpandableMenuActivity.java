/*
 * Shows a paged screen of expandable lists, each group holding numbered child entries, and opens
 * ReadingPageActivity for whichever child the user taps. The mode comes from the intent extra
 * "msg", or from the Paper store when that extra is neither 1 nor 3, and is kept in the static
 * pageType. That one value sets how many pages SectionsPagerAdapter reports (0, 1 or 3), whether
 * the tabs show, and which lists each BookListFragment builds. onCreate must set pageType before
 * the adapter is attached, because the adapter and every fragment read it directly instead of
 * receiving it. Each fragment learns its page from a 1-based "section_number" argument, and on a
 * tap it turns group and child positions into book and chapter numbers for the reading screen.
 */
package com.evmeto.next.bible.ar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evmeto.next.bible.ar.R;

import app.reading.adapters.DownloadExpandableAdapter;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host activity for the pager; the static fields below are written once in onCreate and then read
 * by the nested static classes, which have no reference to this instance of their own.
 */
public class ExpandableMenuActivity extends AppCompatActivity {
    /**
     * Set to each newly created instance in onCreate, so it holds the most recent one and is null
     * until the first onCreate runs.
     */
    static Activity currentActivity;
    /**
     * Screen mode shared with the fragments and the pager adapter. As the adapter's page count it
     * must be 0, 1 or 3 for the switch in onCreate to match the pages shown; any other value
     * yields that many pages with no switch case.
     */
    static int pageType;
    /**
     * Created in onCreate from the support fragment manager; it builds one fragment per page on
     * demand.
     */
    private SectionsPagerAdapter sectionsAdapter;
    private ViewPager viewPager;

    /**
     * Static accessor for the last activity stored by onCreate. Calls to getActivity() inside
     * BookListFragment resolve to the fragment's own inherited method, not to this one.
     */
    static public Activity getActivity() {
        return currentActivity;
    }

    /**
     * Works out the mode, saves it, and wires the pager, in that order. pageType must be final
     * before setAdapter, since the adapter asks for its page count at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first so the activity's base setup and any saved fragment state are in place
        // before the layout is set.
        super.onCreate(savedInstanceState);
        // The layout must contain toolbar, container and tabs, because the lookups below assume
        // they exist.
        setContentView(R.layout.activity_bible);
        // Stored before anything else so code elsewhere can reach this activity through
        // getActivity() while the screen is being built.
        currentActivity = this;
        // A missing extra reads as 0, and so does a launch with no extras at all; only 1 and 3 are
        // accepted as given.
        pageType = getIntent().getIntExtra("msg", 0);

        // Paper must be initialised before any Paper.book() call below; the application context is
        // passed so the store is not tied to this activity's lifetime.
        Paper.init(getApplicationContext());
        // Restore the last stored type unless one of the known types was passed
        if (pageType != 1 &&pageType!=3)
            pageType = Paper.book().read("msg", 0);
       // Saving the value back makes the next launch without a valid extra reuse it. Example: a
       // launch with msg=3 stores 3, and a later launch with msg=0 reads 3 and shows three tabs.
       // If nothing was ever stored, the default 0 is both read and written.
       Paper.book().write("msg", pageType);
        // The toolbar has to be installed as the action bar before onCreateOptionsMenu can place
        // menu items on it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Its getCount returns pageType, so the number of pages is fixed by the value set above.
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);

        // Tabs are only linked to the pager in mode 3; in the other modes they are hidden or left
        // unlinked.
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Only the modes 0, 1 and 3 are handled; any other value falls through with no action.
        switch (pageType) {
            // Mode 0 means neither the extra nor the store gave 1 or 3. The adapter then reports
            // zero pages, so only this long toast appears on an empty pager.
            case 0:
                Toast.makeText(getApplicationContext(),"\u062e\u0637\u0627 \u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a",Toast.LENGTH_LONG).show();
                break;
            // Mode 1 has a single page, so the tab strip is hidden rather than showing one tab.
            case 1:
                tabLayout.setVisibility(View.GONE);
                break;

                // With no break this is the last case, so nothing falls through after it. The two
                // listeners link both ways: swiping moves the selected tab and tapping a tab moves
                // the pager.
                case 3:
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        }
    }

    /**
     * Runs once the action bar exists; returning true tells the framework to show the inflated
     * menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bible, menu);
        return true;
    }

    /**
     * Handles menu taps, consuming only the settings item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed but does nothing; every other item goes to the superclass,
        // which handles things such as the home button.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * One pager page. It builds its groups and children from its section number and the shared
     * pageType, then starts the reader on a child tap. It is static, so it reads the outer
     * pageType but cannot reach the outer activity instance.
     */
    public static class BookListFragment extends Fragment {

        /**
         * Factory that stores the section number in the arguments bundle, which the framework
         * keeps across re-creation. Both onCreateView and the click handler later read it back
         * under "section_number".
         */
        public static BookListFragment newInstance(int sectionNumber) {
            BookListFragment fragment = new BookListFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * An empty public constructor lets the framework re-create the fragment from its arguments
         * after a configuration change.
         */
        public BookListFragment() {
        }


        /**
         * Fills groupList and childList for this page and hands them to DownloadExpandableAdapter
         * together with a type code. For pageType 3 the code is 1, 2 or 3 by section; for any
         * other mode it is 4 for section 1 and 0 otherwise.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflated with attachToRoot false because the pager attaches the returned view
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_bible, container, false);
            // Group titles in display order; a group's position in this list is the groupPosition
            // later used to work out the book number.
            final List<String> groupList = new ArrayList<>();
            // Maps each group title to its child list. The key is the exact title string, so two
            // equal titles would share one entry, with the later put replacing the earlier.
            final Map<String, List<String>> childList = new HashMap<>();

            ExpandableListView expandableListView = rootView.findViewById(R.id.simple_expandable_listview);
            TextView title = rootView.findViewById(R.id.titleText);
            // Stays 0 if pageType is 3 but the section number is outside 1 to 3; the lists are
            // then empty and the adapter gets type 0.
            int type = 0;

            // Three-section mode; section numbers 1 to 3 come from the pager's positions 0 to 2
            // plus one.
            if (pageType == 3) {
                // getArguments() is non-null only when the fragment was made through newInstance,
                // which is how the pager adapter builds it.
                int sectionNumber = getArguments().getInt("section_number");

                // Section 1 has 39 groups, so the click handler numbers its books 1 to 39.
                if (sectionNumber == 1) {
                    type = 1;
                    // Sets the header text for this section; the trailing space is part of the
                    // literal.
                    title.setText("\u0627\u0644\u0639\u0647\u062f \u0627\u0644\u0642\u062f\u064a\u0645 ");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u062a\u0643\u0648\u064a\u0646");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u062e\u0631\u0648\u062c");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u0644\u0627\u0648\u064a\u064a\u0646");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u0639\u062f\u062f");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u062a\u062b\u0646\u064a\u0629");
                    groupList.add("\u0633\u0641\u0631 \u064a\u0634\u0648\u0639");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u0642\u0636\u0627\u0647");
                    groupList.add("\u0633\u0641\u0631 \u0631\u0627\u0639\u0648\u062b");
                    groupList.add("\u0633\u0641\u0631 \u0635\u0645\u0648\u0626\u064a\u0644 \u0627\u0644\u0623\u0648\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0635\u0645\u0648\u0626\u064a\u0644 \u0627\u0644\u062b\u0627\u0646\u064a");
                    groupList.add("\u0633\u0641\u0631 \u0645\u0644\u0648\u0643 \u0627\u0644\u0627\u0648\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0645\u0644\u0648\u0643 \u0627\u0644\u062b\u0627\u0646\u064a");
                    groupList.add("\u0633\u0641\u0631 \u0623\u062e\u0628\u0627\u0631 \u0623\u064a\u0627\u0645 \u0627\u0644\u0627\u0648\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0627\u062e\u0628\u0627\u0631 \u0627\u064a\u0627\u0645 \u0627\u0644\u062b\u0627\u0646\u0649");
                    groupList.add("\u0633\u0641\u0631 \u0639\u0632\u0631\u0627");
                    groupList.add("\u0633\u0641\u0631 \u0646\u062d\u0645\u064a\u0627");
                    groupList.add("\u0633\u0641\u0631 \u0623\u0633\u062a\u064a\u0631");
                    groupList.add("\u0633\u0641\u0631 \u0623\u064a\u0648\u0628");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u0645\u0632\u0627\u0645\u064a\u0631");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u0623\u0645\u062b\u0627\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u062c\u0627\u0645\u0639\u0629");
                    groupList.add("\u0633\u0641\u0631 \u0646\u0634\u064a\u062f \u0627\u0644\u0627\u0646\u0634\u0627\u062f");
                    groupList.add("\u0633\u0641\u0631 \u0625\u0634\u0639\u064a\u0627\u0621");
                    groupList.add("\u0633\u0641\u0631 \u0625\u0631\u0645\u064a\u0627");
                    groupList.add("\u0633\u0641\u0631 \u0645\u0631\u0627\u062b\u064a \u0627\u0631\u0645\u064a\u0627");
                    groupList.add("\u0633\u0641\u0631 \u062d\u0632\u0642\u064a\u0627\u0644");
                    groupList.add("\u0633\u0641\u0631 \u062f\u0627\u0646\u064a\u0627\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0647\u0648\u0634\u0639");
                    groupList.add("\u0633\u0641\u0631 \u064a\u0648\u0626\u064a\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0639\u0627\u0645\u0648\u0633");
                    groupList.add("\u0633\u0641\u0631 \u0639\u0648\u0628\u062f\u064a\u0627");
                    groupList.add("\u0633\u0641\u0631 \u064a\u0648\u0646\u0627\u0646");
                    groupList.add("\u0633\u0641\u0631 \u0645\u064a\u062e\u0627");
                    groupList.add("\u0633\u0641\u0631 \u0646\u0627\u062d\u0648\u0645");
                    groupList.add("\u0633\u0641\u0631 \u062d\u0628\u0642\u0648\u0642");
                    groupList.add("\u0633\u0641\u0631 \u0635\u0641\u0646\u064a\u0627");
                    groupList.add("\u0633\u0641\u0631 \u062d\u062c\u064a");
                    groupList.add("\u0633\u0641\u0631 \u0632\u0643\u0631\u064a\u0627");
                    groupList.add("\u0633\u0641\u0631 \u0645\u0644\u0627\u062e\u064a");
                    // One child list per group, matched to groupList by index in the puts below;
                    // the 39 lists here must match the 39 titles above.
                    List<String> group1OfChild = new ArrayList<>();
                    List<String> group2OfChild = new ArrayList<>();
                    List<String> group3OfChild = new ArrayList<>();
                    List<String> group4OfChild = new ArrayList<>();
                    List<String> group5OfChild = new ArrayList<>();
                    List<String> group6OfChild = new ArrayList<>();
                    List<String> group7OfChild = new ArrayList<>();
                    List<String> group8OfChild = new ArrayList<>();
                    List<String> group9OfChild = new ArrayList<>();
                    List<String> group10OfChild = new ArrayList<>();
                    List<String> group11OfChild = new ArrayList<>();
                    List<String> group12OfChild = new ArrayList<>();
                    List<String> group13OfChild = new ArrayList<>();
                    List<String> group14OfChild = new ArrayList<>();
                    List<String> group15OfChild = new ArrayList<>();
                    List<String> group16OfChild = new ArrayList<>();
                    List<String> group17OfChild = new ArrayList<>();
                    List<String> group18OfChild = new ArrayList<>();
                    List<String> group19OfChild = new ArrayList<>();
                    List<String> group20OfChild = new ArrayList<>();
                    List<String> group21OfChild = new ArrayList<>();
                    List<String> group22OfChild = new ArrayList<>();
                    List<String> group23OfChild = new ArrayList<>();
                    List<String> group24OfChild = new ArrayList<>();
                    List<String> group25OfChild = new ArrayList<>();
                    List<String> group26OfChild = new ArrayList<>();
                    List<String> group27OfChild = new ArrayList<>();
                    List<String> group28OfChild = new ArrayList<>();
                    List<String> group29OfChild = new ArrayList<>();
                    List<String> group30OfChild = new ArrayList<>();
                    List<String> group31OfChild = new ArrayList<>();
                    List<String> group32OfChild = new ArrayList<>();
                    List<String> group33OfChild = new ArrayList<>();
                    List<String> group34OfChild = new ArrayList<>();
                    List<String> group35OfChild = new ArrayList<>();
                    List<String> group36OfChild = new ArrayList<>();
                    List<String> group37OfChild = new ArrayList<>();
                    List<String> group38OfChild = new ArrayList<>();
                    List<String> group39OfChild = new ArrayList<>();

                    // Each loop bound is one past the child count, since i starts at 1. For
                    // example, i < 51 gives 50 entries, each the same prefix plus a number from 1
                    // to 50, so a child's number is always its position plus one.
                    for (int i = 1; i < 51; i++) {
                        group1OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 41; i++) {
                        group2OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 28; i++) {
                        group3OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 37; i++) {
                        group4OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 35; i++) {
                        group5OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 25; i++) {
                        group6OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 22; i++) {
                        group7OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    // Bound 5 gives four children, numbered 1 to 4.
                    for (int i = 1; i < 5; i++) {
                        group8OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 32; i++) {
                        group9OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 25; i++) {
                        group10OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 23; i++) {
                        group11OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 26; i++) {
                        group12OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 30; i++) {
                        group13OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 37; i++) {
                        group14OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 11; i++) {
                        group15OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 14; i++) {
                        group16OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 11; i++) {
                        group17OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 43; i++) {
                        group18OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    // Bound 151 gives 150 children, the largest list in this section.
                    for (int i = 1; i < 151; i++) {
                        group19OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 32; i++) {
                        group20OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 13; i++) {
                        group21OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 9; i++) {
                        group22OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 67; i++) {
                        group23OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 53; i++) {
                        group24OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 6; i++) {
                        group25OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 49; i++) {
                        group26OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 13; i++) {
                        group27OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 15; i++) {
                        group28OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group29OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 10; i++) {
                        group30OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    // Bound 2 gives exactly one child, numbered 1.
                    for (int i = 1; i < 2; i++) {
                        group31OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 5; i++) {
                        group32OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 8; i++) {
                        group33OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group34OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group35OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group36OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    // Bound 3 gives two children.
                    for (int i = 1; i < 3; i++) {
                        group37OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 15; i++) {
                        group38OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 5; i++) {
                        group39OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }

                    // Links each title to its list by position; groupList.get(38) needs all 39
                    // titles added above, or it throws IndexOutOfBoundsException.
                    childList.put(groupList.get(0), group1OfChild);
                    childList.put(groupList.get(1), group2OfChild);
                    childList.put(groupList.get(2), group3OfChild);
                    childList.put(groupList.get(3), group4OfChild);
                    childList.put(groupList.get(4), group5OfChild);
                    childList.put(groupList.get(5), group6OfChild);
                    childList.put(groupList.get(6), group7OfChild);
                    childList.put(groupList.get(7), group8OfChild);
                    childList.put(groupList.get(8), group9OfChild);
                    childList.put(groupList.get(9), group10OfChild);
                    childList.put(groupList.get(10), group11OfChild);
                    childList.put(groupList.get(11), group12OfChild);
                    childList.put(groupList.get(12), group13OfChild);
                    childList.put(groupList.get(13), group14OfChild);
                    childList.put(groupList.get(14), group15OfChild);
                    childList.put(groupList.get(15), group16OfChild);
                    childList.put(groupList.get(16), group17OfChild);
                    childList.put(groupList.get(17), group18OfChild);
                    childList.put(groupList.get(18), group19OfChild);
                    childList.put(groupList.get(19), group20OfChild);
                    childList.put(groupList.get(20), group21OfChild);
                    childList.put(groupList.get(21), group22OfChild);
                    childList.put(groupList.get(22), group23OfChild);
                    childList.put(groupList.get(23), group24OfChild);
                    childList.put(groupList.get(24), group25OfChild);
                    childList.put(groupList.get(25), group26OfChild);
                    childList.put(groupList.get(26), group27OfChild);
                    childList.put(groupList.get(27), group28OfChild);
                    childList.put(groupList.get(28), group29OfChild);
                    childList.put(groupList.get(29), group30OfChild);
                    childList.put(groupList.get(30), group31OfChild);
                    childList.put(groupList.get(31), group32OfChild);
                    childList.put(groupList.get(32), group33OfChild);
                    childList.put(groupList.get(33), group34OfChild);
                    childList.put(groupList.get(34), group35OfChild);
                    childList.put(groupList.get(35), group36OfChild);
                    childList.put(groupList.get(36), group37OfChild);
                    childList.put(groupList.get(37), group38OfChild);
                    childList.put(groupList.get(38), group39OfChild);


                } else if (sectionNumber == 2) {
                    // Section 2 has 27 groups; the click handler adds 40 to their positions, so
                    // they continue on from section 1's 39 books.
                    type = 2;
                    title.setText("\u0627\u0644\u0639\u0647\u062f \u0627\u0644\u062c\u062f\u064a\u062f ");
                    groupList.add("\u0625\u0646\u062c\u064a\u0644 \u0645\u062a\u0649");
                    groupList.add("\u0627\u0646\u062c\u064a\u0644 \u0645\u0631\u0642\u0633");
                    // Several titles in this section begin with a space; that space is part of the
                    // map key and of the shown text.
                    groupList.add(" \u0623\u0646\u062c\u064a\u0644 \u0644\u0648\u0642\u0627");
                    groupList.add("\u0622\u0646\u062c\u064a\u0644 \u064a\u0648\u062d\u0646\u0627");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0639\u0645\u0627\u0644 \u0627\u0644\u0631\u0633\u0644");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0625\u0644\u0649 \u0631\u0648\u0645\u064a\u0629");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0647 \u0627\u0644\u0627\u0648\u0644\u0649 \u0627\u0644\u0649 \u0627\u0647\u0644 \u0643\u0648\u0631\u0646\u062b\u0648\u0633");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0647 \u0627\u0644\u062b\u0627\u0646\u064a\u0647 \u0627\u0644\u064a \u0623\u0647\u0644 \u0643\u0648\u0631\u0646\u062b\u0648\u0633");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0625\u0644\u0649 \u0623\u0647\u0644 \u063a\u0644\u0627\u0637\u064a\u0647");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0647 \u0623\u0644\u0649 \u0627\u0641\u0633\u0633");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0625\u0644\u064a \u0641\u064a\u0644\u0628\u064a");
                    groupList.add("\u0623\u0644\u0631\u0633\u0627\u0644\u0629 \u0623\u0644\u064a \u0643\u0648\u0644\u0648\u0633\u064a");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u0623\u0648\u0644\u0649 \u0625\u0644\u0649 \u0623\u0647\u0644 \u062a\u0633\u0627\u0644\u0648\u0646\u064a\u0643\u064a");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u062b\u0627\u0646\u064a\u0629 \u0625\u0644\u0649 \u0627\u0647\u0644 \u062a\u0633\u0627\u0644\u0648\u0646\u064a\u0643\u0649");
                    groupList.add("\u0623\u0644\u0631\u0633\u0627\u0644\u0647 \u0623\u0644\u0627\u0648\u0644\u0649 \u0625\u0644\u0649 \u062a\u064a\u0645\u0648\u062b\u0627\u0648\u0633");
                    groupList.add("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0623\u0644\u062b\u0627\u0646\u064a\u0629 \u0625\u0644\u064a \u062a\u064a\u0645\u0648\u062b\u0627\u0648\u0633");
                    groupList.add(" \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0625\u0644\u0649 \u062a\u064a\u0637\u0633");
                    groupList.add(" \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0625\u0644\u0649 \u0641\u064a\u0644\u0645\u0648\u0646");
                    groupList.add("\u0631\u0633\u0627\u0644\u0629 \u0628\u0648\u0644\u0633 \u0627\u0644\u0631\u0633\u0648\u0644 \u0625\u0644\u0649 \u0627\u0644\u0639\u0628\u0631\u0627\u0646\u064a\u064a\u0646");
                    groupList.add(" \u0631\u0633\u0627\u0644\u0647 \u064a\u0639\u0642\u0648\u0628");
                    groupList.add(" \u0631\u0633\u0627\u0644\u0629 \u0628\u0637\u0631\u0633 \u0627\u0644\u0623\u0648\u0644");
                    groupList.add("\u0631\u0633\u0627\u0644\u0629 \u0628\u0637\u0631\u0633 \u0627\u0644\u062b\u0627\u0646\u064a\u0629");
                    groupList.add("\u0631\u0633\u0627\u0644\u0629 \u064a\u0648\u062d\u0646\u0627 \u0627\u0644\u0623\u0648\u0644\u064a");
                    groupList.add(" \u0631\u0633\u0627\u0644\u0629 \u064a\u0648\u062d\u0646\u0627 \u0627\u0644\u062b\u0627\u0646\u064a\u0629");
                    groupList.add("\u0631\u0633\u0627\u0644\u0647 \u064a\u0648\u062d\u0646\u0627 \u0627\u0644\u062b\u0627\u0644\u062b\u0647");
                    groupList.add("\u0631\u0633\u0627\u0644\u0629 \u064a\u0647\u0648\u0630\u0627");
                    groupList.add("\u0633\u0641\u0631 \u0631\u0624\u064a\u0627 \u064a\u0648\u062d\u0646\u0627 \u0627\u0644\u0644\u0627\u0647\u0648\u062a\u0649");

                    // Twenty-seven lists, one for each title above, joined by index below.
                    List<String> group1OfChild = new ArrayList<>();
                    List<String> group2OfChild = new ArrayList<>();
                    List<String> group3OfChild = new ArrayList<>();
                    List<String> group4OfChild = new ArrayList<>();
                    List<String> group5OfChild = new ArrayList<>();
                    List<String> group6OfChild = new ArrayList<>();
                    List<String> group7OfChild = new ArrayList<>();
                    List<String> group8OfChild = new ArrayList<>();
                    List<String> group9OfChild = new ArrayList<>();
                    List<String> group10OfChild = new ArrayList<>();
                    List<String> group11OfChild = new ArrayList<>();
                    List<String> group12OfChild = new ArrayList<>();
                    List<String> group13OfChild = new ArrayList<>();
                    List<String> group14OfChild = new ArrayList<>();
                    List<String> group15OfChild = new ArrayList<>();
                    List<String> group16OfChild = new ArrayList<>();
                    List<String> group17OfChild = new ArrayList<>();
                    List<String> group18OfChild = new ArrayList<>();
                    List<String> group19OfChild = new ArrayList<>();
                    List<String> group20OfChild = new ArrayList<>();
                    List<String> group21OfChild = new ArrayList<>();
                    List<String> group22OfChild = new ArrayList<>();
                    List<String> group23OfChild = new ArrayList<>();
                    List<String> group24OfChild = new ArrayList<>();
                    List<String> group25OfChild = new ArrayList<>();
                    List<String> group26OfChild = new ArrayList<>();
                    List<String> group27OfChild = new ArrayList<>();

                    // i < 29 gives 28 children; the bounds below follow the same rule of count
                    // plus one.
                    for (int i = 1; i < 29; i++) {
                        group1OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 17; i++) {
                        group2OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 25; i++) {
                        group3OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 22; i++) {
                        group4OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 29; i++) {
                        group5OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 17; i++) {
                        group6OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 17; i++) {
                        group7OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 14; i++) {
                        group8OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 7; i++) {
                        group9OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 7; i++) {
                        group10OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 5; i++) {
                        group11OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 5; i++) {
                        group12OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 6; i++) {
                        group13OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group14OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 7; i++) {
                        group15OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 5; i++) {
                        group16OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group17OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    // Bound 2 gives a single child, as do the three groups at the end of the
                    // section that use bound 2.
                    for (int i = 1; i < 2; i++) {
                        group18OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 14; i++) {
                        group19OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 6; i++) {
                        group20OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 6; i++) {
                        group21OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group22OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 6; i++) {
                        group23OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 2; i++) {
                        group24OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 2; i++) {
                        group25OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 2; i++) {
                        group26OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 23; i++) {
                        group27OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }

                    // Position-based pairing again; get(26) needs all 27 titles to be present.
                    childList.put(groupList.get(0), group1OfChild);
                    childList.put(groupList.get(1), group2OfChild);
                    childList.put(groupList.get(2), group3OfChild);
                    childList.put(groupList.get(3), group4OfChild);
                    childList.put(groupList.get(4), group5OfChild);
                    childList.put(groupList.get(5), group6OfChild);
                    childList.put(groupList.get(6), group7OfChild);
                    childList.put(groupList.get(7), group8OfChild);
                    childList.put(groupList.get(8), group9OfChild);
                    childList.put(groupList.get(9), group10OfChild);
                    childList.put(groupList.get(10), group11OfChild);
                    childList.put(groupList.get(11), group12OfChild);
                    childList.put(groupList.get(12), group13OfChild);
                    childList.put(groupList.get(13), group14OfChild);
                    childList.put(groupList.get(14), group15OfChild);
                    childList.put(groupList.get(15), group16OfChild);
                    childList.put(groupList.get(16), group17OfChild);
                    childList.put(groupList.get(17), group18OfChild);
                    childList.put(groupList.get(18), group19OfChild);
                    childList.put(groupList.get(19), group20OfChild);
                    childList.put(groupList.get(20), group21OfChild);
                    childList.put(groupList.get(21), group22OfChild);
                    childList.put(groupList.get(22), group23OfChild);
                    childList.put(groupList.get(23), group24OfChild);
                    childList.put(groupList.get(24), group25OfChild);
                    childList.put(groupList.get(25), group26OfChild);
                    childList.put(groupList.get(26), group27OfChild);
                } else if (sectionNumber == 3) {
                    // Section 3 has ten groups; the click handler adds 67 to their positions,
                    // which is the 39 books of section 1 plus the 27 of section 2, plus one.
                    type = 3;
                    title.setText("\u0627\u0644\u0627\u0633\u0641\u0627\u0631 \u0627\u0644\u0642\u0627\u0646\u0648\u0646\u064a\u0629 ");
                    groupList.add("\u0633\u0641\u0631 \u0637\u0648\u0628\u064a\u0627(\u0637\u0648\u0628\u064a\u062a)");
                    groupList.add("\u0633\u0641\u0631 \u064a\u0647\u0648\u062f\u064a\u062a");
                    groupList.add("\u062a\u062a\u0645\u0629 \u0633\u0641\u0631 \u0623\u0633\u062a\u064a\u0631");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u062d\u0643\u0645\u0629");
                    groupList.add("\u0633\u0641\u0631 \u064a\u0634\u0648\u0639 \u0628\u0646 \u0633\u064a\u0631\u0627\u062e");
                    groupList.add("\u0633\u0641\u0631 \u0628\u0627\u0631\u0648\u062e");
                    groupList.add("\u062a\u062a\u0645\u0629 \u0633\u0641\u0631 \u062f\u0627\u0646\u064a\u0627\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u0645\u0643\u0627\u0628\u064a\u064a\u0646 \u0627\u0644\u0623\u0648\u0644");
                    groupList.add("\u0633\u0641\u0631 \u0627\u0644\u0645\u0643\u0627\u0628\u064a\u064a\u0646 \u0627\u0644\u062b\u0627\u0646\u064a");
                    groupList.add("\u0627\u0644\u0645\u0632\u0645\u0648\u0631 151");
                    // Ten lists. The first nine are filled by numbered loops, while the tenth gets
                    // a single fixed entry.
                    List<String> group1OfChild = new ArrayList<>();
                    List<String> group2OfChild = new ArrayList<>();
                    List<String> group3OfChild = new ArrayList<>();
                    List<String> group4OfChild = new ArrayList<>();
                    List<String> group5OfChild = new ArrayList<>();
                    List<String> group6OfChild = new ArrayList<>();
                    List<String> group7OfChild = new ArrayList<>();
                    List<String> group8OfChild = new ArrayList<>();
                    List<String> group9OfChild = new ArrayList<>();
                    List<String> group10OfChild = new ArrayList<>();

                    // i < 15 gives 14 children numbered 1 to 14.
                    for (int i = 1; i < 15; i++) {
                        group1OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 17; i++) {
                        group2OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 8; i++) {
                        group3OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 20; i++) {
                        group4OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    // Bound 52 gives 51 children, the largest list in this section.
                    for (int i = 1; i < 52; i++) {
                        group5OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 7; i++) {
                        group6OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 4; i++) {
                        group7OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 17; i++) {
                        group8OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    for (int i = 1; i < 16; i++) {
                        group9OfChild.add("\u0627\u0644\u0627\u0635\u062d\u0627\u062d " + i);
                    }
                    // The only child of the last group is a fixed literal with the same escape
                    // sequence as that group's title, not a numbered entry. Tapping it still sends
                    // chapter 1, since the position is 0.
                    group10OfChild.add("\u0627\u0644\u0645\u0632\u0645\u0648\u0631 151");

                    // Ten puts matching the ten titles; get(9) needs the tenth title.
                    childList.put(groupList.get(0), group1OfChild);
                    childList.put(groupList.get(1), group2OfChild);
                    childList.put(groupList.get(2), group3OfChild);
                    childList.put(groupList.get(3), group4OfChild);
                    childList.put(groupList.get(4), group5OfChild);
                    childList.put(groupList.get(5), group6OfChild);
                    childList.put(groupList.get(6), group7OfChild);
                    childList.put(groupList.get(7), group8OfChild);
                    childList.put(groupList.get(8), group9OfChild);
                    childList.put(groupList.get(9), group10OfChild);
                }

            } else {
                // Every mode other than 3 ends up here, which in practice means mode 1, since mode
                // 0 reports no pages. The type stays 4 only for section 1.
                type=4;
                // In mode 1 the adapter reports a single page, so this is always 1 there.
                int sectionNumber = getArguments().getInt("section_number");

                if (sectionNumber == 1) {
                    // Header for the single-page list; as before, the trailing space is part of
                    // the literal.
                    title.setText("\u0627\u0644\u0627\u062c\u0628\u064a\u0629 \u0627\u0644\u0645\u0642\u062f\u0633\u0629 ");

                    // Three groups whose children are fixed literals rather than numbered entries.
                    groupList.add("\u0635\u0644\u0627\u0629 \u0627\u0644\u0633\u0648\u0627\u0639\u064a");
                    groupList.add("\u0635\u0644\u0627\u0629 \u0646\u0635\u0641 \u0627\u0644\u0644\u064a\u0644");
                    groupList.add("\u0635\u0644\u0648\u0627\u062a \u0627\u062e\u0631\u064a");
                    // Group 1 gets seven entries, group 2 gets three, and group 3 gets thirteen.
                    List<String> group1OfChild = new ArrayList<>();
                    List<String> group2OfChild = new ArrayList<>();
                    List<String> group3OfChild = new ArrayList<>();
                    group1OfChild.add("\u0635\u0644\u0627\u0629 \u0628\u0627\u0643\u0631");
                    group1OfChild.add("\u0635\u0644\u0627\u0629 \u0627\u0644\u0633\u0627\u0639\u0629 \u0627\u0644\u062b\u0627\u0644\u062b\u0629");
                    group1OfChild.add("\u0635\u0644\u0627\u0629 \u0627\u0644\u0633\u0627\u0639\u0629 \u0627\u0644\u0633\u0627\u062f\u0633\u0629");
                    group1OfChild.add("\u0635\u0644\u0627\u0629 \u0627\u0644\u0633\u0627\u0639\u0629 \u0627\u0644\u062a\u0627\u0633\u0639\u0629");
                    group1OfChild.add("\u0635\u0644\u0627\u0629 \u0627\u0644\u063a\u0631\u0648\u0628");
                    // This literal holds two spaces in a row; the text is shown exactly as
                    // written.
                    group1OfChild.add("\u0635\u0644\u0627\u0629  \u0627\u0644\u0646\u0648\u0645");
                    group1OfChild.add("\u0635\u0644\u0627\u0629 \u0627\u0644\u0633\u062a\u0627\u0631");
                    group2OfChild.add("\u0627\u0644\u062e\u062f\u0645\u0629 \u0627\u0644\u0627\u0648\u0644\u064a ");
                    group2OfChild.add("\u0627\u0644\u062e\u062f\u0645\u0629 \u0627\u0644\u062b\u0627\u0646\u064a\u0629 ");
                    group2OfChild.add("\u0627\u0644\u062e\u062f\u0645\u0629 \u0627\u0644\u062b\u0627\u0644\u062b\u0629 ");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0642\u0628\u0644 \u0627\u0644\u0627\u0639\u062a\u0631\u0627\u0641");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0628\u0639\u062f \u0627\u0644\u0627\u0639\u062a\u0631\u0627\u0641");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0642\u0628\u0644 \u0627\u0644\u062a\u0646\u0627\u0648\u0644");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0628\u0639\u062f \u0627\u0644\u062a\u0646\u0627\u0648\u0644");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0642\u0628\u0644 \u0627\u0644\u0627\u0643\u0644");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0628\u0639\u062f \u0627\u0644\u0627\u0643\u0644");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0642\u0628\u0644 \u0627\u0644\u0645\u0630\u0627\u0643\u0631\u0629");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0628\u0639\u062f \u0627\u0644\u0645\u0630\u0627\u0643\u0631\u0629");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0627\u0644\u062a\u0648\u0628\u0629");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0637\u0644\u0628 \u0645\u0634\u0648\u0631\u0629 \u0627\u0644\u0644\u0647 \u0642\u0628\u0644 \u0627\u0644\u0634\u0631\u0648\u0639 \u0641\u064a \u0639\u0645\u0644 ");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0637\u0644\u0628\u0629 \u0645\u0646 \u0627\u0644\u0627\u0628\u0635\u0644\u0645\u0648\u062f\u064a\u0629 \u0627\u0644\u0633\u0646\u0648\u064a\u0629");
                    group3OfChild.add("\u0635\u0644\u0627\u0629 \u0642\u0628\u0644 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646 ");
                    group3OfChild.add("\u0635\u0644\u0648\u0627\u062a \u0642\u0635\u064a\u0631\u0629 \u0633\u0647\u0645\u064a\u0629");
                    // The pairing is again by position, so the three titles and three lists must
                    // stay in the same order.
                    childList.put(groupList.get(0), group1OfChild);
                    childList.put(groupList.get(1), group2OfChild);
                    childList.put(groupList.get(2), group3OfChild);

                } else {
                    // Any other section in this mode gets no groups and type 0, so the list shows
                    // nothing.
                    type = 0;
                }
            }


            // The adapter gets the fragment's own host activity as context, and the type code
            // tells it which of the lists above it is showing.
            final ExpandableListAdapter expandableListAdapter = new DownloadExpandableAdapter(
                    getActivity(),
                    groupList,
                    childList
                    , type);
            expandableListView.setAdapter(expandableListAdapter);
            // Turns a tap into a book and chapter for ReadingPageActivity. Group headers are not
            // handled here, so tapping them only expands or collapses them.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // getActivity() here is the fragment's host and may be null if the fragment
                    // has been detached, but taps reach this code only while the fragment is
                    // shown.
                    Intent intent = new Intent(getActivity(), ReadingPageActivity.class);
                    // Book numbers run on across the sections
                    int book = groupPosition + 1;
                    // Worked numbers: section 2, group position 0 gives book 40, and position 26
                    // gives 66. Section 3, position 0 gives 67, and position 9 gives 76. Section 1
                    // and the mode-1 list keep position plus one, so position 38 gives 39.
                    if (getArguments().getInt("section_number") == 2) {
                        book = groupPosition + 40;
                    } else if (getArguments().getInt("section_number") == 3) {
                        book = groupPosition + 67;
                    }

                    intent.putExtra("book", book);
                    // Positions start at 0 and child numbers at 1, so position 4 is sent as
                    // chapter 5, matching that child's label in the numbered groups.
                    intent.putExtra("chapter", childPosition + 1);
                    // This is the child count of the tapped group, taken from the adapter. Tapping
                    // a child in the group built with i < 151 sends 150.
                    intent.putExtra("numberOfChapters", expandableListAdapter.getChildrenCount(groupPosition));
                    // This sends the screen mode from pageType, not the local type code, so the
                    // reader gets 3 for all three sections and 1 for the single-page list.
                    intent.putExtra("type",pageType);
                    startActivity(intent);

                    // Returning false tells the list the click was not fully handled, so its
                    // default child-click handling still runs after the activity starts.
                    return false;
                }
            });
            return rootView;
        }
    }


    /**
     * Pager adapter that makes a BookListFragment for each page and reports pageType as the page
     * count.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The adapter uses the activity's support fragment manager, so the page fragments are kept
         * and restored with the activity.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions are 0-based and section numbers are 1-based, so position 0 becomes
            // section 1. The fragments compare against 1, 2 and 3.
            return BookListFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // The page count is taken straight from the mode. Mode 3 gives three pages, mode 1
            // gives one, and mode 0 gives none, which leaves the pager empty next to the toast.
            return pageType;
        }
    }
}
