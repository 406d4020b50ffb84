/*
 * Checks getPhone twenty times for each level 1-15 and each right letter, since its shares are
 * random. Entry 7 must echo the letter, entries 3-6 must be non-negative and sum to 100, and no
 * wrong share may reach the right one.
 */
package com.velraria.mid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbOperationTest {
    @Test
    public void phonePercentagesAreWholeAddUpToHundredAndFavourTheRightLetter() {
        DbOperation db = new DbOperation(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 20; round++) {
            for (int level = 1; level <= 15; level++) {
                for (int right = 0; right < 4; right++) {
                    String letter = "abcd".substring(right, right + 1);
                    String[] row = db.getPhone(level, letter);
                    assertEquals(letter, row[7]);
                    int sum = 0;
                    for (int i = 0; i < 4; i++) {
                        int percent = Integer.parseInt(row[3 + i]);
                        sum += percent;
                        // Strictly less holds because a wrong letter gets at most 3 of 5 weight
                        // parts of a rest of at most 60, which is 36, while the right one keeps at
                        // least 40.
                        assertTrue(percent >= 0 && (i == right || percent < Integer.parseInt(row[3 + right])));
                    }
                    assertEquals(100, sum);
                }
            }
        }
    }
}
