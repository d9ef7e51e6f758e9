/*
 * Opens a WebView on the address passed in the "url" extra, under a toolbar titled Dhammadesana
 * with an up arrow that closes the screen.
 */
package com.bravitix.eparitta;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the video channel whose address comes in the "url" extra.
 */
public class YoutubeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Dhammadesana");

        WebView webv = findViewById(R.id.webv);
        webv.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in a browser.
        webv.setWebViewClient(new WebViewClient());
        // The address comes only from the intent; this screen has no default of its own.
        webv.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity, returning to whatever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
