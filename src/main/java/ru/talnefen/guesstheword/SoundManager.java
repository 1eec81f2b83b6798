/*
 * Plays two sound effects from one SoundPool that loads both clips at construction. Each play call
 * rereads the sound flag from ConfigManager, so a toggle applies at once.
 */
package ru.talnefen.guesstheword;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
    private Context context;
    private SoundPool soundPool;
    private int basic;
    private int win;

    public SoundManager(Context context) {
        this.context = context;
        // Only one stream plays at a time, so a new effect replaces one still sounding.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        basic = soundPool.load(context, R.raw.basic, 1);
        win = soundPool.load(context, R.raw.win, 1);
    }

    public void basic() {
        if (ConfigManager.sound(context)) soundPool.play(basic, 1, 1, 1, 0, 1);
    }

    public void win() {
        if (ConfigManager.sound(context)) soundPool.play(win, 1, 1, 1, 0, 1);
    }
}
