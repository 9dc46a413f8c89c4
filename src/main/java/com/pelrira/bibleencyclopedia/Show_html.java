/*
 * Looks up one row's html by the title, ver, mark and table extras its starter passes, loads it
 * into a WebView and uses the title as the screen title.
 */
package com.pelrira.bibleencyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the html of the row that the extras title, ver, mark and table name.
 */
public class Show_html extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_html);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // get_html_mark takes title, ver, mark and table in that order; a top-level row passes its
        // own title, ver "Bible Encyclopedia", mark "main" and table "bible_5".
        String html = new DBHelper(getApplicationContext()).get_html_mark(title,
                intent.getStringExtra("ver"), intent.getStringExtra("mark"), intent.getStringExtra("table"));
        WebView webView = findViewById(R.id.web_view);
        // With a null base URL the page loads as about:blank, so relative links in the html have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        setTitle(title);
    }
}
