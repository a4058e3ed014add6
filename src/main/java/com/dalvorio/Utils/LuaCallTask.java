/*
 * Runnable that calls a global Lua function by name with one string argument.
 * Utils.callLuaGlobalFunction queues it on the Cocos2d-x GL view, so the call runs on that thread.
 */
package com.dalvorio.Utils;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

final class LuaCallTask implements Runnable {
    final String functionName;
    final String argument;

    LuaCallTask(String func, String data) {
        this.functionName = func;
        this.argument = data;
    }

    @Override
    public void run() {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(functionName, argument);
    }
}
