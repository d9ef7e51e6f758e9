/*
 * Robolectric tests of the recitation player and its neighbours on the detail page of chapter 3's
 * first sub-chapter, reached through ReadingTest.openDetail. The setup registers media info for
 * the raw recording so the shadow player can prepare it. The main looper's clock is advanced by
 * hand to let the page's periodic time updates run. Other tests check that a far-off page releases
 * its player, that the download icon copies the recording to external storage, and that the
 * correction link builds a mail chooser.
 */
package com.bravitix.eparitta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The recitation player, saving the recording, and the correction mail, on the detail page. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    @Before
    public void recordingLastsTwoMinutes() {
        // What a device's decoder would tell of the recording.
        Uri uri = Uri.parse("android.resource://com.bravitix.eparitta/" + R.raw.karaniyamettasutta);
        // Without registered info ShadowMediaPlayer can't prepare this data source; 120000 ms
        // gives a two-minute length and 0 an immediate preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static int icon(View page) {
        return ReadingTest.drawableId(((ImageView) page.findViewById(R.id.imgPlay)).getDrawable());
    }

    @Test
    public void playShowsTimesAndProgress_pauseAndSeekingMove_andLeavingThePagePauses() throws Exception {
        Activity detail = ReadingTest.openDetail(3, 0);
        View page = ReadingTest.page(detail);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay).getVisibility());

        page.findViewById(R.id.imgPlay).performClick();
        assertEquals(R.drawable.stop, icon(page));
        // Advancing the paused main looper by 30 s runs every update the page posted in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("2:00", text(page, R.id.textView2));
        assertEquals("0:30", text(page, R.id.textView3));
        SeekBar bar = page.findViewById(R.id.seekBar);
        // 30 s of 120 s is a quarter, so 25 here relies on the bar's maximum being 100.
        assertEquals(25, bar.getProgress());

        page.findViewById(R.id.imgPlay).performClick();
        assertEquals(R.drawable.play, icon(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // While paused, the elapsed time stays where it stopped.
        assertEquals("0:30", text(page, R.id.textView3));

        // The user drags the thumb to the middle of the bar.
        Screens.layOut(page);
        float y = bar.getHeight() / 2f;
        // Centre of the track between the paddings: progress 50, which is 60 s of 120, shown as
        // 1:00.
        float middle = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, middle, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, middle, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1:00", text(page, R.id.textView3));

        // Playing again and then moving to page 1 must pause page 0, so ten more seconds leave it
        // at 1:00.
        page.findViewById(R.id.imgPlay).performClick();
        ((ViewPager) detail.findViewById(R.id.container)).setCurrentItem(1);
        Screens.idle();
        assertEquals(R.drawable.play, icon(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("1:00", text(page, R.id.textView3));
    }

    @Test
    public void aPageFarOffReleasesItsPlayer_andComingBackMakesOneThatPlays() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer made, so the count shows how many players the pages built.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity detail = ReadingTest.openDetail(3, 0);
        ViewPager pager = detail.findViewById(R.id.container);
        // The user swipes page by page to the last one and back.
        for (int p : new int[] {1, 2, 3, 4, 3, 2, 1, 0}) {
            pager.setCurrentItem(p);
            Screens.idle();
        }

        // Two players in all: the first made when page 0 opened and released on the way out, and a
        // second when page 0 comes back.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        ReadingTest.page(detail).findViewById(R.id.imgPlay).performClick();
        assertTrue(players.get(1).isPlaying());
    }

    @Test
    public void theDownloadIconSavesTheRecording() throws Exception {
        View page = ReadingTest.page(ReadingTest.openDetail(3, 0));
        page.findViewById(R.id.imgDownload).performClick();

        // The copy is named after the sub-chapter's title with diacritics, under MyParitta/Audio,
        // and must match the raw resource byte for byte.
        File saved = new File(Environment.getExternalStorageDirectory(), "MyParitta/Audio/KaraṇīyaMettaSutta.mp3");
        try (InputStream recording = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.karaniyamettasutta)) {
            assertArrayEquals(recording.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        assertEquals("File tersimpan pada folder audio Anda", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCorrectionLinkOpensAnEmailChooserWithVersionTitleAndPages() throws Exception {
        Activity detail = ReadingTest.openDetail(2, 0);
        ReadingTest.page(detail).findViewById(R.id.txtKoreksi).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body carries the version, the title and the pages joined with semicolons, where the
        // page label shows 12-14 for the same pages.
        assertTrue(body, body.contains("Versi app : 2.0.19"));
        assertTrue(body, body.contains("Judul paritta : Buddhānussati"));
        assertTrue(body, body.contains("Halaman : 12;13;14"));
    }
}
