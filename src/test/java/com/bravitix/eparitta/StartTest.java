/*
 * Launches the app's first screen under native graphics, prints every text and menu title it
 * shows, and saves a 1080 by 1920 PNG screenshot. It then checks that the list holds one row per
 * chapter in Naskah.listBab, that each chapter title is on screen, and that the search field and
 * the three menu items are present in order.
 */
package com.bravitix.eparitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.Naskah;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a device would, prints the texts on its screen and saves a screenshot to
 * target/start.png. The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsChaptersSearchAndMenu() throws Exception {
        Activity activity = Screens.launch();
        View screen = activity.getWindow().getDecorView();
        // The screen is laid out before its texts are collected and before it is drawn into the
        // bitmap.
        Screens.layOut(screen);

        List<String> texts = Screens.texts(screen);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle());
        }
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream throws if the target directory does not exist, so the test fails before
        // any assertion.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(Naskah.listBab.size(), ((RecyclerView) activity.findViewById(R.id.lv)).getAdapter().getItemCount());
        for (Naskah.Bab bab : Naskah.listBab) {
            // The chapter title is used as the failure message, so a missing title names itself.
            assertTrue(bab.getJudulbab(), texts.contains(bab.getJudulbab()));
        }
        assertTrue(activity.findViewById(R.id.search) instanceof EditText);
        assertEquals("Favorit", menu.getItem(0).getTitle().toString());
        assertEquals("Dhammadesana", menu.getItem(1).getTitle().toString());
        assertEquals("Tentang", menu.getItem(2).getTitle().toString());
    }
}
