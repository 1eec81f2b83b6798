/*
 * Finds the launcher activity the way the package manager does and builds it through its full
 * lifecycle. It then draws the whole window into a PNG and prints the level counter and the three
 * button labels.
 */
package ru.talnefen.guesstheword;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ru.talnefen.guesstheword.ui.LauncherActivity;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does, from the manifest's launcher intent, renders the launcher to
 * target/screen.png and prints the texts it shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Fails unless the manifest's launch intent names LauncherActivity.
        assertTrue(intent.getComponent().getClassName().equals(LauncherActivity.class.getName()));

        View screen = launcher.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view. NATIVE graphics mode is needed for the
        // canvas to produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int id : new int[]{R.id.level_counter, R.id.play, R.id.games, R.id.restart})
            System.out.println(((TextView) launcher.findViewById(id)).getText());
        System.out.println("Screen: target/screen.png");
    }
}
