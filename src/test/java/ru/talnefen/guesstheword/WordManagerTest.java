/*
 * Exercises WordManager without Android: pool generation, typing and removal around hint-opened
 * cells, and the two hints that take letters out of the pool. Each test starts from generate() on
 * "LEVEL".
 */
package ru.talnefen.guesstheword;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WordManagerTest {
    /**
     * The seeded Random makes the shuffle the same on every run.
     */
    private final WordManager manager = new WordManager(12, new Random(7), "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray());
    /**
     * "LEVEL" repeats L and E, so the checks below count each occurrence separately.
     */
    private final char[] word = "LEVEL".toCharArray();

    @Before
    public void generate() {
        manager.generate(word);
    }

    // Непустые буквы по алфавиту
    private static String sorted(char[] letters) {
        // Zero chars mark empty slots and are dropped before sorting.
        char[] copy = new String(letters).replace("\0", "").toCharArray();
        Arrays.sort(copy);
        return new String(copy);
    }

    @Test
    public void shuffleFillsThePoolWithTheWordsLetters() {
        String pool = sorted(manager.letters());
        assertEquals(12, pool.length());
        for (char letter : word) {
            assertTrue(pool.indexOf(letter) >= 0);
            // replaceFirst consumes one occurrence per word letter, so the pool must hold both Ls
            // and both Es.
            pool = pool.replaceFirst(String.valueOf(letter), "");
        }
    }

    @Test
    public void addRemoveAndClearKeepHintLetters() {
        int opened = manager.open();
        // add() fills the first empty cell. If the hint opened cell 0, X lands in cell 1.
        int first = opened == 0 ? 1 : 0;
        assertEquals(first, manager.add('X'));
        assertFalse(manager.remove(opened));
        for (int i = 0; i < word.length; i++)
            if (manager.answer()[i] == 0) assertFalse(manager.remove(i));
        assertTrue(manager.remove(first));
        assertTrue(new String(manager.letters()).indexOf('X') >= 0);

        manager.add('Y');
        manager.clear();
        // After clear only the opened letter remains in the answer.
        assertEquals(String.valueOf(word[opened]), sorted(manager.answer()));
        assertFalse(manager.contains());
    }

    @Test
    public void openAndNeededTakeLettersOutOfThePool() {
        int position = manager.open();
        assertEquals(word[position], manager.answer()[position]);
        // 11 is the 12-tile pool minus the letter moved into the opened cell.
        assertEquals(11, sorted(manager.letters()).length());

        manager.needed();
        char[] missing = word.clone();
        missing[position] = 0;
        // The pool ends up holding exactly the letters of "LEVEL" except the opened one.
        assertEquals(sorted(missing), sorted(manager.letters()));
    }
}
