// Stand-in for the Peergine P2P video SDK: the video views. Get gives a plain SurfaceView (nothing is
// ever drawn into it), in the context given to the last pgLibLiveMultiRender.Initialize.
package com.peergine.android.livemulti;

import android.content.Context;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

public class pgLibLiveMultiView {
    static WeakReference<Context> context = new WeakReference<>(null);

    public static SurfaceView Get(String name) {
        Context c = context.get();
        return c == null ? null : new SurfaceView(c);
    }

    public static void Release(SurfaceView view) {
    }
}
