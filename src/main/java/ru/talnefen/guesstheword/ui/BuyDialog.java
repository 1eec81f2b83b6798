/*
 * Shows a borderless purchase dialog with a close button and five coin packs. Each tap dismisses
 * the dialog and then reports one integer command to an optional BuyListener, leaving any purchase
 * handling to the caller. Views and handlers are wired in onCreate, which runs when the dialog is
 * first shown, and the listener is read at tap time, so it can be set before or after showing.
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
import android.widget.ImageView;

import ru.talnefen.guesstheword.R;

public class BuyDialog extends Dialog {

    /**
     * Command codes passed to BuyListener.onClick: CLOSE for the close button, the others for the
     * pack named by the constant; they must stay distinct for a caller to tell taps apart.
     */
    public static final int CLOSE = 0;
    public static final int BUY_600_COINS = 1;
    public static final int BUY_1300_COINS = 2;
    public static final int BUY_3500_COINS = 3;
    public static final int BUY_8000_COINS = 4;
    public static final int BUY_20000_COINS = 5;

    ImageView close;
    ConstraintLayout coins600;
    ConstraintLayout coins1300;
    ConstraintLayout coins3500;
    ConstraintLayout coins8000;
    ConstraintLayout coins20000;

    /**
     * May be null; every handler checks it, so without a listener a tap only dismisses the dialog.
     */
    BuyListener listener;

    public BuyDialog(@NonNull Context context) {
        super(context);
    }

    public BuyListener getListener() {
        return listener;
    }

    public void setListener(BuyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, otherwise the window throws; together
        // with the transparent background this leaves only the layout's own drawing visible.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_buy);

        close = findViewById(R.id.close);
        coins600 = findViewById(R.id.coins_600);
        coins1300 = findViewById(R.id.coins_1300);
        coins3500 = findViewById(R.id.coins_3500);
        coins8000 = findViewById(R.id.coins_8000);
        coins20000 = findViewById(R.id.coins_20000);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses before notifying, so the dialog closes even when no
                // listener is set.
                BuyDialog.this.dismiss();
                if (listener != null) listener.onClick(CLOSE);
            }
        });

        coins600.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyDialog.this.dismiss();
                if (listener != null) listener.onClick(BUY_600_COINS);
            }
        });

        coins1300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyDialog.this.dismiss();
                if (listener != null) listener.onClick(BUY_1300_COINS);
            }
        });

        coins3500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyDialog.this.dismiss();
                if (listener != null) listener.onClick(BUY_3500_COINS);
            }
        });

        coins8000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyDialog.this.dismiss();
                if (listener != null) listener.onClick(BUY_8000_COINS);
            }
        });

        coins20000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyDialog.this.dismiss();
                if (listener != null) listener.onClick(BUY_20000_COINS);
            }
        });
    }

    /**
     * Callback receiving one of the command constants above.
     */
    public interface BuyListener {
        void onClick(int command);
    }
}
