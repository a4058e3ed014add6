/*
 * Stand-in for the cocos2d-x engine's Lua bridge: it records each call, "function(argument)".
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = new ArrayList<String>();

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        synchronized (calls) {
            calls.add(luaFunctionName + "(" + value + ")");
        }
        // Always 0; the engine's version returns the Lua function's result.
        return 0;
    }
}
