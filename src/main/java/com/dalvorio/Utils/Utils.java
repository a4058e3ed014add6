/*
 * Static helpers shared across the SDK: resource ids looked up by name, package data such as
 * signatures, manifest meta-data, version and label, window and display settings, device metrics,
 * and network and clipboard checks. Two bridges queue work on the Cocos2d-x GL view, so the native
 * payBackAction and Lua globals run on the GL thread rather than the caller's. Most lookups catch
 * their exceptions and return an empty, zero or null fallback instead of throwing.
 */
package com.dalvorio.Utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalvorio.model.DeviceIds;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.lang.reflect.Method;

public class Utils {

	private static final String TAG = Utils.class.getName();
	/**
	 * Native entry point; queuePayBackAction reaches it through PayBackTask on the GL thread.
	 */
	public static native void payBackAction(String kind, String msg, int id);

	/**
	 * Finds a resource by name and type in this app's package; getIdentifier returns 0 when
	 * nothing matches, so getLayoutId(ctx, "missing") gives 0.
	 */
	public static int getResourceId(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {

		return getResourceId(context, "layout", name);
	}

	public static int getDrawableId(Context context, String name) {

		return getResourceId(context, "drawable", name);
	}

	public static int getViewId(Context context, String name) {

		return getResourceId(context, "id", name);
	}

	/**
	 * Joins the character form of every signing certificate, in array order, into one string; an
	 * unknown package yields "".
	 */
	public static String getSignature(Context context) {
		StringBuilder sb = new StringBuilder();
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);

			Signature[] signs = packageInfo.signatures;
			for (Signature sign : signs) {
				// toCharsString gives the hex form of the certificate bytes, so two certificates
				// become two hex strings joined with no separator.
				sb.append(sign.toCharsString());
			}
			return sb.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Sets the fullscreen window flag, then hides the navigation bar. A null activity does
	 * nothing, and a null window skips only the flag.
	 */
	public static void setFullscreen(final Activity activity) {
		if (activity != null) {
			final Window window = activity.getWindow();
			if (window != null) {
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			hideNavigationBar(activity);
		}
	}

	/**
	 * From KitKat on, sticky immersive mode hides the bar again after the user swipes it in. On
	 * earlier releases from Honeycomb, low-profile plus hide-navigation is used, which the system
	 * clears on the next touch. Below Honeycomb nothing changes.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void hideNavigationBar(Activity activity) {
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
			Window window = activity.getWindow();
			if (window != null) {
				View rootView = window.getDecorView();
				if (rootView != null) {
					if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
						rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
					} else {
						rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
					}
				}
			}
		}
	}

	/**
	 * Multiplies by density and adds 0.5 before truncating, which rounds to the nearest pixel: 10
	 * dp at density 2.75 gives 27.5 + 0.5 = 28 px.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) ((context.getResources().getDisplayMetrics().density) * dp + 0.5f);
	}

	/**
	 * Returns a Rect anchored at 0,0 with the real display width and height, including areas the
	 * system bars cover. It is null for a null activity, or when the reflective lookup or call
	 * throws, as on releases without getRealMetrics.
	 */
	public static Rect getScreenRect(Activity activity) {
		if (activity != null) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics displayMetricsObj = new DisplayMetrics();
			Rect rect = null;
			try {
				// getRealMetrics is looked up by reflection
				Class _class = Class.forName("android.view.Display");
				Method displayMethod = _class.getMethod("getRealMetrics", displayMetricsObj.getClass());

				displayMethod.invoke(display, displayMetricsObj);

				int height = displayMetricsObj.heightPixels;
				int width = displayMetricsObj.widthPixels;

				rect = new Rect(0, 0, width, height);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rect;
		}
		return null;
	}

	/**
	 * Returns the manifest's application meta-data bundle. It is null when the package is not
	 * found or the manifest declares no meta-data.
	 */
	public static Bundle getMetaData(Context context) {
		Bundle metaData = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			metaData = ai.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData;
	}

	/**
	 * Reads a meta-data value as text and falls back to the int form. android:value="123" is
	 * stored as an integer, so getString gives null and the result is "123".
	 */
	public static String getMetaDataString(Context context, String name) {
		String value = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			value = appInfo.metaData.getString(name);
			// A missing key also ends up here and yields "0", not "".
			if (value == null) {
				int intValue = appInfo.metaData.getInt(name, 0);
				value = String.valueOf(intValue);
			}

		} catch (Exception e) {
			// A manifest without meta-data leaves metaData null; the resulting exception is caught
			// and "" is returned.
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Bundle.getInt returns 0 for a missing key or a value of another type, and a manifest without
	 * meta-data also ends in 0 through the catch.
	 */
	public static int getMetaDataInt(Context context, String name) {
		int value = 0;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			value = appInfo.metaData.getInt(name);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Convenience method that returns the Android Application's versionCode, as reported by the
	 * Android OS.
	 *
	 * @param context The Android OS context
	 * @return A string with the Application's versionCode, as returned by the Android OS
	 */
	public static String getVersionCode(Context context) {
		// Stays null for a null context or an unknown package, so callers get null rather than
		// "0".
		String versionCode = null;
		if (context != null) {
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versionCode = String.valueOf(packageInfo.versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}

	/**
	 * Returns the manifest versionName, or null for a null context, an unknown package, or a
	 * manifest that sets none.
	 */
	public static String getVersionName(Context context) {
		String versionName = null;
		if (context != null) {
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionName;
	}

	/**
	 * Packs the resource display metrics as strings, and DeviceIds takes height first. For
	 * example, a 1080 by 1920 screen at density 3.0 gives ("1920", "1080", "3.0"). These metrics
	 * can leave out system bar areas that getScreenRect includes.
	 */
	public static DeviceIds getDeviceInfo(Context ctx) {

		if (ctx == null) {
			return null;
		}

		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
		String width = String.valueOf(displayMetrics.widthPixels);
		String height = String.valueOf(displayMetrics.heightPixels);
		String density = String.valueOf(displayMetrics.density);

		return new DeviceIds(height, width, density);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * Wraps the arguments in a PayBackTask and queues it on the Cocos2d-x GL view, so the native
	 * payBackAction runs on the GL thread and this call returns at once.
	 */
	public static void queuePayBackAction(final String kind, final String msg, final int id) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new PayBackTask(kind, msg, id));
	}

	/**
	 * Returns the application label the launcher shows, cast from CharSequence to String.
	 */
	public static String getAppName(Context context) {

		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	/**
	 * Returns true as soon as any active network info is present, whether or not it reports a
	 * connection; a null context gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {

			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conn.getActiveNetworkInfo();

			return info != null;

		}
		return false;


	}

	/**
	 * Puts the text on the clipboard as plain text labelled "Label". Null or empty text, or a
	 * release below Honeycomb, leaves the clipboard untouched, and any exception is printed and
	 * swallowed.
	 */
	public static void copyToClipboard(Context context, String text) {

		try {
			if (text != null && !TextUtils.isEmpty(text) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipData clip = ClipData.newPlainText("Label", text);
				ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setPrimaryClip(clip);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the current contents of the clipboard as a string, or an empty string if there's
	 * nothing in the clipboard.
	 */
	public static String getClipboardText(Context context) {
		String result = "";
		try {
			// android.content.ClipboardManager exists only from Honeycomb on, so older releases
			// get "" directly.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				return result;
			} else {
				ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				if (cm != null) {
					boolean hasClipboardContents = cm.hasPrimaryClip();
					if (!hasClipboardContents) {
						return result;
					}

					ClipData cd = cm.getPrimaryClip();
					if (cd != null) {
						// Only the first clip item is read, and an item whose text is null, such
						// as a URI or intent item, leaves the result "".
						ClipData.Item item = cd.getItemAt(0);
						if (item != null && item.getText() != null) {
							result = item.getText().toString();
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as an empty clip making getItemAt throw, resets the result to "".
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * Queues a LuaCallTask on the Cocos2d-x GL view, so the Lua global is called on the GL thread;
	 * this method returns before Lua runs.
	 */
	public static void callLuaGlobalFunction(final String func, final String data) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new LuaCallTask(func, data));
	}

}
