/*
 * Sets up the app-wide object. The base context is swapped for a locale-adjusted one before any
 * component is created. onCreate then starts the card and AppStat SDKs and begins loading one
 * interstitial ad, whose listener callbacks are all empty.
 */
package ru.talnefen.guesstheword;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.sdk.adcardsdk.CardSDK;

import io.appstat.sdk.AppStatIO;
import io.appstat.sdk.InterstitialAd;
import io.appstat.sdk.listener.InterstitialAdListener;

public class App extends Application {
    // Идентификатор приложения в AppStat
    private static final int APP_STAT_APP_ID = 0; // placeholder

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so every context later obtained from this application carries the
        // language that LocaleManager reads from the original base context.
        super.attachBaseContext(LocaleManager.setLocale(base, LocaleManager.getLanguage(base)));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("LOG", "Application Started.");


        CardSDK cardSDK = new CardSDK(getApplicationContext());
        cardSDK.initialize();

        // The created AppStatIO object is not stored; only its construction with this application
        // and the id has an effect here.
        new AppStatIO(this, APP_STAT_APP_ID);

        // Создание объекта рекламы
        final InterstitialAd ad = new InterstitialAd(getApplicationContext());
        // Установка типа рекламы
        ad.setAdvertisingType(1);

        // Добавление слушателя
        ad.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
            }

            @Override
            public void onInterstitialError(io.appstat.sdk.model.Error error) {

            }

            @Override
            public void onInterstitialLoading() {

            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {

            }

            @Override
            public void onInterstitialShowed() {

            }
        });
        // Загрузка рекламы
        ad.load();
    }
}
