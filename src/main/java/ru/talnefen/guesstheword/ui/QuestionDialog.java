/*
 * Shows a hint menu dialog with a transparent frame and reports the user's choice to an optional
 * QuestionListener as one of five int codes. Each of the five views dismisses the dialog and
 * notifies the listener. Show letter, remove letters and skip level notify before dismissing,
 * while buy coins and close dismiss first. The listener is read at click time, so it can be set
 * before or after the dialog is shown, and with no listener a click only closes the dialog.
 */
package ru.talnefen.guesstheword.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import ru.talnefen.guesstheword.R;

public class QuestionDialog extends Dialog {
    /**
     * Event codes passed to QuestionListener.onClick, one for each view in the dialog.
     */
    public static final int CLOSE = 0;

    public static final int SHOW_LETTER = 1;

    public static final int REMOVE_LETTERS = 2;

    public static final int SKIP_LEVEL = 3;

    public static final int BUY_COINS = 4;

    ImageView close;
    /**
     * Layouts used as clickable options rather than buttons.
     */
    ConstraintLayout showLetter, deleteLetters;
    Button skipLevel, buyCoins;

    public QuestionListener getListener() {
        return listener;
    }

    public void setListener(QuestionListener listener) {
        this.listener = listener;
    }

    private QuestionListener listener;

    /**
     * Receives exactly one event code per click, taken from the constants above.
     */
    public interface QuestionListener {
        void onClick(int event);
    }


    public QuestionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content, and the
        // transparent background lets the rounded or shaped layout show without the default dialog
        // frame.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_question);

        close = findViewById(R.id.close);
        showLetter = findViewById(R.id.show_letter);
        deleteLetters = findViewById(R.id.delete_letters);
        skipLevel = findViewById(R.id.skip_level);
        buyCoins = findViewById(R.id.buy_coins);

        showLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onClick(SHOW_LETTER);
                }
                QuestionDialog.this.dismiss();
            }
        });

        deleteLetters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onClick(REMOVE_LETTERS);
                }
                QuestionDialog.this.dismiss();
            }
        });

        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onClick(SKIP_LEVEL);
                }
                QuestionDialog.this.dismiss();
            }
        });

        buyCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and close dismiss before notifying, so the listener runs with the
                // dialog already dismissed, for example while it opens another screen.
                QuestionDialog.this.dismiss();
                if (getListener() != null) {
                    getListener().onClick(BUY_COINS);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionDialog.this.dismiss();
                if (getListener() != null) {
                    getListener().onClick(CLOSE);
                }
            }
        });
    }
}
