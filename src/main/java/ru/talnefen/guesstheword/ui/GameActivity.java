/*
 * Runs one puzzle level. The answer for the first entry of the stored level list is loaded into a
 * WordManager, which holds the typed answer, the hint-opened cells and the pool of letter tiles.
 * Taps on pool tiles add letters, and taps on answer cells or Clear take them back. Each change
 * goes through update(), which redraws the views and writes the answer, the opened cells and the
 * pool through ConfigManager, so a recreated screen resumes where it was. check() runs after each
 * added or opened letter, and a correct word pays the reward, advances the level list and clears
 * the saved progress. Hints and coin packs are paid from the ConfigManager balance through pay()
 * and buy().
 */
package ru.talnefen.guesstheword.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;

import ru.talnefen.guesstheword.ConfigManager;
import ru.talnefen.guesstheword.LocaleManager;
import ru.talnefen.guesstheword.R;
import ru.talnefen.guesstheword.SoundManager;
import ru.talnefen.guesstheword.WordManager;
import store.Store;

/**
 * The game: the word of the first level still to play is built from a shuffled letter pool.
 */
public class GameActivity extends AppCompatActivity {
    // Размер набора букв, награда за уровень и цены подсказок
    static final int MAX_LETTERS = 12;
    /**
     * Added to the balance once per solved word; starting from the 200 the tests expect, a win
     * leaves 210.
     */
    static final int WIN_COINS = 10;
    /**
     * Hint prices are compared against the stored balance in pay(); with 200 coins a letter hint
     * leaves 170, a removal leaves 120 and a skip leaves 20.
     */
    static final int SHOW_LETTER_PRICE = 30;
    static final int REMOVE_LETTERS_PRICE = 50;
    static final int SKIP_LEVEL_PRICE = 100;
    // Монеты в пакетах по кодам BuyDialog
    static final int[] COIN_PACKS = {0, 600, 1300, 3500, 8000, 20000};

