/*
 * Checks searching from the launcher's search field, where a page number or a plain word filters
 * the chapter list down to matching paritta suggestions. Each test launches the launcher, calls
 * type to enter a term and wait for the filter, then reads the rows through titles or taps one.
 * Tapping a suggestion opens SubbabParittaActivity, which in turn opens DetailParittaActivity, so
 * both screens are followed in that order.
 */
package com.bravitix.eparitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.custom.CustomSuggestionsAdapter;
import com.custom.Naskah;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search from the launcher's search field. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Types the term and waits for the filter, which runs on its own thread. */
    static RecyclerView type(Activity launcher, String term) throws InterruptedException {
        ((EditText) launcher.findViewById(R.id.search)).setText(term);
        RecyclerView list = launcher.findViewById(R.id.lv);
        // Precedence makes this i < 20 || (i < 200 && count == listSubbab.size()). It always waits
        // at least 20 rounds of 10 ms (200 ms), then keeps waiting up to 200 rounds (2 s) while
        // the adapter still holds every sub-chapter, meaning the filter has not narrowed it yet. A
        // term that matches every sub-chapter therefore waits the full 2 s.
        for (int i = 0; i < 20 || i < 200 && list.getAdapter().getItemCount() == Naskah.listSubbab.size(); i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        return list;
    }

    static List<String> titles(Activity launcher, RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the title of every row the adapter currently reports, in adapter order, so the
        // result can be compared with a whole expected list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) Screens.row(launcher, R.id.lv, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aPageOrAPlainWordFindsItsParitta_andATapReachesTheDetail_andBackReturnsToTheSearch() throws Exception {
        Activity launcher = Screens.launch();
        RecyclerView list = type(launcher, "13");
        // A search swaps the list to the suggestions adapter rather than filtering the chapter
        // adapter in place.
        assertTrue(list.getAdapter() instanceof CustomSuggestionsAdapter);
        assertEquals(List.of("Buddhānussati"), titles(launcher, list));
        assertEquals("III. Anussati",
                ((TextView) Screens.row(launcher, R.id.lv, 0).findViewById(R.id.subtitle)).getText().toString());

        list = type(launcher, "Sanditthiko");
        assertEquals(List.of("Dhammānussati"), titles(launcher, list));

        Screens.row(launcher, R.id.lv, 0).performClick();
        Activity chapter = Screens.follow(launcher, SubbabParittaActivity.class);
        Activity detail = Screens.follow(chapter, DetailParittaActivity.class);
        assertEquals("Dhammānussati", ReadingTest.title(detail));

        detail.finish();
        // The chapter screen started the detail for a result, so it is handed a cancelled result
        // for that same intent. It must finish in response, leaving the launcher and its filtered
        // list showing.
        shadowOf(chapter).receiveResult(shadowOf(chapter).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(chapter.isFinishing());
        assertFalse(launcher.isFinishing());
        assertEquals(List.of("Dhammānussati"), titles(launcher, list));
    }

    @Test
    public void clearingTheFieldShowsTheChaptersAgain() throws Exception {
        Activity launcher = Screens.launch();
        RecyclerView.Adapter chapters = ((RecyclerView) launcher.findViewById(R.id.lv)).getAdapter();
        assertEquals(1, type(launcher, "samadiyami").getAdapter().getItemCount());
        // An empty term puts back the very adapter the launcher started with, not a new copy of
        // it.
        assertSame(chapters, type(launcher, "").getAdapter());
    }

    @Test
    public void eachSuggestionOpensItsOwnPlaceInItsChapter() throws Exception {
        Activity launcher = Screens.launch();
        type(launcher, "sevana");
        Screens.row(launcher, R.id.lv, 0).performClick();
        Activity chapter = Screens.follow(launcher, SubbabParittaActivity.class);
        assertEquals("IV. Paritta", ReadingTest.title(chapter));
        assertEquals("Maṅgala Sutta", ReadingTest.title(Screens.follow(chapter, DetailParittaActivity.class)));
    }
}
