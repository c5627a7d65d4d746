package standin.tunnel;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the native P2P tunnel library that the app's AkTunnel and AkTunnelServer drive; the
 * library is not part of the project. Instead of reaching a device through a P2P server, this
 * node forwards each local address given to {@link #add} to the device stand-in on loopback. The
 * device stand-in tells it where it listens with {@link #register}. Without a registered device
 * for the serial number and port, or while the node is not started, {@link #add} fails as a
 * tunnel to an unreachable device does.
 */
public final class TunnelNode {
    private TunnelNode() {
    }

    /** "sn:remotePort" → the address where the device stand-in serves that port. */
    private static final Map<String, InetSocketAddress> DEVICES = new ConcurrentHashMap<>();
    /** Local address as given to add → its forwarder. */
    private static final Map<String, Forward> FORWARDS = new ConcurrentHashMap<>();
    private static volatile boolean started;

    /**
     * Called by the device stand-in: the port remotePort of device sn is served at host:port.
     */
    public static void register(String sn, int remotePort, String host, int port) {
        DEVICES.put(sn + ":" + remotePort, new InetSocketAddress(host, port));
    }

    /**
     * The device sn goes offline: new tunnels to it fail, open ones stay until deleted.
     */
    public static void unregister(String sn) {
        DEVICES.keySet().removeIf(key -> key.startsWith(sn + ":"));
    }

    /**
     * Starts the node with its configuration file and the system information that identifies it
     * to the P2P server (which the stand-in has no use for). It fails when the configuration file
     * is missing.
     */
    public static synchronized boolean start(String cfgPath, String sysInfo) {
        if (!new File(cfgPath).isFile()) {
            return false;
        }
        started = true;
        return true;
    }

    /**
     * Stops the node and closes every tunnel.
     */
    public static synchronized void stop() {
        started = false;
        for (String localAddr : FORWARDS.keySet()) {
            delete(localAddr);
        }
    }

    public static boolean isStarted() {
        return started;
    }

    /**
     * Listens on localAddr ("host:port") and forwards each connection to the port of remoteAddr on
     * device sn.
     */
    public static synchronized boolean add(String sn, String localAddr, String remoteAddr) {
        if (!started || FORWARDS.containsKey(localAddr)) {
            return false;
        }
        InetSocketAddress target = DEVICES.get(sn + ":" + port(remoteAddr));
        if (target == null) {
            return false;
        }
        try {
            int colon = localAddr.lastIndexOf(':');
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName(localAddr.substring(0, colon)), port(localAddr)));
            Forward forward = new Forward(server, target);
            FORWARDS.put(localAddr, forward);
            daemon(forward::acceptLoop, "tunnel " + localAddr).start();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Closes the tunnel on localAddr and its connections; nothing happens if there is none.
     */
    public static void delete(String localAddr) {
        Forward forward = FORWARDS.remove(localAddr);
        if (forward != null) {
            forward.close();
        }
    }

    private static int port(String addr) {
        return Integer.parseInt(addr.substring(addr.lastIndexOf(':') + 1));
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private static final class Forward {
        private final ServerSocket server;
        private final InetSocketAddress target;
        private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

        Forward(ServerSocket server, InetSocketAddress target) {
            this.server = server;
            this.target = target;
        }

        void acceptLoop() {
            while (!server.isClosed()) {
                try {
                    Socket local = server.accept();
                    Socket remote = new Socket();
                    try {
                        remote.connect(target, 5000);
                    } catch (IOException e) {
                        closeQuietly(local);
                        closeQuietly(remote);
                        continue;
                    }
                    sockets.add(local);
                    sockets.add(remote);
                    daemon(() -> pipe(local, remote), "tunnel up").start();
                    daemon(() -> pipe(remote, local), "tunnel down").start();
                } catch (IOException e) {
                    // the server socket was closed by delete
                }
            }
        }

        private void pipe(Socket from, Socket to) {
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    out.flush();
                }
            } catch (IOException ignored) {
            } finally {
                sockets.remove(from);
                sockets.remove(to);
                closeQuietly(from);
                closeQuietly(to);
            }
        }

        void close() {
            closeQuietly(server);
            for (Socket socket : sockets) {
                closeQuietly(socket);
            }
            sockets.clear();
        }
    }
}
