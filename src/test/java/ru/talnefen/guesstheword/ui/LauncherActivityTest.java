/*
 * Checks the launcher screen: labels and logo in the stored language, navigation of its buttons,
 * the restart reset, the sound toggle and language switching. Helpers read the private sound pool
 * and the resource ids behind drawables.
 */
package ru.talnefen.guesstheword.ui;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import ru.talnefen.guesstheword.ConfigManager;
import ru.talnefen.guesstheword.LocaleManager;
import ru.talnefen.guesstheword.R;
import ru.talnefen.guesstheword.SoundManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Reads the private soundPool field by reflection. It is static and package-visible so
     * GameActivityTest can check played sounds too.
     */
    static ShadowSoundPool pool(SoundManager soundManager) throws Exception {
        Field field = SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(soundManager));
    }

    private static int resource(Drawable drawable) {
        // Robolectric records which resource a drawable came from, so icons can be compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsTheStoredLanguage() {
        // The language is stored before launch, so the activity's attachBaseContext picks it up.
        LocaleManager.setLocale(app, "ru");
        LauncherActivity launcher = launch();
        assertEquals("Играть", launcher.playButton.getText().toString());
        assertEquals("Игры", launcher.gamesButton.getText().toString());
        assertEquals("Заново", launcher.restartButton.getText().toString());
        assertEquals("Уровень 1 из 200", launcher.levelCounter.getText().toString());
        // The logo drawable also follows the language, besides the strings.
        assertEquals(R.drawable.gmlogo_rus, resource(launcher.logo.getDrawable()));
        assertEquals(View.VISIBLE, launcher.ruSelector.getVisibility());
        assertEquals(View.INVISIBLE, launcher.enSelector.getVisibility());
    }

    @Test
    public void playOpensTheGameAndFinishes() {
        LauncherActivity launcher = launch();
        launcher.playButton.performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Play finishes the launcher, while Games below leaves it running.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void gamesOpensTheListAndStays() {
        LauncherActivity launcher = launch();
        launcher.gamesButton.performClick();
        assertEquals(GamesActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void restartResetsProgressAndRaisesCoins() {
        // Every stored field is seeded with non-default values so each reset can be seen.
        ConfigManager.level(app, 5);
        ConfigManager.coins(app, 50);
        ConfigManager.answer(app, "AB".toCharArray());
        ConfigManager.opened(app, "A".toCharArray());
        ConfigManager.letters(app, "XYZ".toCharArray());
        ConfigManager.levels(app, new int[]{5, 6});
        LauncherActivity launcher = launch();
        assertEquals("Level 5 of 200", launcher.levelCounter.getText().toString());

        launcher.restartButton.performClick();
        assertEquals(1, ConfigManager.level(app));
        // A balance of 50 is raised to 200 by restart.
        assertEquals(200, ConfigManager.coins(app));
        assertEquals(0, ConfigManager.answer(app).length);
        assertEquals(0, ConfigManager.opened(app).length);
        assertEquals(0, ConfigManager.letters(app).length);
        // The queue is refilled with all 200 levels.
        assertEquals(200, ConfigManager.levels(app).length);
        assertEquals("Level 1 of 200", launcher.levelCounter.getText().toString());

        ConfigManager.coins(app, 350);
        launcher.restartButton.performClick();
        // A balance above 200 is kept, so restart never lowers it.
        assertEquals(350, ConfigManager.coins(app));
    }

    @Test
    public void soundToggleFlipsTheFlagIconAndClicks() throws Exception {
        LauncherActivity launcher = launch();
        ShadowSoundPool pool = pool(launcher.soundManager);
        // With sound on by default, the icon shows volume-off.
        assertEquals(R.drawable.ic_volume_off, resource(launcher.sound.getBackground()));

        launcher.sound.performClick();
        assertFalse(ConfigManager.sound(app));
        assertEquals(R.drawable.ic_volume_up, resource(launcher.sound.getBackground()));
        // The click sound still plays on the tap that turns sound off.
        assertTrue(pool.wasResourcePlayed(R.raw.basic));

        pool.clearPlayed();
        launcher.sound.performClick();
        assertTrue(ConfigManager.sound(app));
        // Turning sound back on plays no click.
        assertFalse(pool.wasResourcePlayed(R.raw.basic));
    }

    @Test
    public void languageTapSwitchesTheScreenAndHolds() {
        LauncherActivity launcher = launch();
        // Tapping the German flag stores "de" and redraws the texts, the logo and the selectors of
        // the running screen.
        launcher.de.performClick();
        assertEquals("de", LocaleManager.getLanguage(app));
        assertEquals("Spielen", launcher.playButton.getText().toString());
        assertEquals("Level 1 von 200", launcher.levelCounter.getText().toString());
        assertEquals(R.drawable.gmlogo_de, resource(launcher.logo.getDrawable()));
        assertEquals(View.VISIBLE, launcher.deSelector.getVisibility());
        assertEquals(View.INVISIBLE, launcher.enSelector.getVisibility());

        // A tap on the active language does not lay the logo out again
        ViewGroup.LayoutParams params = launcher.logo.getLayoutParams();
        launcher.de.performClick();
        // The same params object means the logo was not given new layout params.
        assertSame(params, launcher.logo.getLayoutParams());

        // A new launch reads the stored "de", so the choice holds beyond the screen it was made
        // on.
        assertEquals("Spiele", launch().gamesButton.getText().toString());
    }
}
