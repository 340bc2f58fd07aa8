package com.telvivan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the bass boost on/off flag and strength, kept in the "BBSettings" shared preferences file.
 */
public class BBSettings {
	
	public Boolean bbEnabled = false;
	public int bbLevel = 0;
	
	private SharedPreferences bbSettings;
	private SharedPreferences.Editor editor;
	
	public BBSettings(Context ctx) {
		bbSettings = ctx.getSharedPreferences("BBSettings", Context.MODE_PRIVATE);
		editor = bbSettings.edit();
		checkBbSettings();
	}
	
	/**
	 * check the here defined preferences if they may have been saved before. 
	 */
	public void checkBbSettings() {
		// With nothing saved yet, boosting defaults to enabled at strength 1000.
		bbEnabled = bbSettings.getBoolean("bbEnabled", true);
		bbLevel = bbSettings.getInt("bbLevel", 1000);
	}

	/**
	 * saves the bassboost parameters as SharedPreference Settings
	 */
	public void saveBbSettings() {
		editor.putBoolean("bbEnabled", this.bbEnabled);
		editor.putInt("bbLevel", this.bbLevel);
		// commit writes synchronously, so a later read sees these values.
		editor.commit();
	}
}
