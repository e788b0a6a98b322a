/*
 * Android entry activity that starts the libGDX game. onCreate turns off the accelerometer,
 * compass and gyroscope, and creates the ad service and the Google billing purchase manager. It
 * hands both to Main.getInstance before initialize, so the game has them from its first frame.
 */
package com.lorvelin.helirunner2;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

public class AndroidLauncher extends AndroidApplication {

	private AdMob adMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useGyroscope = false;

		adMob = new AdMob(this);
		PurchaseManagerGoogleBilling purchaseManagerGoogleBilling = new PurchaseManagerGoogleBilling(this);
		initialize(Main.getInstance(adMob, purchaseManagerGoogleBilling), config);
	}
    @Override
    public void onBackPressed() {
        this.moveTaskToBack(true);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key moves the whole task to the background instead of finishing the activity;
        // returning true consumes the event so the default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
