/*
 * Stand-in for the vendor's cloud service (not the real one): the in-memory state behind
 * CloudServer, loaded from a seed file (cloud-seed.json). Accounts, devices with their per-user
 * bindings, groups, alarms, variables and their sampled history, cameras, fee plans,
 * transactions, login history and SIM card states. Times in the seed are seconds before load.
 */
package standin.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudState {
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** ICCID → "ACTIVATED" or "DEACTIVATED", as the carrier's SIM service reports it. */
    public final Map<String, String> simCards = new HashMap<>();
    public final List<Commodity> commodities = new ArrayList<>();
    /** Text of info/complaint and info/protocol by language ("zh", "en"). */
    final JSONObject complaint, protocol;
    final Map<String, Integer> tokens = new HashMap<>();
    /** Codes made by getQr: qr text → {action, creator id, sn list}. */
    final Map<String, String[]> qrCodes = new HashMap<>();
    /** Verification codes by account: {type, code, expiry millis}. */
    final Map<String, String[]> codes = new HashMap<>();
    private int nextId = 5000;

    public static final class Account {
        public int id;
        public String nickname, account, password;
        public final Map<Integer, Group> groups = new LinkedHashMap<>();
        public final List<Login> logins = new ArrayList<>();
        public final List<Transaction> transactions = new ArrayList<>();
    }

    public static final class Group {
        public int id;
        public String name;
        public boolean top;
    }

    /** One user's relation to a device: bindStatus (1 owner, 2 user, 4 visitor, 5 admin), group and pin. */
    public static final class Binding {
        public int status, group, sort;

        public Binding(int status, int group, int sort) {
            this.status = status;
            this.group = group;
            this.sort = sort;
        }
    }

    public static final class Alarm {
        public String id, msg;
        public long time;
    }

    public static final class Login {
        public long time;
        public String ip, type, deviceName;
    }

    public static final class Transaction {
        public long id;
        public String time, type;
        public int status, price;
    }

    public static final class Commodity {
        public int id, price, type;
        public String name, detail;
    }

    public static final class Device {
        public String sn, key, name, firmwareVersion, address, iccid, endTime, projectVersion;
        public boolean online, foreverUse;
        public int netStatus;
        public double latitude, longitude;
        public long activeTime, onlineTime, offlineTime;
        /** user id → binding, in the order the users were bound. */
        public final Map<Integer, Binding> users = new LinkedHashMap<>();
        public final List<Alarm> alarms = new ArrayList<>();
        public JSONArray cameras = new JSONArray();
        public final Vars vars = new Vars();

        /** CONTRACT with the app's device list adapter: "SK" = HMI panel, "RG" = gateway, other = cloud-only box. */
        public int type() {
            return sn.startsWith("SK") ? 2 : sn.startsWith("RG") ? 3 : 1;
        }

        public Integer owner() {
            for (Map.Entry<Integer, Binding> e : users.entrySet()) if (e.getValue().status == 1) return e.getKey();
            return null;
        }

        /** A device past its service end date (and not permanent) counts as unpaid. */
        public boolean paid() {
            return foreverUse || endTime.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) >= 0;
        }

        /** listDevice status: 0 offline, 1 online (paid); 2 offline, 3 online (unpaid). */
        public int status() {
            return (online ? 1 : 0) + (paid() ? 0 : 2);
        }

        public synchronized void setOnline(boolean on) {
            if (on != online) {
                online = on;
                if (on) onlineTime = now(); else offlineTime = now();
            }
        }
    }

    /** A sample of a variable's history: epoch seconds, variable id, value. */
    public static final class Sample {
        public final long time;
        public final int varId;
        public final String value;

        Sample(long time, int varId, String value) {
            this.time = time;
            this.varId = varId;
            this.value = value;
        }
    }

    /**
     * A device's variables (id → raw value text), shared by varValue/varSet and a device stand-in.
     * Each write is sampled into the history and reported to the listeners.
     */
    public static final class Vars {
        public interface Listener {
            void changed(int varId, String value);

            /** A varSet control frame (varId 65535): the command in dataType and the token prefix. */
            default void control(int command, String key) {
            }
        }

        private final Map<Integer, String> values = new TreeMap<>();
        private final List<Sample> history = new ArrayList<>();
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        /** An unwritten variable reads as "0", like cleared device memory. */
        public synchronized String get(int varId) {
            String v = values.get(varId);
            return v == null ? "0" : v;
        }

        public void set(int varId, String value) {
            synchronized (this) {
                values.put(varId, value);
                history.add(new Sample(now(), varId, value));
            }
            for (Listener l : listeners) l.changed(varId, value);
        }

        public void control(int command, String key) {
            for (Listener l : listeners) l.control(command, key);
        }

        public void addListener(Listener l) {
            listeners.add(l);
        }

        public void removeListener(Listener l) {
            listeners.remove(l);
        }

        /** Samples of the given variables within [begin, end], by time then variable id. */
        public synchronized List<Sample> history(List<Integer> ids, long begin, long end) {
            List<Sample> out = new ArrayList<>();
            for (Sample s : history) if (ids.contains(s.varId) && s.time >= begin && s.time <= end) out.add(s);
            out.sort((a, b) -> a.time != b.time ? Long.compare(a.time, b.time) : Integer.compare(a.varId, b.varId));
            return out;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized int newId() {
        return ++nextId;
    }

    public synchronized Device device(String sn) {
        return devices.get(sn);
    }

    public synchronized Account account(String name) {
        for (Account a : accounts.values()) if (a.account.equalsIgnoreCase(name)) return a;
        return null;
    }

    /** Pushes a new alarm on a device, as the device would report it; returns its id. */
    public synchronized String raiseAlarm(String sn, String msg) {
        Alarm a = new Alarm();
        a.id = String.valueOf(newId());
        a.msg = msg;
        a.time = now();
        devices.get(sn).alarms.add(0, a);
        return a.id;
    }

    CloudState(String seedJson) throws JSONException {
        JSONObject seed = new JSONObject(seedJson);
        long now = now();
        complaint = seed.getJSONObject("complaint");
        protocol = seed.getJSONObject("protocol");
        JSONObject sims = seed.getJSONObject("simCards");
        for (Iterator<String> it = sims.keys(); it.hasNext(); ) {
            String iccid = it.next();
            simCards.put(iccid, sims.getString(iccid));
        }
        JSONArray arr = seed.getJSONArray("commodities");
        for (int i = 0; i < arr.length(); i++) {
            JSONArray c = arr.getJSONArray(i);
            Commodity m = new Commodity();
            m.id = c.getInt(0);
            m.name = c.getString(1);
            m.detail = c.getString(2);
            m.price = c.getInt(3);
            m.type = c.getInt(4);
            commodities.add(m);
        }
        arr = seed.getJSONArray("accounts");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Account a = new Account();
            a.id = o.getInt("id");
            a.nickname = o.getString("nickname");
            a.account = o.getString("account");
            a.password = o.getString("password");
            JSONArray rows = o.getJSONArray("groups");
            for (int j = 0; j < rows.length(); j++) {
                JSONArray r = rows.getJSONArray(j);
                Group g = new Group();
                g.id = r.getInt(0);
                g.name = r.getString(1);
                g.top = r.getBoolean(2);
                a.groups.put(g.id, g);
            }
            rows = o.getJSONArray("logins");
            for (int j = 0; j < rows.length(); j++) {
                JSONArray r = rows.getJSONArray(j);
                Login l = new Login();
                l.time = now - r.getLong(0);
                l.ip = r.getString(1);
                l.type = r.getString(2);
                l.deviceName = r.getString(3);
                a.logins.add(l);
            }
            rows = o.getJSONArray("transactions");
            for (int j = 0; j < rows.length(); j++) {
                JSONArray r = rows.getJSONArray(j);
                Transaction t = new Transaction();
                t.id = newId();
                t.time = transactionTime(now - r.getLong(0));
                t.type = r.getString(1);
                t.status = r.getInt(2);
                t.price = r.getInt(3);
                a.transactions.add(t);
            }
            accounts.put(a.id, a);
        }
        arr = seed.getJSONArray("devices");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Device d = new Device();
            d.sn = o.getString("sn");
            d.key = o.getString("key");
            d.name = o.getString("name");
            d.firmwareVersion = o.getString("firmware");
            d.projectVersion = o.getString("project");
            d.online = o.getBoolean("online");
            d.netStatus = o.getInt("net");
            d.latitude = o.getDouble("lat");
            d.longitude = o.getDouble("lng");
            d.address = o.getString("address");
            d.iccid = o.optString("iccid");
            d.foreverUse = o.optBoolean("forever");
            d.endTime = new SimpleDateFormat("yyyyMMdd").format(new Date((now + o.getLong("expiresInDays") * 86400) * 1000));
            d.activeTime = now - o.getLong("activeAgo");
            d.onlineTime = now - o.getLong("onlineAgo");
            d.offlineTime = now - o.getLong("offlineAgo");
            JSONArray rows = o.getJSONArray("users");
            for (int j = 0; j < rows.length(); j++) {
                JSONArray r = rows.getJSONArray(j);
                d.users.put(r.getInt(0), new Binding(r.getInt(1), r.getInt(2), r.getInt(3)));
            }
            rows = o.getJSONArray("alarms");
            for (int j = 0; j < rows.length(); j++) {
                JSONArray r = rows.getJSONArray(j);
                Alarm a = new Alarm();
                a.id = String.valueOf(newId());
                a.time = now - r.getLong(0);
                a.msg = r.getString(1);
                d.alarms.add(a);
            }
            d.cameras = o.getJSONArray("cameras");
            // history: {"step": seconds between samples, "<varId>": [oldest .. newest value]}
            JSONObject h = o.getJSONObject("history");
            long step = h.optLong("step");
            for (Iterator<String> it = h.keys(); it.hasNext(); ) {
                String id = it.next();
                if (id.equals("step")) continue;
                JSONArray vals = h.getJSONArray(id);
                for (int j = 0; j < vals.length(); j++) {
                    d.vars.history.add(new Sample(now - (vals.length() - j) * step, Integer.parseInt(id), vals.getString(j)));
                }
            }
            JSONObject v = o.getJSONObject("vars");
            for (Iterator<String> it = v.keys(); it.hasNext(); ) {
                String id = it.next();
                d.vars.values.put(Integer.parseInt(id), v.getString(id));
            }
            devices.put(d.sn, d);
        }
    }

    static String transactionTime(long epochSeconds) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(epochSeconds * 1000));
    }
}
