/*
 * Checks the reading settings sheet, which is opened through the detail screen's menu and found by
 * its fragment tag. Changes to font size, night mode, bold text and text colour must show on the
 * open page straight away, and bold is also saved to the default shared preferences. Settings
 * written to preferences before launch must be picked up by the other screens when they resume.
 * The helpers read colours from a ColorDrawable background and from the first ForegroundColorSpan
 * of the text.
 */
package com.bravitix.eparitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.custom.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reading settings sheet, opened from the detail screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static View openSheet(Activity detail) {
        Screens.tapMenu(detail, "Pengaturan");
        // The sheet is found by its tag right after the menu tap, so a sheet that is not added yet
        // would give null here and fail on getView.
        Fragment sheet = ((DetailParittaActivity) detail).getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet");
        return sheet.getView();
    }

    static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int textColour(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // Text colour is applied as a span, not as the view's text colour, so the first
        // ForegroundColorSpan is read. Text that is not Spanned, or that has no such span, makes
        // this throw.
        return spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void settingsChangeTheOpenPageAtOnce() throws Exception {
        Activity detail = ReadingTest.openDetail(2, 0);
        View page = ReadingTest.page(detail);
        TextView text = page.findViewById(R.id.section_label);
        View sheet = openSheet(detail);
        // Before any change the sheet shows the default size of 17.
        assertEquals("17", ((TextView) sheet.findViewById(R.id.textFontSize)).getText().toString());

        ((SeekBar) sheet.findViewById(R.id.seekBar)).setProgress(3);
        Screens.idle();
        // Progress 3 gives size 20, and the page's text follows at once without being reopened.
        // The sheet's label shows the same value.
        assertEquals(20f, text.getTextSize(), 0.01f);
        assertEquals("20", ((TextView) sheet.findViewById(R.id.textFontSize)).getText().toString());

        ((SwitchCompat) sheet.findViewById(R.id.swiGelap)).performClick();
        Screens.idle();
        // Night mode sets a 0xff333333 background and white text on the page that is already open.
        assertEquals(0xff333333, colour(page.findViewById(R.id.layParitta)));
        assertEquals(0xffffffff, text.getCurrentTextColor());

        Object regular = text.getTypeface();
        ((SwitchCompat) sheet.findViewById(R.id.swiTebal)).performClick();
        Screens.idle();
        // Bold mode swaps in a different Typeface object and stores true under PREF_TEBAL_MODE.
        assertNotSame(regular, text.getTypeface());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(detail).getBoolean(Global.PREF_TEBAL_MODE, false));

        sheet.findViewById(R.id.img3).performClick();
        Screens.idle();
        // The third colour choice puts a 0xff0066ff span on the text.
        assertEquals(0xff0066ff, textColour(text));
    }

    @Test
    public void whiteIsRefusedOutsideNightMode_andLeavingNightModeDropsIt() throws Exception {
        Activity detail = ReadingTest.openDetail(2, 0);
        TextView text = ReadingTest.page(detail).findViewById(R.id.section_label);
        View sheet = openSheet(detail);

        sheet.findViewById(R.id.img6).performClick();
        Screens.idle();
        // Outside night mode the white choice only shows the refusal toast, and the span stays
        // 0xff972424.
        assertEquals("Warna putih hanya untuk mode gelap", ShadowToast.getTextOfLatestToast());
        assertEquals(0xff972424, textColour(text));

        ((SwitchCompat) sheet.findViewById(R.id.swiGelap)).performClick();
        sheet.findViewById(R.id.img6).performClick();
        Screens.idle();
        assertEquals(0xffffffff, textColour(text));

        ((SwitchCompat) sheet.findViewById(R.id.swiGelap)).performClick();
        Screens.idle();
        // Leaving night mode while white is chosen replaces it with 0xff7a1b1b and brings the page
        // background back to white.
        assertEquals(0xff7a1b1b, textColour(text));
        assertEquals(0xffffffff, colour(ReadingTest.page(detail).findViewById(R.id.layParitta)));
    }

    @Test
    public void otherScreensFollowTheSettingsOnResume() throws Exception {
        // commit writes synchronously, so the launched screens read night mode and size 25 when
        // they are created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Global.PREF_NIGHT_MODE, true).putInt(Global.PREF_FONT_SIZE, 25).commit();
        Activity launcher = Screens.launch();
        Screens.row(launcher, R.id.lv, 0).performClick();
        Activity bab = Screens.follow(launcher, BabActivity.class);
        Screens.row(bab, R.id.lv, 0).performClick();
        Activity anak = Screens.follow(bab, AnakActivity.class);
        assertEquals(0xff333333, colour(anak.findViewById(R.id.main_content)));
        assertEquals(25f, ((TextView) anak.findViewById(R.id.txtIsi)).getTextSize(), 0.01f);
        // The chapter list behind the opened screen also uses the night background for its rows.
        assertEquals(0xff333333, colour(Screens.row(bab, R.id.lv, 0)));
    }
}
