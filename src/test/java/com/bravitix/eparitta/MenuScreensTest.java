/*
 * Robolectric tests of the Dhammadesana channel list and the Tentang screen, both opened from the
 * launcher's menu.
 */
package com.bravitix.eparitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dhammadesana and Tentang, from the launcher's menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void aChannelImageOpensThatChannel() throws Exception {
        Activity launcher = Screens.launch();
        Screens.tapMenu(launcher, "Dhammadesana");
        Activity channels = Screens.follow(launcher, ListYoutubeActivity.class);
        // Nine channel rows; each row view is itself an ImageView, and the last one shows pp9.
        assertEquals(9, ((RecyclerView) channels.findViewById(R.id.lv)).getAdapter().getItemCount());
        assertEquals(R.drawable.pp9, ReadingTest.drawableId(((android.widget.ImageView)
                Screens.row(channels, R.id.lv, 8)).getDrawable()));

        // Tapping row 2 must start YoutubeActivity, whose WebView then loads that channel's videos
        // page from the "url" extra.
        Screens.row(channels, R.id.lv, 2).performClick();
        Activity channel = Screens.follow(channels, YoutubeActivity.class);
        assertEquals("https://www.youtube.com/channel/UCxZXlDVhbISGnNq98aMVgEQ/videos",
                shadowOf((WebView) channel.findViewById(R.id.webv)).getLastLoadedUrl());
    }

    @Test
    public void tentangShowsTheAboutText() throws Exception {
        Activity launcher = Screens.launch();
        Screens.tapMenu(launcher, "Tentang");
        Activity about = Screens.follow(launcher, AboutActivity.class);
        // The about text is loaded as data with a base URL rather than fetched, so the test reads
        // the data last passed in.
        String shown = shadowOf((WebView) about.findViewById(R.id.webv)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Aplikasi MyParitta ini dibuat untuk membantu para umat Buddhis"));
        assertTrue(shown, shown.contains("Sabbe Satta Bhavantu Sukhitatta"));
    }
}
