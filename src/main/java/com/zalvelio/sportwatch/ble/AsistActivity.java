package com.zalvelio.sportwatch.ble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalvelio.sportwatch.ble.activity.ActivityResultListener;

/**
 * A helper without a view that lets the library, which has only the Application, ask the user to
 * switch Bluetooth on, and hands the result to its listener.
 */
public class AsistActivity extends Activity {
	private static ActivityResultListener resultListener;

	static void setResultListener(ActivityResultListener listener) {
		resultListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			resultListener.startEnableRequest(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		resultListener.onActivityResult(requestCode);
		finish();
	}
}
