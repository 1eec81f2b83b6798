/*
 * Seeds a queue of three levels and a saved answer, then checks the list rows, the reordering on a
 * pick and which word the started game loads.
 */
package ru.talnefen.guesstheword.ui;

import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.talnefen.guesstheword.ConfigManager;
import ru.talnefen.guesstheword.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {
    @Test
    public void listShowsTheLevelsLeftAndPickingOnePlaysIt() {
        ConfigManager.levels(RuntimeEnvironment.getApplication(), new int[]{3, 7, 9});
        // A saved answer is planted so the test can confirm that a pick clears it.
        ConfigManager.answer(RuntimeEnvironment.getApplication(), "AB".toCharArray());
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        ListAdapter adapter = games.levels.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Level 7", adapter.getItem(1));

        // Picks row 1, which is level 7.
        shadowOf(games.levels).performItemClick(1);
        assertArrayEquals(new int[]{7, 3, 9}, ConfigManager.levels(games));
        assertEquals(0, ConfigManager.answer(games).length);

        Intent intent = shadowOf(games).getNextStartedActivity();
        // The game is built from the intent the list started; level 7 is 1-based, so its word is
        // answers[6].
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        assertEquals(games.getResources().getStringArray(R.array.answers)[6], new String(game.word));
    }
}