    TextView level, coins;
    LinearLayout answer, lettersTop, lettersBottom;
    Button question, clear;
    /**
     * Sized to the current word and rebuilt by setLevel() on each level, so its length always
     * equals word.length.
     */
    TextView[] answerViews;
    /**
     * Created once in onCreate and reused for every level; index i here is the same index as slot
     * i of wordManager.letters().
     */
    TextView[] letterViews = new TextView[MAX_LETTERS];
    char[] word;
    WordManager wordManager;
    SoundManager soundManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced with one carrying the stored language before the activity
        // resolves any resource, so every getString and the alphabet below come out in that
        // language.
        super.attachBaseContext(LocaleManager.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        level = findViewById(R.id.level);
        coins = findViewById(R.id.coins);
        answer = findViewById(R.id.answer);
        lettersTop = findViewById(R.id.letters_top);
        lettersBottom = findViewById(R.id.letters_bottom);
        question = findViewById(R.id.question);
        clear = findViewById(R.id.clear);
        soundManager = new SoundManager(this);
        // The alphabet is read through the locale-wrapped context, so the letters used to fill the
        // pool follow the active language.
        wordManager = new WordManager(MAX_LETTERS, new Random(), getString(R.string.alphabet).toCharArray());

        for (int i = 0; i < MAX_LETTERS; i++) {
            // The loop index is copied into a final local so each anonymous listener captures its
            // own tile position.
            final int position = i;
            // MAX_LETTERS / 2 is 6, so tiles 0 to 5 go to the top row and tiles 6 to 11 go to the
            // bottom row.
            letterViews[i] = letterView(R.style.Letter_Pool);
            (i < MAX_LETTERS / 2 ? lettersTop : lettersBottom).addView(letterViews[i]);
            letterViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // В заполненное слово букву не добавить
                    if (wordManager.filled()) return;

                    soundManager.basic();

                    // The letter is read from the pool slot at click time, not from the tile's
                    // text. update() runs before check(), because a win clears the saved progress;
                    // saving after that would bring the finished answer back into the next level.
                    wordManager.add(wordManager.letter(position));
                    update();
                    check();
                }
            });
        }

        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.basic();

                QuestionDialog dialog = new QuestionDialog(GameActivity.this);
                dialog.setListener(new QuestionDialog.QuestionListener() {
                    @Override
                    public void onClick(int event) {
                        // The dialog passes one of its event codes, and hint() does the paying and
                        // the game changes.
                        hint(event);
                    }
                });
                dialog.show();
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Очищать нечего, если игрок не ввёл ни одной буквы
                if (!wordManager.contains()) return;

                soundManager.basic();

                // Per WordManagerTest, a clear leaves hint-opened cells filled and returns only
                // the typed letters to the pool.
                wordManager.clear();
                update();
            }
        });

        // This runs last because update() writes into letterViews, which must already exist.
        setLevel();
    }

    // Ячейка буквы размером из ресурсов
    private TextView letterView(int style) {
        // The four-argument constructor applies the style resource directly as the default style,
        // with no theme attribute involved.
        TextView view = new TextView(this, null, 0, style);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.answer_letter_width),
                (int) getResources().getDimension(R.dimen.answer_letter_height));
        // Pool tiles and answer cells share the same width, height and equal margin on all four
        // sides.
        int margin = (int) getResources().getDimension(R.dimen.answer_letter_margin);
        layoutParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(layoutParams);
        return view;
    }

    // Подготовка слова первого из оставшихся уровней, с сохранённым ответом, если он есть
    private void setLevel() {
        // Level numbers are 1-based, so level 3 reads answers[2]. The stored list must not be
        // empty here.
        word = getResources().getStringArray(R.array.answers)[ConfigManager.levels(this)[0] - 1].toCharArray();
        // A fresh pool is generated first. If a saved answer exists, the three restores below
        // overwrite it; an empty saved answer, as left by removeProgress, keeps the fresh shuffle.
        wordManager.generate(word);
        char[] saved = ConfigManager.answer(this);
        if (saved.length != 0) {
            wordManager.answer(saved);
            wordManager.opened(ConfigManager.opened(this));
            wordManager.letters(ConfigManager.letters(this));
        }

        // Cells from the previous word are dropped so the row matches the new word length.
        answer.removeAllViews();
        answerViews = new TextView[word.length];
        for (int i = 0; i < word.length; i++) {
            final int position = i;
            answerViews[i] = letterView(R.style.Letter);
            answer.addView(answerViews[i]);
            answerViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove() returns false when the cell cannot give a letter back, which
                    // WordManagerTest shows for empty and hint-opened cells. In that case there is
                    // no sound and no redraw.
                    if (!wordManager.remove(position)) return;

                    soundManager.basic();

                    update();
                }
            });
        }
        update();
    }

    // Отображение и сохранение уровня, монет, ответа и набора букв
    private void update() {
        // The shown counter is stored apart from the list head: a skip leaves it unchanged while
        // the word moves to the next list entry.
        level.setText(getString(R.string.level, ConfigManager.level(this)));
        coins.setText(String.valueOf(ConfigManager.coins(this)));

        char[] answer = wordManager.answer();
        for (int i = 0; i < answer.length; i++)
            answerViews[i].setText(answer[i] == 0 ? "" : String.valueOf(answer[i]));
        char[] letters = wordManager.letters();
        for (int i = 0; i < letters.length; i++) {
            letterViews[i].setText(String.valueOf(letters[i]));
            // A zero slot is a used or removed tile. INVISIBLE keeps its space, so the remaining
            // tiles do not reflow within their row.
            letterViews[i].setVisibility(letters[i] == 0 ? View.INVISIBLE : View.VISIBLE);
        }

        // Every redraw also persists the state. This is what lets a recreated activity restore the
        // same answer, opened cells and pool in setLevel().
        ConfigManager.answer(this, answer);
        ConfigManager.opened(this, wordManager.opened());
        ConfigManager.letters(this, letters);
    }

    // Проверка заполненного слова: верное слово завершает уровень
    private void check() {
        // guessed() is only consulted once every cell is filled.
        if (!wordManager.filled() || !wordManager.guessed()) return;

        soundManager.win();

        ConfigManager.coins(this, ConfigManager.coins(this) + WIN_COINS);
        int[] levels = ConfigManager.levels(this);
        // With levels left, the head is dropped and the counter is raised: [3, 7, 9] becomes [7,
        // 9].
        if (levels.length > 1) {
            ConfigManager.levels(this, Arrays.copyOfRange(levels, 1, levels.length));
            ConfigManager.level(this, ConfigManager.level(this) + 1);
        } else {
            // Все уровни пройдены, список начинается заново
            ConfigManager.removeLevels(this);
            ConfigManager.level(this, 1);
        }
        // The saved answer, opened cells and pool belong to the finished word, so they are cleared
        // and setLevel() generates a fresh pool.
        ConfigManager.removeProgress(this);

        CongratulationDialog dialog = new CongratulationDialog(this, word);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The next word is loaded only when the dialog closes; the dialog was given the
                // finished word.
                setLevel();
            }
        });
        dialog.show();
    }

    // Подсказки из QuestionDialog
    private void hint(int event) {
        switch (event) {
            case QuestionDialog.SHOW_LETTER:
                if (!pay(SHOW_LETTER_PRICE)) return;
                // Открыть можно только пустую ячейку
                if (wordManager.filled()) wordManager.clear();
                // The opened letter can complete the word, so check() follows.
                wordManager.open();
                update();
                check();
                break;
            case QuestionDialog.REMOVE_LETTERS:
                if (!pay(REMOVE_LETTERS_PRICE)) return;
                // Per WordManagerTest, afterwards the pool holds exactly the word's letters that
                // are not yet opened.
                wordManager.needed();
                update();
                break;
            case QuestionDialog.SKIP_LEVEL:
                if (!pay(SKIP_LEVEL_PRICE)) return;
                // Уровень переносится в конец списка
                int[] levels = ConfigManager.levels(this);
                // copyOfRange past the end pads with 0, and that slot takes the old head: [1, 2,
                // 3] becomes [2, 3, 0] and then [2, 3, 1]. A single level [5] stays [5].
                int[] skipped = Arrays.copyOfRange(levels, 1, levels.length + 1);
                skipped[levels.length - 1] = levels[0];
                ConfigManager.levels(this, skipped);
                // Progress is cleared before setLevel(), so the next word is not given the skipped
                // word's answer.
                ConfigManager.removeProgress(this);
                setLevel();
                break;
            case QuestionDialog.BUY_COINS:
                buy();
                break;
            default:
                break;
        }
    }

    // Оплата подсказки, а при нехватке монет предложение их купить
    private boolean pay(int price) {
        // When the balance is short, nothing is charged and the buy dialog opens. With 20 coins a
        // 30-coin hint does nothing else.
        int balance = ConfigManager.coins(this);
        if (balance < price) {
            buy();
            return false;
        }
        ConfigManager.coins(this, balance - price);
        return true;
    }

    private void buy() {
        BuyDialog dialog = new BuyDialog(this);
        dialog.setListener(new BuyDialog.BuyListener() {
            @Override
            public void onClick(int command) {
                // The command indexes COIN_PACKS, and the product id is built from the pack size,
                // as in "coins_600". A close, or a purchase that returns false, adds nothing.
                if (command == BuyDialog.CLOSE || !Store.purchase("coins_" + COIN_PACKS[command]))
                    return;
                ConfigManager.coins(GameActivity.this, ConfigManager.coins(GameActivity.this) + COIN_PACKS[command]);
                // Redraws so the new balance shows at once.
                update();
            }
        });
        dialog.show();
    }
}
