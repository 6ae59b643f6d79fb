/*
 * Robolectric tests of the reading screen. One opens an asset that exists and checks the shown
 * text and the "chapter / count" title. The other opens one that does not exist and checks that
 * only the error toast appears.
 */
package com.evmeto.next.bible.ar.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.evmeto.next.bible.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingPageActivityTest {

    /**
     * Every reading opened here uses type 3, so assets are looked up under the "3/" folder.
     */
    private static ReadingPageActivity open(int book, int chapter, int numberOfChapters) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingPageActivity.class)
                .putExtra("book", book).putExtra("chapter", chapter)
                .putExtra("numberOfChapters", numberOfChapters).putExtra("type", 3);
        return Robolectric.buildActivity(ReadingPageActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheChosenReadingWithItsChapterTitle() {
        // src/test/assets/3/40/3.txt
        ReadingPageActivity page = open(40, 3, 28);

        assertEquals("A line of test text for book 40, chapter 3.\n",
                ((TextView) page.findViewById(R.id.readingText)).getText().toString());
        // The title comes from the chapter and numberOfChapters extras, not from the asset.
        assertEquals("3 / 28", page.getTitle().toString());
        // No toast means the asset was read without an IOException.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aMissingReadingShowsTheErrorToastOnly() {
        // No asset exists at "3/1/1.txt" here, so the open fails.
        ReadingPageActivity page = open(1, 1, 50);

        assertEquals("\u062e\u0637\u0627 \u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a",
                ShadowToast.getTextOfLatestToast());
        // The failed read leaves the text view at its empty content.
        assertEquals("", ((TextView) page.findViewById(R.id.readingText)).getText().toString());
    }
}
