/*
 * Loads one text asset chosen by the int extras "type", "book" and "chapter" and shows it in the
 * reading view. It titles the screen with the chapter and the chapter count. Any extra that is
 * missing defaults to 0, giving a path such as "0/0/0.txt".
 */
package com.evmeto.next.bible.ar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evmeto.next.bible.ar.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the chapter or prayer that the list's child click chose, read from the assets at
 * type/book/chapter.txt.
 */
public class ReadingPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_page);
        Intent intent = getIntent();
        int chapter = intent.getIntExtra("chapter", 0);
        // Example: type 3, book 40, chapter 3 gives the asset path "3/40/3.txt".
        String path = intent.getIntExtra("type", 0) + "/" + intent.getIntExtra("book", 0) + "/" + chapter + ".txt";
        try (InputStream in = getAssets().open(path)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Collects every byte before decoding, so a multi-byte UTF-8 character split across
            // two 8192-byte reads still decodes correctly.
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            ((TextView) findViewById(R.id.readingText)).setText(text.toString("UTF-8"));
            // The title is set only after the text loaded. A failed read leaves both the text and
            // the title unchanged.
            setTitle(chapter + " / " + intent.getIntExtra("numberOfChapters", 0));
        } catch (IOException e) {
            // Any IOException, including a missing asset, ends up here and shows a long toast
            // instead of the text.
            Toast.makeText(getApplicationContext(),"\u062e\u0637\u0627 \u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a",Toast.LENGTH_LONG).show();
        }
    }
}
