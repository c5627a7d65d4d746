/*
 * Stand-in for the HMI panels and gateways behind the cloud and the P2P tunnel (not a real device;
 * a panel is not rebuilt). It serves the sample project zip through the cloud stand-in, and for
 * each device that the app reaches by P2P it listens on loopback for the tunnel's data channel
 * (the device's port 7600, a JSON line protocol) and, for HMI panels, for the VNC port 7530 (the
 * RFB greeting only; the panel's remote desktop is not rebuilt). The device's variables are the
 * cloud state's Device.vars: a write from either side is seen by both.
 */
package standin.device;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.CloudState.Device;

public final class DeviceStandIn {
    /** The device-side ports that the app's tunnel asks for (AkTunnel.add remote address). */
    public static final int DATA_PORT = 7600, VNC_PORT = 7530;
    /**
     * The app reads its socket every 100 ms and loses an object that one read splits, so objects
     * are written whole and apart.
     */
    private static final long WRITE_GAP_MS = 150;
    /** The shown page's values are sent again this often: the app rebuilds the tunnel after 120 s of silence. */
    private static final long REFRESH_SECONDS = 60;
    private static final String P2P_FIRMWARE = "7.0.3.58";

    /** Where a device's port is served: the shape of the tunnel stand-in's register call. */
    public interface Registrar {
        void register(String sn, int remotePort, String host, int port);
    }

