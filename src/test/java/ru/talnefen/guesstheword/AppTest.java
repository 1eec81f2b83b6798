/*
 * Checks that App applies the stored language in attachBaseContext. With "it" saved under the key
 * LocaleManager reads, a fresh App resolves the play string in Italian.
 */
package ru.talnefen.guesstheword;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appliesStoredLanguageBeforeResourceLookups() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);

        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("language", "it").commit();
        App app = new App();
        // Called on a new instance because the running application is already attached.
        app.attachBaseContext(application.getBaseContext());
        assertEquals("Gioca", app.getString(R.string.play));
    }
}
