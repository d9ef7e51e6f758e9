/*
 * Checks the data rules the screens depend on. Chapter and parent ids must equal their list
 * positions. Each ceremony row's chapter index and sub-chapter position must lead to the
 * sub-chapter bearing its name. Plain text must be printable ASCII. The player's time helpers must
 * format and round as the assertions show.
 */
package com.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that the screens rest on: the texts' ids and the player's times. */
public class NaskahTest {

    @Test
    public void idsAreListIndexes_andEveryCeremonyRowPointsAtARealParitta() {
        for (int i = 0; i < Naskah.listBab.size(); i++) {
            assertEquals(i, Naskah.listBab.get(i).getIdbab());
        }
        for (int i = 0; i < Naskah.listInduk.size(); i++) {
            assertEquals(i, Naskah.listInduk.get(i).getIdInduk());
        }
        for (Naskah.Anak anak : Naskah.listAnak) {
            int place = -1;
            String title = null;
            for (Naskah.SubBab subBab : Naskah.listSubbab) {
                // Because of short-circuit evaluation, place only counts sub-chapters of the same
                // chapter. An index of 2 therefore picks the third sub-chapter of that chapter in
                // list order. If nothing matches, title stays null and the name check fails.
                if (subBab.getIdbab() == anak.getIndexBab() && ++place == anak.getIndexSubab()) {
                    title = subBab.getJudulsubbab();
                }
            }
            assertEquals(anak.getNamaAnak(), title);
        }
    }

    @Test
    public void plainTextHasNoMarkupAndNoDiacritics() {
        assertEquals(Naskah.listSubbab.size(), Naskah.listSubbabFontNormal.size());
        for (String plain : Naskah.listSubbabFontNormal) {
            // Every character must fall between space and tilde, and the string must not be empty.
            assertTrue(plain, plain.matches("[\\x20-\\x7e]+"));
        }
        assertTrue(Naskah.listSubbabFontNormal.get(3).contains("Iti pi so bhagava araham sammasambuddho"));
    }

    @Test
    public void timesShowHoursOnlyWhenThereAreAny_andSeekingCutsToWholeSeconds() {
        Utilities utils = new Utilities();
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
        // 3725000 ms is 1 h, 2 min and 5 s. Minutes are not padded once hours appear, but seconds
        // are.
        assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
        assertEquals(25, utils.getProgressPercentage(30500, 120000));
        // Half of 125300 ms is 62650, which is cut down to the whole second 62000. Likewise 30500
        // of 120000 is 25.4 percent, which becomes 25.
        assertEquals(62000, utils.progressToTimer(50, 125300));
    }
}
