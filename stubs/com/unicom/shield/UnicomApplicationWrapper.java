/*
 * Stand-in for the Unicom shield's Application wrapper.
 */
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
