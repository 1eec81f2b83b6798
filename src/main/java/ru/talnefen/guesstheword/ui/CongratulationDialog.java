/*
 * Shows the solved word in a borderless dialog. onCreate fills the first word.length children of
 * the word row with one letter each, makes them visible, and queues a full-turn rotation for each.
 * The next-level button only dismisses the dialog, so callers react through its dismiss events.
 */
package ru.talnefen.guesstheword.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.talnefen.guesstheword.R;

/*
* Класс для отображения поздравления и правильного ответа
* */

public class CongratulationDialog extends Dialog {
    char[] word;
    TextView[] textViews;

    LinearLayout wordLayout;
    Button nextLevel;
    TextView congratulationCoins;

    public CongratulationDialog(@NonNull Context context, char[] word) {
        super(context);
        this.word = word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_congratulation);

        wordLayout = findViewById(R.id.word);
        nextLevel = findViewById(R.id.next_level);
        congratulationCoins = findViewById(R.id.congratulation_coins);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) getContext().getResources().getDimension(R.dimen.answer_letter_width),
                (int) getContext().getResources().getDimension(R.dimen.answer_letter_height)
        );
        layoutParams.setMargins(
                (int) getContext().getResources().getDimension(R.dimen.answer_letter_margin),
                (int) getContext().getResources().getDimension(R.dimen.answer_letter_margin),
                (int) getContext().getResources().getDimension(R.dimen.answer_letter_margin),
                (int) getContext().getResources().getDimension(R.dimen.answer_letter_margin));

        nextLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        textViews = new TextView[word.length];

        for (int i = 0; i < word.length; i++) {
            // Needs the layout to already hold at least word.length TextView children; for a
            // longer word getChildAt returns null and the next line throws, while children past
            // the word keep their layout state.
            textViews[i] = (TextView) wordLayout.getChildAt(i);
            textViews[i].setVisibility(View.VISIBLE);
            textViews[i].setText(String.valueOf(word[i]));
        }

        for (final TextView v : textViews) {
            // post defers the animation until the view is attached and laid out, so the rotation
            // plays on the shown dialog instead of before it is drawn.
            v.post(new Runnable() {
                @Override
                public void run() {
                    // rotation(360) targets an absolute angle, so a view already at 360 would not
                    // turn again; the animator starts by itself without start().
                    v.animate().rotation(360).setDuration(500);
                }
            });
        }
    }
}
