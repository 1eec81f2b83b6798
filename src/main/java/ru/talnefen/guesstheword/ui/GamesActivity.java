/*
 * Shows the stored level queue as "Level N" rows. A pick moves that level to the front of the
 * queue, which is the entry GameActivity plays, and then starts the game. The list is rebuilt in
 * onResume, so it reflects progress made while the game was open.
 */
package ru.talnefen.guesstheword.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ru.talnefen.guesstheword.ConfigManager;
import ru.talnefen.guesstheword.LocaleManager;
import ru.talnefen.guesstheword.R;

/**
 * The levels still to play; picking one plays it.
 */
public class GamesActivity extends AppCompatActivity {
    ListView levels;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the stored language before any resource lookup, as GameActivity
        // does.
        super.attachBaseContext(LocaleManager.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        levels = findViewById(R.id.levels);
        levels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Выбранный уровень становится первым, и игра начинает его заново
                int[] list = ConfigManager.levels(GamesActivity.this);
                if (position != 0) {
                    int level = list[position];
                    // The entries before the pick shift one slot right over it, after the picked
                    // level has been saved: [3, 7, 9] with a pick at 1 becomes [3, 3, 9] and then
                    // [7, 3, 9].
                    System.arraycopy(list, 0, list, 1, position);
                    list[0] = level;
                    ConfigManager.levels(GamesActivity.this, list);
                    // Saved progress belongs to the old first level. Picking position 0 keeps the
                    // progress, so the game resumes it.
                    ConfigManager.removeProgress(GamesActivity.this);
                }
                startActivity(new Intent(GamesActivity.this, GameActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Список обновляется при возвращении из игры
        int[] list = ConfigManager.levels(this);
        String[] items = new String[list.length];
        for (int i = 0; i < list.length; i++)
            items[i] = getString(R.string.level, list[i]);
        // Each row is the level string formatted with the level number, such as "Level 7".
        levels.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}
