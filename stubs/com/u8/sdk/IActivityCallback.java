/*
 * Stand-in for the U8 SDK's activity callback, which a channel plugin hands to U8SDK.
 */
package com.u8.sdk;

import android.content.Intent;

public interface IActivityCallback {
	void onCreate();

	void onStart();

	void onPause();

	void onResume();

	void onNewIntent(Intent intent);

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();

	void onRestart();
}
