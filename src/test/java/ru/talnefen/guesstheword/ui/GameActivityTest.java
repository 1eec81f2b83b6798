/*
 * Drives GameActivity through its views in Robolectric: typing by tapping pool tiles, hints
 * through the QuestionDialog, and coin packs through the BuyDialog. The outcome is read back from
 * ConfigManager and the views.
 */
package ru.talnefen.guesstheword.ui;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talnefen.guesstheword.ConfigManager;
import ru.talnefen.guesstheword.R;
import store.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;
    private String[] answers;

    @Before
    public void play() {
        // Each test builds a fresh game on default stored state: level 1 first and 200 coins, as
        // the assertions below expect.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        answers = game.getResources().getStringArray(R.array.answers);
    }

    private void type(char letter) {
        for (TextView view : game.letterViews)
            if (view.getVisibility() == View.VISIBLE && view.getText().charAt(0) == letter) {
                view.performClick();
                return;
            }
        fail(letter + " is not in the pool");
    }

    private static String text(TextView[] views, boolean visibleOnly) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views)
            if (!visibleOnly || view.getVisibility() == View.VISIBLE) text.append(view.getText());
        return text.toString();
    }

    private String typed() {
        return text(game.answerViews, false);
    }

    private String pool() {
        return text(game.letterViews, true);
    }

    private void hint(int id) {
        game.question.performClick();
        // The latest dialog is the QuestionDialog just opened by the question button.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private int coins() {
        return ConfigManager.coins(game);
    }

    @Test
    public void rightWordWinsAndSetsUpTheNextOne() throws Exception {
        for (char letter : answers[0].toCharArray()) type(letter);
        // The shared reflection helper reads the SoundManager's private pool.
        assertTrue(LauncherActivityTest.pool(game.soundManager).wasResourcePlayed(R.raw.win));
        // 200 starting coins plus WIN_COINS.
        assertEquals(210, coins());
        assertEquals(2, ConfigManager.level(game));
        assertEquals(2, ConfigManager.levels(game)[0]);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CongratulationDialog);
        LinearLayout word = dialog.findViewById(R.id.word);
        TextView[] letters = new TextView[word.getChildCount()];
        for (int i = 0; i < letters.length; i++) letters[i] = (TextView) word.getChildAt(i);
        assertEquals(answers[0], text(letters, true));

        dialog.findViewById(R.id.next_level).performClick();
        // Runs the pending dismiss so the dismiss listener loads the next word.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answers[1], new String(game.word));
        assertEquals("", typed());
        assertEquals("Level 2", game.level.getText().toString());
    }

    @Test
    public void wrongWordIsNoWinAndACellGivesItsLetterBack() {
        // Relies on answers[0] not reading the same backwards.
        String wrong = new StringBuilder(answers[0]).reverse().toString();
        for (char letter : wrong.toCharArray()) type(letter);
        assertEquals(wrong, typed());
        assertEquals(200, coins());
        assertEquals(1, ConfigManager.level(game));
        // A wrong full word opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        int pool = pool().length();
        // The first cell gives its letter back: the typed text loses its first char and the pool
        // gains one tile.
        game.answerViews[0].performClick();
        assertEquals(wrong.substring(1), typed());
        assertEquals(pool + 1, pool().length());

        game.clear.performClick();
        assertEquals("", typed());
        // After Clear all 12 tiles are visible again.
        assertEquals(GameActivity.MAX_LETTERS, pool().length());
    }

    @Test
    public void reopenedScreenBringsBackTypedAndOpenedLetters() {
        type(answers[0].charAt(1));
        hint(R.id.show_letter);
        String typed = typed(), pool = pool(), opened = new String(game.wordManager.opened());

        // A new instance has only ConfigManager to restore from.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(typed, typed());
        assertEquals(pool, pool());
        assertEquals(opened, new String(game.wordManager.opened()));
    }

    @Test
    public void hintsTakeTheirPriceOrOpenTheBuyDialog() {
        String word = answers[0];
        // A full answer is cleared first, so the hint finds an empty cell
        for (char letter : new StringBuilder(word).reverse().toString().toCharArray()) type(letter);
        hint(R.id.show_letter);
        // 200 minus the 30-coin letter hint.
        assertEquals(170, coins());
        assertEquals(1, typed().length());
        char[] answer = game.wordManager.answer();
        for (int i = 0; i < answer.length; i++)
            if (answer[i] != 0) assertEquals(word.charAt(i), answer[i]);

        hint(R.id.delete_letters);
        assertEquals(120, coins());
        // Removal leaves the word's letters minus the one already opened.
        assertEquals(word.length() - 1, pool().length());

        hint(R.id.skip_level);
        // 120 minus 100; the list is rotated with level 1 moved to the end, while the counter
        // stays at 1.
        assertEquals(20, coins());
        int[] levels = ConfigManager.levels(game);
        assertEquals(2, levels[0]);
        assertEquals(1, levels[levels.length - 1]);
        assertEquals(answers[1], new String(game.word));
        assertEquals(1, ConfigManager.level(game));

        hint(R.id.show_letter);
        // 20 is below 30, so nothing is charged or opened and the buy dialog appears instead.
        assertEquals(20, coins());
        assertEquals("", typed());
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyDialog);
    }

    @Test
    public void packAddsCoinsOnlyWhenTheStoreIsPaid() {
        hint(R.id.buy_coins);
        ShadowDialog.getLatestDialog().findViewById(R.id.coins_600).performClick();
        // With the store not paid the purchase fails and the balance stays at 200.
        assertEquals(200, coins());

        Store.setPaid(true);
        try {
            hint(R.id.buy_coins);
            ShadowDialog.getLatestDialog().findViewById(R.id.coins_600).performClick();
            assertEquals(800, coins());
            assertEquals("800", game.coins.getText().toString());
        } finally {
            // The paid flag is static, so it is reset even when an assertion fails, keeping other
            // tests unpaid.
            Store.setPaid(false);
        }
    }
}
