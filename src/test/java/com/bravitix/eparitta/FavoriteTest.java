/*
 * Robolectric tests of the favourites screen, reached through the launcher's Favorit menu item
 * after a saved list is written to preferences. Favourites are stored as one string of keys joined
 * by "|". Each key is a chapter index and a place in that chapter, as in "2.1" for the second
 * sub-chapter of chapter index 2. Tests cover the rows and their opening, removal through a
 * confirming dialog, reordering by dragging the sort handle, and the empty-list snackbar.
 */
package com.bravitix.eparitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.custom.Global;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The favourites list, opened from the launcher's menu. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    static Activity openFavourites(String saved) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Global.PREF_ARRAY_FAVORITE, saved).commit();
        Activity launcher = Screens.launch();
        Screens.tapMenu(launcher, "Favorit");
        return Screens.follow(launcher, FavoriteActivity.class);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savedFavouritesShowTitleAndChapter_openTheDetail_andCanBeRemoved() throws Exception {
        Activity favourites = openFavourites("3.0|2.1");
        // Row 1 is key 2.1, shown with its chapter's title as the snippet.
        View row = Screens.row(favourites, R.id.lv, 1);
        assertEquals("Dhammānussati", text(row, R.id.txtTitle));
        assertEquals("III. Anussati", text(row, R.id.txtSnippet));

        row.performClick();
        Activity detail = Screens.follow(favourites, DetailParittaActivity.class);
        assertEquals("Dhammānussati", ReadingTest.title(detail));

        Screens.row(favourites, R.id.lv, 0).findViewById(R.id.imgFavorite).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Confirming removes row 0's key 3.0 from the stored string and from the list, so the
        // remaining row moves up to position 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("2.1", ReadingTest.favourites());
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.lv)).getAdapter().getItemCount());
        assertEquals("Dhammānussati", text(Screens.row(favourites, R.id.lv, 0), R.id.txtTitle));
    }

    @Test
    public void draggingTheSortHandleReordersAndSaves() throws Exception {
        Activity favourites = openFavourites("3.0|2.1|1.2");
        RecyclerView list = favourites.findViewById(R.id.lv);
        View first = Screens.row(favourites, R.id.lv, 0);
        View handle = first.findViewById(R.id.imgSort);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        // The handle's centre in list coordinates: the row's top plus the handle's own offset.
        float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 25 steps of a tenth of a row move the finger 2.5 rows down; laying out after each step
        // lets ItemTouchHelper find the rows it passes.
        for (int step = 1; step <= 25; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x, y + step * first.getHeight() / 10f, 0));
            Screens.layOut(list);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y + 2.5f * first.getHeight(), 0));
        Screens.idle();

        // Dragging the first row below the other two sends key 3.0 to the end, and the new order
        // is saved.
        assertEquals("2.1|1.2|3.0", ReadingTest.favourites());
        assertEquals("Karaṇīya Metta Sutta", text(Screens.row(favourites, R.id.lv, 2), R.id.txtTitle));
    }

    @Test
    public void anEmptyListShowsTheSnackbar() throws Exception {
        // An empty string yields no rows.
        Activity favourites = openFavourites("");
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.lv)).getAdapter().getItemCount());
        TextView message = favourites.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(message);
        assertTrue(message.getText().toString().startsWith("Belum ada paritta tersimpan"));
    }
}
