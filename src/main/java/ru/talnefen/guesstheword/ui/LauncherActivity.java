/*
 * Runs the start screen of the word game: it starts the game or the game list, resets progress,
 * toggles sound and switches between the languages en, ru, it and de. Each click handler first
 * plays a click through the shared SoundManager, then writes to ConfigManager or LocaleManager and
 * refreshes the affected views. A language change goes through updateViews, which sets the locale
 * and then re-reads the logo, its size, the button labels, the selector marks and the level
 * counter. The locale is applied in attachBaseContext, before onCreate inflates the layout, so the
 * first inflation already uses the stored language.
 */
package ru.talnefen.guesstheword.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.talnefen.guesstheword.ConfigManager;
import ru.talnefen.guesstheword.LocaleManager;
import ru.talnefen.guesstheword.R;
import ru.talnefen.guesstheword.SoundManager;

public class LauncherActivity extends AppCompatActivity {
    ConstraintLayout launcher;
    TextView levelCounter;
    ImageView logo;
    Button playButton, gamesButton, restartButton;
    ImageView sound;
    boolean flag = false;
    /**
     * Tappable containers for the four languages; each is paired with the selector image of the
     * same code, which marks the active language.
     */
    RelativeLayout en, ru, it, de;
    ImageView enSelector, ruSelector, itSelector, deSelector;
    SoundManager soundManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any view is inflated, makes resources loaded
        // during onCreate follow the stored language rather than the device default.
        super.attachBaseContext(LocaleManager.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        launcher = findViewById(R.id.launcher);
        levelCounter = findViewById(R.id.level_counter);
        logo = findViewById(R.id.logo);
        playButton = findViewById(R.id.play);
        gamesButton = findViewById(R.id.games);
        restartButton = findViewById(R.id.restart);
        sound = findViewById(R.id.sound);
        en = findViewById(R.id.en);
        ru = findViewById(R.id.ru);
        it = findViewById(R.id.it);
        de = findViewById(R.id.de);
        enSelector = findViewById(R.id.en_selector);
        ruSelector = findViewById(R.id.ru_selector);
        itSelector = findViewById(R.id.it_selector);
        deSelector = findViewById(R.id.de_selector);
        // One SoundManager is created per activity and used by every click handler below.
        soundManager = new SoundManager(this);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.basic();

                // The launcher finishes after starting the game, so Back from the game does not
                // return here, unlike the games list below, which leaves the launcher on the back
                // stack.
                startActivity(new Intent(LauncherActivity.this, GameActivity.class));
                finish();
            }
        });

        gamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.basic();

                startActivity(new Intent(LauncherActivity.this, GamesActivity.class));
            }
        });

        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.basic();

                // Reset progress and guarantee at least 200 coins
                ConfigManager.level(LauncherActivity.this, 1);
                // Coins are only raised, never lowered: a balance of 150 becomes 200, while 350
                // stays 350.
                if (ConfigManager.coins(LauncherActivity.this) < 200) {
                    ConfigManager.coins(LauncherActivity.this, 200);
                }
                // Stored progress and level data are cleared after the level is set to 1, and the
                // counter is refreshed last so it shows the new level straight away.
                ConfigManager.removeProgress(LauncherActivity.this);
                ConfigManager.removeLevels(LauncherActivity.this);
                updateLevelCounter();
            }
        });

        updateSound();
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.basic();

                // Flips the stored sound flag by writing back the negation of its current value,
                // then redraws the icon to match.
                ConfigManager.sound(LauncherActivity.this, !ConfigManager.sound(LauncherActivity.this));
                updateSound();
            }
        });

        en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the language already in use returns early, so no click sound plays and
                // no re-layout runs.
                if (LocaleManager.getLanguage(LauncherActivity.this).equals("en"))
                    return;

                soundManager.basic();

                updateViews("en");
            }
        });

        ru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocaleManager.getLanguage(LauncherActivity.this).equals("ru"))
                    return;

                soundManager.basic();

                updateViews("ru");
            }
        });

        it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocaleManager.getLanguage(LauncherActivity.this).equals("it"))
                    return;

                soundManager.basic();

                updateViews("it");
            }
        });

        de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocaleManager.getLanguage(LauncherActivity.this).equals("de"))
                    return;

                soundManager.basic();

                updateViews("de");
            }
        });

        // Applies the stored language to the freshly inflated views, setting the logo, labels,
        // selectors and counter in one pass.
        updateViews(LocaleManager.getLanguage(this));
        updateLanguageSelectors();
        updateLevelCounter();
    }

    /**
     * Picks the icon from the stored sound flag; it runs once during onCreate and again after each
     * toggle.
     */
    private void updateSound() {
        if (ConfigManager.sound(this)) {
            sound.setBackgroundResource(R.drawable.ic_volume_off);
        } else {
            sound.setBackgroundResource(R.drawable.ic_volume_up);
        }
    }

    private void updateViews(String languageCode) {
        // Labels and dimensions below are read through the context returned by setLocale, so they
        // come from the newly chosen language's resources.
        Context context = LocaleManager.setLocale(this, languageCode);
        switch (languageCode) {
            case "en":
                logo.setImageResource(R.drawable.gmlogo_eng);
                break;
            case "ru":
                logo.setImageResource(R.drawable.gmlogo_rus);
                break;
            case "it":
                logo.setImageResource(R.drawable.gmlogo_it);
                break;
            case "de":
                logo.setImageResource(R.drawable.gmlogo_de);
                break;
            // An unknown language code leaves the current logo in place, but the layout and labels
            // are still refreshed.
            default:
                break;
        }
        // Logo size is read from the locale's resources each time, because the logo image changes
        // with the language.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.logo_width), (int) context.getResources().getDimension(R.dimen.logo_height));
        logo.setLayoutParams(params);
        // The new LayoutParams carry no constraints, so the logo is re-attached: its bottom to the
        // bottom of the line view and its sides to the parent, which centres it horizontally.
        ConstraintSet set = new ConstraintSet();
        set.clone(launcher);
        set.connect(R.id.logo, ConstraintSet.BOTTOM, R.id.line, ConstraintSet.BOTTOM);
        set.connect(R.id.logo, ConstraintSet.LEFT, R.id.launcher, ConstraintSet.LEFT);
        set.connect(R.id.logo, ConstraintSet.RIGHT, R.id.launcher, ConstraintSet.RIGHT);
        set.applyTo(launcher);
        // Button text is set directly from the locale context, because the activity is not
        // recreated when the language changes.
        playButton.setText(context.getResources().getString(R.string.play));
        gamesButton.setText(context.getResources().getString(R.string.games));
        restartButton.setText(context.getResources().getString(R.string.restart));

        // Runs after setLocale so that the selectors and counter reflect the language that was
        // just set.
        updateLanguageSelectors();
        updateLevelCounter();
    }

    private void updateLanguageSelectors() {
        // Exactly one selector becomes visible for a known code; any other code leaves all four
        // selectors as they were.
        switch (LocaleManager.getLanguage(this)) {
            case "ru":
                ruSelector.setVisibility(View.VISIBLE);
                enSelector.setVisibility(View.INVISIBLE);
                itSelector.setVisibility(View.INVISIBLE);
                deSelector.setVisibility(View.INVISIBLE);
                break;
            case "en":
                ruSelector.setVisibility(View.INVISIBLE);
                enSelector.setVisibility(View.VISIBLE);
                itSelector.setVisibility(View.INVISIBLE);
                deSelector.setVisibility(View.INVISIBLE);
                break;
            case "de":
                ruSelector.setVisibility(View.INVISIBLE);
                enSelector.setVisibility(View.INVISIBLE);
                itSelector.setVisibility(View.INVISIBLE);
                deSelector.setVisibility(View.VISIBLE);
                break;
            case "it":
                ruSelector.setVisibility(View.INVISIBLE);
                enSelector.setVisibility(View.INVISIBLE);
                itSelector.setVisibility(View.VISIBLE);
                deSelector.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void updateLevelCounter() {
        // Formats R.string.level_counter with two values: the stored level number and the count of
        // entries in the answers array, which is used as the total number of levels.
        levelCounter.setText(getResources().getString(R.string.level_counter, ConfigManager.level(LauncherActivity.this), getResources().getStringArray(R.array.answers).length));
    }
}
