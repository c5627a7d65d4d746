/*
 * Stand-in for the Peergine P2P video SDK: the render side of a live video session. There is no P2P
 * server or camera to reach here, so the session runs this fixed sequence; events are posted to the main
 * thread in call order, as event(act, data, peer):
 *   Initialize(...)   returns 0, then posts ("Login", "0", "")       - logged in to the (absent) server
 *   Connect(peer)     posts ("Offline", "", peer)                     - no camera with that id is reachable
 * VideoStart, AudioStart, AudioSyncDelay, AudioStop, VideoStop and Disconnect do nothing; Clean drops
 * events not yet delivered and the listener.
 */
package com.peergine.android.livemulti;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

public class pgLibLiveMultiRender {
    public interface OnEventListener {
        void event(String act, String data, String peer);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnEventListener listener;

    public void SetEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public int Initialize(String user, String pass, String svrAddr, String relayAddr, int p2pTryTime,
            String initParam, Context context) {
        pgLibLiveMultiView.context = new WeakReference<>(context);
        post("Login", "0", "");
        return 0;
    }

    public void Connect(String peer) {
        post("Offline", "", peer);
    }

    public void VideoStart(String peer, int videoId, String param, SurfaceView view) {
    }

    public void AudioStart(String peer, int audioId, String param) {
    }

    public void AudioSyncDelay(String peer, int audioId, int videoId) {
    }

    public void AudioStop(String peer, int audioId) {
    }

    public void VideoStop(String peer, int videoId) {
    }

    public void Disconnect(String peer) {
    }

    public void Clean() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void post(String act, String data, String peer) {
        main.post(() -> {
            if (listener != null) {
                listener.event(act, data, peer);
            }
        });
    }
}
