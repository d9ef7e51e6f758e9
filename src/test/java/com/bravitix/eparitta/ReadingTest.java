/*
 * Robolectric tests that walk from the launcher's chapter rows to the ceremony screens, the
 * chapter lists and the paged detail screen, checking titles, counts, texts, colours and the
 * favourite star. Row 0 of the launcher leads to BabActivity and the ceremonies, while other rows
 * lead to SubbabParittaActivity and on to DetailParittaActivity. The static helpers title, page,
 * openDetail, favourites and drawableId are used by the other test classes as well.
 */
package com.bravitix.eparitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.custom.Global;
import com.custom.Naskah;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading path: chapters and ceremonies to the detail pages, and the favourite star. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    static String title(Activity activity) {
        // The title shown in the toolbar that is set as the support action bar.
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    /** The page that the detail screen shows now. */
    static View page(Activity detail) {
        // FragmentPagerAdapter leaves only the current page's fragment menu-visible, which singles
        // out the page on screen; get throws if no fragment is visible.
        return ((DetailParittaActivity) detail).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f.isMenuVisible()).findFirst().get().getView();
    }

    /** Opens chapter k's list from the launcher, then its sub-chapter at place i. */
    static Activity openDetail(int k, int i) throws Exception {
        Activity launcher = Screens.launch();
        Screens.row(launcher, R.id.lv, k).performClick();
        Activity list = Screens.follow(launcher, SubbabParittaActivity.class);
        Screens.row(list, R.id.lv, i).performClick();
        return Screens.follow(list, DetailParittaActivity.class);
    }

    @Test
    public void ceremoniesListEveryInduk_andOpenTheirParittas() throws Exception {
        Activity launcher = Screens.launch();
        Screens.row(launcher, R.id.lv, 0).performClick();
        Activity bab = Screens.follow(launcher, BabActivity.class);
        assertEquals("I. Upacara dan Penggunaan Pāṭha", title(bab));
        // One ceremony row for each entry of Naskah.listInduk.
        assertEquals(Naskah.listInduk.size(), ((RecyclerView) bab.findViewById(R.id.lv)).getAdapter().getItemCount());

        Screens.row(bab, R.id.lv, 22).performClick();
        Activity withPicture = Screens.follow(bab, AnakActivity.class);
        assertEquals("Upacara Pradakkhiṇa", title(withPicture));
        // Row 22's ceremony shows its picture and a single paritta row.
        assertEquals(View.VISIBLE, withPicture.findViewById(R.id.gambar).getVisibility());
        assertEquals(1, ((RecyclerView) withPicture.findViewById(R.id.lv)).getAdapter().getItemCount());

        Screens.row(bab, R.id.lv, 2).performClick();
        Activity anak = Screens.follow(bab, AnakActivity.class);
        assertEquals("Upacara Kematian", title(anak));
        // Row 2's ceremony has no picture but does have an introductory text.
        assertEquals(View.GONE, anak.findViewById(R.id.gambar).getVisibility());
        TextView isi = anak.findViewById(R.id.txtIsi);
        assertEquals(View.VISIBLE, isi.getVisibility());
        assertTrue(isi.getText().toString().startsWith("Untuk mengenang"));
        assertEquals("2. Saṅghānussati", ((TextView) Screens.row(anak, R.id.lv, 1).findViewById(R.id.txtTtile)).getText().toString());

        Screens.row(anak, R.id.lv, 1).performClick();
        Activity detail = Screens.follow(anak, DetailParittaActivity.class);
        assertEquals("Saṅghānussati", title(detail));
        // The tapped row is at list position 1, yet the detail opens on pager item 2.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void aCeremonyWithoutTextHidesTheTextBlock() throws Exception {
        Activity launcher = Screens.launch();
        Screens.row(launcher, R.id.lv, 0).performClick();
        Activity bab = Screens.follow(launcher, BabActivity.class);
        Screens.row(bab, R.id.lv, 1).performClick();
        Activity anak = Screens.follow(bab, AnakActivity.class);
        assertEquals(View.GONE, anak.findViewById(R.id.txtIsi).getVisibility());
        // Row 1's ceremony has no text, so the block is hidden, and it lists two paritta rows.
        assertEquals(2, ((RecyclerView) anak.findViewById(R.id.lv)).getAdapter().getItemCount());
    }

    @Test
    public void aChapterListIsTitledWithItsOwnName_andOpensTheDetail() throws Exception {
        Activity launcher = Screens.launch();
        Screens.row(launcher, R.id.lv, 2).performClick();
        Activity list = Screens.follow(launcher, SubbabParittaActivity.class);
        assertEquals("III. Anussati", title(list));
        // Chapter index 2 has three sub-chapters; the row label holds two spaces after the number.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.lv)).getAdapter().getItemCount());
        assertEquals("2.  Dhammānussati", ((TextView) Screens.row(list, R.id.lv, 1).findViewById(R.id.txtTtile)).getText().toString());

        Screens.row(list, R.id.lv, 1).performClick();
        Activity detail = Screens.follow(list, DetailParittaActivity.class);
        assertEquals("Dhammānussati", title(detail));
    }

    @Test
    public void detailPagesShowTheTextInTheStoredColour_thePageLabel_andFollowASwipe() throws Exception {
        // The stored colour keeps its single quotes, and it must still come out as the opaque
        // colour 0xff0066ff.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString(Global.PREF_FONT_COLOR, "'#0066ff'").commit();
        Activity detail = openDetail(2, 0);
        ViewPager pager = detail.findViewById(R.id.container);
        // Three pages, one for each sub-chapter of chapter index 2, so the pager spans the whole
        // chapter.
        assertEquals(3, pager.getAdapter().getCount());
        View page = page(detail);
        Spanned text = (Spanned) ((TextView) page.findViewById(R.id.section_label)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Two coloured spans; the first covers exactly the first verse line.
        assertEquals(2, spans.length);
        assertEquals(0xff0066ff, spans[0].getForegroundColor());
        assertEquals("Iti pi so bhagavā arahaṃ sammāsambuddho,",
                text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // Page label as a range; AudioTest sees the same pages as 12;13;14 in the correction mail.
        assertEquals("12-14", ((TextView) page.findViewById(R.id.txtHalaman)).getText().toString());

        pager.setCurrentItem(1);
        Screens.idle();
        // Swiping to item 1 renames the toolbar after that page's sub-chapter and shows that
        // page's own pages.
        assertEquals("Dhammānussati", title(detail));
        assertEquals("15-16", ((TextView) page(detail).findViewById(R.id.txtHalaman)).getText().toString());
    }

    @Test
    public void aSinglePageIsShownAsItIs_inTheDefaultColour() throws Exception {
        View page = page(openDetail(1, 2));
        assertEquals("6", ((TextView) page.findViewById(R.id.txtHalaman)).getText().toString());
        Spanned text = (Spanned) ((TextView) page.findViewById(R.id.section_label)).getText();
        // With no colour stored, the text uses 0xff972424.
        assertEquals(0xff972424, text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // The player block is hidden here, unlike on chapter 3's first sub-chapter in AudioTest.
        assertEquals(View.GONE, page.findViewById(R.id.lay).getVisibility());
    }

    @Test
    public void theStarAddsAndRemovesTheFavouriteKey_andShowsTheState() throws Exception {
        Activity detail = openDetail(2, 1);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // Menu item 0 is the star, and its icon shows whether the key is stored.
        assertEquals(R.drawable.star, drawableId(toolbar.getMenu().getItem(0).getIcon()));

        Screens.tapMenu(detail, "Favorit");
        // The key for chapter index 2, place 1.
        assertEquals("2.1", favourites());
        assertEquals(R.drawable.star_active, drawableId(toolbar.getMenu().getItem(0).getIcon()));

        Screens.tapMenu(detail, "Favorit");
        // Removing the only key leaves an empty string rather than no entry.
        assertEquals("", favourites());
        assertEquals(R.drawable.star, drawableId(toolbar.getMenu().getItem(0).getIcon()));
    }

    @Test
    public void theStarMatchesWholeKeysOnly_andRemovesEveryCopy() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString(Global.PREF_ARRAY_FAVORITE, "2.10|2.1|3.0|2.1").commit();
        Activity detail = openDetail(2, 1);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals(R.drawable.star_active, drawableId(toolbar.getMenu().getItem(0).getIcon()));

        Screens.tapMenu(detail, "Favorit");
        Screens.idle();
        // Both copies of 2.1 go, while 2.10 and 3.0 stay in their order.
        assertEquals("2.10|3.0", favourites());
        assertEquals(R.drawable.star, drawableId(toolbar.getMenu().getItem(0).getIcon()));
    }

    static String favourites() {
        return PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .getString(Global.PREF_ARRAY_FAVORITE, "");
    }

    static int drawableId(Drawable drawable) {
        // Robolectric records the resource id each drawable was created from, which lets icons be
        // compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