    private final CloudServer cloud;
    private final SampleProject project;
    /** "sn:remotePort" → the loopback address serving it. */
    private final Map<String, InetSocketAddress> registrations = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> passwords = new ConcurrentHashMap<>();
    private final List<Closeable> open = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "device refresh"));

    /**
     * Builds the sample project (needs android.database.sqlite, so run under Robolectric), serves
     * it as every known device's project, and opens the devices' listeners.
     */
    public static DeviceStandIn start(CloudServer cloud) throws IOException {
        return new DeviceStandIn(cloud);
    }

    private DeviceStandIn(CloudServer cloud) throws IOException {
        this.cloud = cloud;
        project = SampleProject.build();
        CloudState state = cloud.state();
        cloud.setProjectSource(sn -> state.device(sn) == null ? null : project.zip);
        List<Device> devices;
        synchronized (state) {
            devices = new ArrayList<>(state.devices.values());
        }
        for (Device d : devices) {
            if (d.projectVersion == null || d.projectVersion.isEmpty()) d.projectVersion = "1";
            if (usesP2P(d)) listen(d, DATA_PORT, socket -> new Session(d, socket).start());
            if (d.type() == 2) listen(d, VNC_PORT, this::vnc);
        }
        System.out.println("[device stand-in] listening: " + registrations);
    }

    /** The app's rule: a panel (2) or gateway (3) whose firmware is newer than 7.0.3.58. */
    static boolean usesP2P(Device d) {
        String fw = d.firmwareVersion;
        return (d.type() == 2 || d.type() == 3) && fw != null && fw.length() > 10
                && fw.substring(2, 10).compareTo(P2P_FIRMWARE) > 0;
    }

    public SampleProject project() {
        return project;
    }

    /** The loopback port serving the device's data channel, or -1. */
    public int dataPort(String sn) {
        InetSocketAddress a = registrations.get(sn + ":" + DATA_PORT);
        return a == null ? -1 : a.getPort();
    }

    /** The loopback port serving the device's VNC port, or -1. */
    public int vncPort(String sn) {
        InetSocketAddress a = registrations.get(sn + ":" + VNC_PORT);
        return a == null ? -1 : a.getPort();
    }

    /** "sn:remotePort" → loopback address, for the tunnel stand-in. */
    public Map<String, InetSocketAddress> registrations() {
        return Collections.unmodifiableMap(registrations);
    }

    /** Hands every served port to the tunnel, e.g. registerWith(TunnelNode::register). */
    public void registerWith(Registrar registrar) {
        registrations.forEach((key, a) -> {
            int colon = key.lastIndexOf(':');
            registrar.register(key.substring(0, colon), Integer.parseInt(key.substring(colon + 1)), a.getHostString(), a.getPort());
        });
    }

    /** The HMI user passwords the device keeps (HmiUserPasswordSetting Id → password); changeable. */
    public Map<String, String> hmiPasswords(String sn) {
        return passwords.computeIfAbsent(sn, k -> new ConcurrentHashMap<>(project.userPasswords));
    }

    public void stop() {
        timer.shutdownNow();
        for (Closeable c : open) closeQuietly(c);
        open.clear();
        cloud.setProjectSource(null);
    }

    private void listen(Device d, int remotePort, Consumer<Socket> handler) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        open.add(server);
        registrations.put(d.sn + ":" + remotePort, new InetSocketAddress("127.0.0.1", server.getLocalPort()));
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    boolean online;
                    synchronized (d) {
                        online = d.online;
                    }
                    if (!online) {
                        socket.close();
                        continue;
                    }
                    open.add(socket);
                    handler.accept(socket);
                } catch (IOException e) {
                    // closed by stop
                }
            }
        }, "device " + d.sn + ":" + remotePort).start();
    }

    /** Greets with the RFB protocol version and waits until the client goes. */
    private void vnc(Socket socket) {
        daemon(() -> {
            try (InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
                out.write("RFB 003.008\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                byte[] buf = new byte[1024];
                while (in.read(buf) != -1) {
                    // the RFB session is not served
                }
            } catch (IOException ignored) {
            } finally {
                closeQuietly(socket);
                open.remove(socket);
            }
        }, "device vnc").start();
    }

    /**
     * One connection of the data channel. App → device: JSON lines with "action" SetPage (page =
     * Scene.Id - 1), setvalue (id, value) or getupwd. Device → app: objects written as the app's
     * reader splits them (on '" : "', string values), one per write: the status line, then the
     * values of the shown page's variables on each SetPage, every REFRESH_SECONDS and whenever one
     * of them changes (the status line instead while no page is known).
     */
    private final class Session implements CloudState.Vars.Listener {
        private final Device device;
        private final Socket socket;
        private final BlockingQueue<String> out = new LinkedBlockingQueue<>();
        private volatile Set<Integer> page = Collections.emptySet();
        private ScheduledFuture<?> refresh;
        private Thread writer;

        Session(Device device, Socket socket) {
            this.device = device;
            this.socket = socket;
        }

        void start() {
            out.add(status());
            device.vars.addListener(this);
            refresh = timer.scheduleAtFixedRate(this::pushPage, REFRESH_SECONDS, REFRESH_SECONDS, TimeUnit.SECONDS);
            writer = daemon(this::write, "device " + device.sn + " out");
            writer.start();
            daemon(this::read, "device " + device.sn + " in").start();
        }

        private String status() {
            return "{ \"sn\" : \"" + device.sn + "\", \"status\" : \"2\" }";
        }

        private String value(int varId, String value) {
            StringBuilder sb = new StringBuilder("{ \"value\" : \"");
            for (char c : value.toCharArray()) {
                if (c == '"' || c == '\\' || c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            return sb.append("\", \"varId\" : \"").append(varId).append("\" }").toString();
        }

        private void read() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    try {
                        if (!line.trim().isEmpty()) handle(new JSONObject(line));
                    } catch (JSONException | NumberFormatException e) {
                        System.out.println("[device stand-in] " + device.sn + " ignores " + line);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        private void handle(JSONObject msg) throws JSONException {
            switch (msg.optString("action")) {
                case "SetPage":
                    page = project.pageVariables(msg.getInt("page"));
                    pushPage();
                    break;
                case "setvalue":
                    device.vars.set(msg.getInt("id"), msg.getString("value"));
                    break;
                case "getupwd":
                    out.add("{ \"sn\" : \"" + device.sn + "\", \"userpwd\" : "
                            + JSONObject.quote(new JSONObject(hmiPasswords(device.sn)).toString()) + " }");
                    break;
                default:
                    System.out.println("[device stand-in] " + device.sn + " ignores " + msg);
            }
        }

        private void write() {
            try {
                OutputStream os = socket.getOutputStream();
                while (true) {
                    os.write(out.take().getBytes(StandardCharsets.UTF_8));
                    os.flush();
                    Thread.sleep(WRITE_GAP_MS);
                }
            } catch (IOException | InterruptedException ignored) {
            } finally {
                close();
            }
        }

        private void pushPage() {
            Set<Integer> vars = page;
            if (vars.isEmpty()) out.add(status());
            for (int id : vars) out.add(value(id, device.vars.get(id)));
        }

        @Override
        public void changed(int varId, String value) {
            if (page.contains(varId)) out.add(value(varId, value));
        }

        private void close() {
            device.vars.removeListener(this);
            refresh.cancel(false);
            writer.interrupt();
            closeQuietly(socket);
            open.remove(socket);
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
