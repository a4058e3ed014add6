/*
 * Stand-in for the cocos2d-x engine's GL view. queueEvent keeps each event, in order, for the GL
 * thread, where a test or the launcher reads it; it does not run them, since the native side that
 * they call lives in the engine's library, which is not here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;
    private final List<Runnable> events = new ArrayList<Runnable>();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void queueEvent(Runnable r) {
        synchronized (events) {
            events.add(r);
        }
    }

    /** The events queued so far, in order. */
    public List<Runnable> getEvents() {
        synchronized (events) {
            return new ArrayList<Runnable>(events);
        }
    }
}
