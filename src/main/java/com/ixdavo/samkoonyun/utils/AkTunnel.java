package com.ixdavo.samkoonyun.utils;

import standin.tunnel.TunnelNode;

/**
 * P2P port forwarding to a device through the tunnel node that AkTunnelServer runs. Addresses are
 * "host:port" strings.
 */
public final class AkTunnel {
  private AkTunnel() {
  }

  /**
   * Opens a tunnel that listens on localAddr and reaches remoteAddr on the device peerSn.
   *
   * @return false if the tunnel could not be opened, e.g. the device is unreachable or the node
   * is not running
   */
  public static boolean add(String peerSn, String localAddr, String remoteAddr) {
    return TunnelNode.add(peerSn, localAddr, remoteAddr);
  }

  /**
   * Closes the tunnel listening on localAddr, if there is one.
   */
  public static void delete(String localAddr) {
    TunnelNode.delete(localAddr);
  }
}
