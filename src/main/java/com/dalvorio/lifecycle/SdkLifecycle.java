/*
 * Contract for an adapter that receives the host's Activity lifecycle callbacks plus three
 * SDK-level events: initialisation with the Application, login, and submission of the player's
 * role and server details.
 */
package com.dalvorio.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public interface SdkLifecycle {
    public void onCreate(Activity act);
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);
    public void onNewIntent(Activity act, Intent intent);
    public void onSaveInstanceState(Activity activity, Bundle outState);
    /**
     * All role fields, including level and balance, arrive as strings, so any numeric formatting
     * is up to the caller.
     */
    public void submitRoleInfo(Activity act, String serverId, String serverName, String roleId, String roleName, String roleLevel, String balance);
    public void initSdk(Application app);
    public void onStart(Activity act);
    public void onRestoreInstanceState(Activity act, Bundle savedInstanceState);
    public void onResume(Activity act);
    public void onPause(Activity act);
    public void onStop(Activity act);
    public void onDestroy(Activity act);
    public void onLogin(Activity act);
}
