/*
 * Drives a single-screen bass booster that maps a seek bar percentage onto the strength of a
 * BassBoost effect on the global output mix and stores that level through BBSettings. On start,
 * checkForBoost loads the saved level, applies it and moves the bar. Dragging only records the
 * percentage. Releasing the bar calls setBoost, which saves the level and rebuilds the effect. The
 * activity also loads banner and interstitial ads, and the back key opens an exit dialog.
 */
package com.telvivan;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.BassBoost;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainActivity extends AppCompatActivity {

	SeekBar sk_booster;
	int nBassPercent = 0;
	TextView tx_low, tx_percent, tx_title, tx_max;
	Typeface custom_font;
	boolean boostEnabled = false;
	BassBoost bBooster;
	BBSettings bbSettings;

	// ADMOB STUFF
	AdView adView;
	NativeExpressAdView adView_middle;
	InterstitialAd mInterstitialAd;
	Handler admobhandler = new Handler();
	/**
	 * Posted from onAdClosed, so the next interstitial is requested only after the previous one
	 * has been closed.
	 */
	Runnable serviceRunnableAdmob = new Runnable() {
		@Override
		public void run() {

			requestNewInterstitial();
		}
	};

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mInterstitialAd.loadAd(adRequest);
	} // END OF ADMOB CODE

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		custom_font = Typeface.createFromAsset(getAssets(), "app-font/Lato.ttf");
		tx_low = findViewById(R.id.tx_low);
		tx_percent = findViewById(R.id.tx_percent);
		tx_title = findViewById(R.id.tx_title);
		tx_max = findViewById(R.id.tx_max);

		tx_low.setTypeface(custom_font);
		tx_percent.setTypeface(custom_font);
		tx_title.setTypeface(custom_font);
		tx_max.setTypeface(custom_font);

		sk_booster = findViewById(R.id.sb_seekbar);

		sk_booster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				sk_booster.setProgress(nBassPercent);
				tx_percent.setText(nBassPercent + "%");
				if (nBassPercent == 100) {
					tx_percent.setText("MAX");
				}

				setBoost();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only records the value; the effect changes when the finger is lifted, so
				// intermediate drag positions do not rebuild the BassBoost.
				nBassPercent = progress;
			}
		});

		// Init Ad

		  mInterstitialAd = new InterstitialAd (this);
		  mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		  // Set an AdListener for the InterstitialAd.
		  mInterstitialAd.setAdListener( new AdListener() {
		  
		  @Override public void onAdClosed() {
		 // Load the next interstitial after a minute.
		  
		  admobhandler.postDelayed(serviceRunnableAdmob , 60 * 1000); } 
		  
		  @Override public void onAdLoaded() {
	      mInterstitialAd.show();
		  } });
		  
		  requestNewInterstitial();

		adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.setRequestAgent("android_studio:ad_template").build();

		adView.loadAd(adRequest);
		
		// Ad Mid Banner
		
				adView_middle = findViewById(R.id.adView_middle);
				// Registers this device as a test device by its ANDROID_ID, so ads in the middle
				// banner are served as test ads on it.
				String android_id = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);

				AdRequest request = new AdRequest.Builder().addTestDevice(android_id).build();

				adView_middle.loadAd(request);

		// Any exception from reading the settings or creating the effect is swallowed, so the
		// screen still opens without a working boost.
		try {
			checkForBoost();
		} catch (Exception e) {

		}
	}

	public void setBoost() {

		bbSettings.bbEnabled = true; // should always be enabled
		// Percent 0–100 times 10 gives 0–1000, the BassBoost strength range; for example, 75% is
		// stored as 750.
		bbSettings.bbLevel = nBassPercent * 10;
		bbSettings.saveBbSettings();

		if (bBooster != null) {
			// Frees the previous effect before a new one is created for the same output.
			bBooster.release();
		}

		try {
			// Audio session 0 attaches the effect to the global output mix, and the maximum
			// priority requests control of it over other apps' effects.
			this.bBooster = new BassBoost(Integer.MAX_VALUE, 0);
			if (this.bBooster == null)
				return;
		} catch (Exception e) {
			return;
		}
		try {
			// Reads back the values just committed, so the strength applied is the level saved
			// above.
			bbSettings.checkBbSettings();
			bBooster.setStrength((short) bbSettings.bbLevel);
			bBooster.setEnabled(true);
			if (bbSettings.bbEnabled == false) {
				bBooster.release();
				this.bBooster = null;
			}
		} catch (Exception e) {

		}

	}
	
	
	private void checkForBoost() {

		bbSettings = new BBSettings(this);
		bbSettings.checkBbSettings();

		// The first run has no stored level, so the default of 1000 gives 100 and the label shows
		// M A X.
		nBassPercent = bbSettings.bbLevel / 10;
		setBoost();
		boostEnabled = true;

		sk_booster.setProgress(nBassPercent);

		if (nBassPercent == 100) {
			tx_percent.setText("M A X");
		} else {
			tx_percent.setText(nBassPercent + "%");
		}
	}

    @Override
    public void onBackPressed() {
        exit_dlg();
    }

    public void exit_dlg() {
        final Dialog dlg_exit = new Dialog(this);
        dlg_exit.setContentView(R.layout.dlg_exit);

        dlg_exit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tx_title = dlg_exit.findViewById(R.id.tx_exit_title);
        Button btn_no = dlg_exit.findViewById(R.id.btn_no);
        Button btn_yes = dlg_exit.findViewById(R.id.btn_yes);

        tx_title.setTypeface(custom_font);
        btn_no.setTypeface(custom_font);
        btn_yes.setTypeface(custom_font);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The No button ends the whole process instead of just finishing the activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                dlg_exit.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens this package's page in an installed store app; if none
                // can handle it, the catch retries with the web store address.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                dlg_exit.dismiss();
            }
        });

        dlg_exit.show();
    }
}
