package com.ixdavo.samkoonyun.utils;

import com.ixdavo.samkoonyun.info.AkSystemInfo;

import standin.tunnel.TunnelNode;

/**
 * Runs the TCP penetration (P2P tunnel) node that AkTunnel's tunnels go through.
 */
public final class AkTunnelServer {
  private static final String TAG = "AkTunnelServer";
  private static final AkTunnelServer INSTANCE = new AkTunnelServer();
  /**
   * True while a stop is in progress.
   */
  private volatile boolean stopState;

  private AkTunnelServer() {
  }

  public static AkTunnelServer getInstance() {
    return INSTANCE;
  }

  public boolean getStopState() {
    return stopState;
  }

  /**
   * Starts the node, if it isn't running, on a worker thread with the tunnel.cfg that
   * HttpTools.getConfigPath wrote, and then calls callback there. A node that can't start calls
   * nothing.
   */
  public void onStartTunnelServer(HttpTools.StartCallback callback) {
    Thread thread = new Thread(() -> {
      synchronized (INSTANCE) {
        if (!TunnelNode.isStarted()
            && !TunnelNode.start(AkSystemInfo.path + "tunnel.cfg", HttpTools.INSTANCE.getSysInfo())) {
          LogUtil.e(TAG, "tunnel server failed to start");
          return;
        }
      }
      if (callback != null) {
        callback.result();
      }
    }, "TunnelServer");
    thread.start();
  }

  /**
   * Stops the node and every tunnel on a worker thread; stopState is true until it has stopped.
   */
  public void onStopTunnelServer() {
    stopState = true;
    Thread thread = new Thread(() -> {
      synchronized (INSTANCE) {
        TunnelNode.stop();
      }
      stopState = false;
    }, "StopTunnelServer");
    thread.start();
  }
}
