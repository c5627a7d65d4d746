/*
 * Stand-in for the vendor's cloud service (not the real one). A small HTTP server on loopback that
 * answers every form POST the app sends to UserModel.hostAddress + "inter/<name>" and "info/...",
 * working on the in-memory CloudState loaded from cloud-seed.json. It also serves the project
 * package that configRequest points at (from a pluggable source) and the carrier's SIM status
 * service that the app's ChinaUnicomInfo asks (GET /rws/api/v1/devices/<iccid>).
 *
 * Replies: HTTP 200, {"code":0,"desc":"ok","data":{...}} on success and
 * {"code":<non-zero>,"desc":"<message>"} on failure. Billing (preparePay) answers unpaid.
 */
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import standin.cloud.CloudState.Account;
import standin.cloud.CloudState.Alarm;
import standin.cloud.CloudState.Binding;
import standin.cloud.CloudState.Commodity;
import standin.cloud.CloudState.Device;
import standin.cloud.CloudState.Group;
import standin.cloud.CloudState.Login;
import standin.cloud.CloudState.Sample;
import standin.cloud.CloudState.Transaction;

public final class CloudServer {
    public static final String BASE_PATH = "/cloud/";
    private static final String SIM_PATH = "/rws/api/v1/devices/";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    private final HttpServer http;
    private final CloudState state;
    private final SecureRandom random = new SecureRandom();
    private volatile Function<String, byte[]> projectSource;

    /** A failure reply: code and the message the app shows. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh copy of the bundled seed. */
    public static CloudServer start(int port) throws IOException {
        try (InputStream in = CloudServer.class.getResourceAsStream("cloud-seed.json")) {
            if (in == null) throw new IOException("cloud-seed.json not on the class path");
            return new CloudServer(port, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts a server with the seed read from a file. */
    public static CloudServer start(int port, Path seed) throws IOException {
        return new CloudServer(port, Files.readString(seed));
    }

    private CloudServer(int port, String seedJson) throws IOException {
        try {
            state = new CloudState(seedJson);
        } catch (JSONException e) {
            throw new IOException("bad seed: " + e.getMessage(), e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + baseUrl());
    }

    /** What the app gets through UserModel.setHostAddress, e.g. "http://127.0.0.1:41234/cloud/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    public CloudState state() {
        return state;
    }

    /** The last verification code "sent" to an account (phone or e-mail), or null. */
    public String lastCode(String account) {
        synchronized (state) {
            String[] c = state.codes.get(account.toLowerCase());
            return c == null ? null : c[1];
        }
    }

    /** Where GET <base>project/<sn>.zip gets the project package from; null or a null result gives 404. */
    public void setProjectSource(Function<String, byte[]> source) {
        projectSource = source;
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private static void log(String line) {
        System.out.println("[cloud stand-in] " + line);
    }

    // ---------------------------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(SIM_PATH)) {
                String iccid = path.substring(SIM_PATH.length());
                String status;
                synchronized (state) {
                    status = state.simCards.get(iccid);
                }
                if (status == null) send(ex, 404, "application/json", "{\"errorMessage\":\"unknown ICCID\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json", json().put("iccid", iccid).put("status", status).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(BASE_PATH + "project/") && path.endsWith(".zip")) {
                String sn = path.substring((BASE_PATH + "project/").length(), path.length() - 4);
                Function<String, byte[]> source = projectSource;
                byte[] zip = source == null ? null : source.apply(sn);
                if (zip == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/zip", zip);
            } else if (path.startsWith(BASE_PATH)) {
                Map<String, String> p = form(ex);
                JSONObject reply;
                try {
                    synchronized (state) {
                        reply = call(path.substring(BASE_PATH.length()), p, ex);
                    }
                } catch (Fail f) {
                    reply = json().put("code", f.code).put("desc", f.getMessage());
                } catch (RuntimeException e) {
                    reply = json().put("code", 1).put("desc", "bad request: " + e.getMessage());
                }
                send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static JSONObject json() {
        return new JSONObject();
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return json().put("code", 0).put("desc", "ok").put("data", data);
    }

    private static JSONObject ok() throws JSONException {
        return ok(json());
    }

    private static JSONObject list(List<JSONObject> items) throws JSONException {
        return ok(json().put("list", new JSONArray(items)));
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new Fail(1, "missing parameter " + key);
        return v;
    }

    private static String nonEmpty(Map<String, String> p, String key) {
        String v = req(p, key).trim();
        if (v.isEmpty()) throw new Fail(1, key + " must not be empty");
        return v;
    }

    private static int number(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(req(p, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, key + " must be a number");
        }
    }

    /** The page of a list: page counts from base (1 for most lists, 0 for listVarValue); empty past the end. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, int base) {
        int page = number(p, "page") - base, size = number(p, "pageSize");
        if (page < 0 || size <= 0) throw new Fail(1, "bad page or pageSize");
        int from = (int) Math.min((long) page * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static String[] commaList(String text) {
        String[] sns = text.split(",");
        for (int i = 0; i < sns.length; i++) sns[i] = sns[i].trim();
        return sns;
    }

    // ----------------------------------------------------------------------------------- services

    private JSONObject call(String name, Map<String, String> p, HttpExchange ex) throws JSONException {
        switch (name) {
            case "info/complaint":
                return info(state.complaint, p);
            case "info/protocol":
                return info(state.protocol, p);
            case "inter/userLogin":
                return login(p, ex);
            case "inter/userCode":
                return sendCode(p);
            case "inter/userRegist":
                return register(p);
            case "inter/userSetpwd":
                return setPassword(p);
            default:
        }
        if (!name.startsWith("inter/")) throw new Fail(404, "unknown service " + name);
        Integer uid = state.tokens.get(p.getOrDefault("token", ""));
        Account me = uid == null ? null : state.accounts.get(uid);
        if (me == null) throw new Fail(2, "login expired, please log in again");
        switch (name.substring("inter/".length())) {
            case "updateUserNickname": {
                String nickname = req(p, "nickname").trim();
                if (nickname.length() > 20) throw new Fail(1, "nickname too long");
                me.nickname = nickname;
                return ok();
            }
            case "logout":
                return cancelAccount(me);
            case "userHistory": {
                List<JSONObject> items = new ArrayList<>();
                for (Login l : page(me.logins, p, 1)) {
                    items.add(json().put("createTime", String.valueOf(l.time)).put("ip", l.ip).put("type", l.type).put("deviceName", l.deviceName));
                }
                return list(items);
            }
            case "alarmSummary": {
                JSONObject counts = json();
                for (Device d : devicesOf(me)) counts.put(d.sn, d.alarms.size());
                return ok(counts);
            }
            case "listDevice": {
                List<JSONObject> items = new ArrayList<>();
                for (Device d : page(devicesOf(me), p, 1)) {
                    Binding b = d.users.get(me.id);
                    items.add(item(d).put("bindStatus", b.status).put("groupId", b.group).put("sort", b.sort)
                            .put("activeTime", d.activeTime).put("netStatus", d.online ? d.netStatus : 0)
                            .put("firmwareVersion", d.firmwareVersion));
                }
                return list(items);
            }
            case "listGroup": {
                List<JSONObject> items = new ArrayList<>();
                for (Group g : me.groups.values()) items.add(json().put("id", g.id).put("isTop", g.top).put("name", g.name));
                return list(items);
            }
            case "listGroupDevice": {
                int gid = groupOf(me, number(p, "groupId"));
                List<JSONObject> items = new ArrayList<>();
                for (Device d : devicesOf(me)) if (d.users.get(me.id).group == gid) items.add(item(d));
                return list(items);
            }
            case "addGroup": {
                String gname = nonEmpty(p, "name");
                for (Group g : me.groups.values()) if (g.name.equals(gname)) throw new Fail(6, "a group with this name exists");
                Group g = new Group();
                g.id = state.newId();
                g.name = gname;
                me.groups.put(g.id, g);
                return ok(json().put("id", g.id));
            }
            case "updateGroup": {
                Group g = me.groups.get(groupOf(me, number(p, "groupId")));
                if (g == null) throw new Fail(3, "no such group");
                String gname = p.getOrDefault("name", "").trim(), top = p.getOrDefault("isTop", "");
                if (!gname.isEmpty()) g.name = gname;
                if (!top.isEmpty()) g.top = Boolean.parseBoolean(top);
                return ok();
            }
            case "deleteGroup": {
                int gid = groupOf(me, number(p, "groupId"));
                if (me.groups.remove(gid) == null) throw new Fail(3, "no such group");
                for (Device d : devicesOf(me)) if (d.users.get(me.id).group == gid) d.users.get(me.id).group = 0;
                return ok();
            }
            case "groupDevice": {
                int gid = groupOf(me, number(p, "groupId"));
                List<Binding> bs = new ArrayList<>();
                for (String sn : commaList(req(p, "snList"))) bs.add(bound(me, sn));
                for (Binding b : bs) b.group = gid;
                return ok();
            }
            case "updateDevice":
                return updateDevice(me, p);
            case "getDeviceSetting": {
                Device d = device(p.get("sn"));
                return ok(json().put("info", json().put("name", d.name).put("sort", bound(me, d.sn).sort)));
            }
            case "getDeviceInfo":
                return deviceInfo(me, p);
            case "deviceBind": {
                Device d = device(p.get("sn"));
                checkFree(me, d, req(p, "key"));
                d.users.put(me.id, new Binding(1, 0, 0));
                return ok();
            }
            case "deviceReplace": {
                Device old = owned(me, req(p, "oldSn")), nu = device(p.get("newSn"));
                checkFree(me, nu, req(p, "key"));
                nu.users.putAll(old.users);
                old.users.clear();
                nu.name = old.name;
                nu.cameras = old.cameras;
                old.cameras = new JSONArray();
                return ok();
            }
            case "scanQr":
                return scanQr(me, req(p, "qr").trim());
            case "deviceUnbind":
                return unbind(me, p);
            case "getLocation": {
                Device d = device(p.get("sn"));
                bound(me, d.sn);
                return ok(json().put("info", json().put("latitude", d.latitude).put("longitude", d.longitude)));
            }
            case "listLocation": {
                List<JSONObject> items = new ArrayList<>();
                for (Device d : devicesOf(me)) {
                    items.add(item(d).put("latitude", d.latitude).put("longitude", d.longitude)
                            .put("bindStatus", d.users.get(me.id).status).put("firmwareVersion", d.firmwareVersion));
                }
                return list(items);
            }
            case "getQr":
                return makeQr(me, p);
            case "shareList": {
                Device d = device(p.get("sn"));
                bound(me, d.sn);
                List<JSONObject> items = new ArrayList<>();
                for (Map.Entry<Integer, Binding> e : d.users.entrySet()) {
                    Account a = state.accounts.get(e.getKey());
                    if (e.getValue().status != 1 && a != null && a.id != me.id) {
                        items.add(json().put("id", a.id).put("nickname", a.nickname));
                    }
                }
                return list(items);
            }
            case "listAlarm": {
                Device d = device(p.get("sn"));
                bound(me, d.sn);
                List<JSONObject> items = new ArrayList<>();
                for (Alarm a : d.alarms) items.add(json().put("id", a.id).put("msg", a.msg).put("alarmTime", a.time));
                return list(items);
            }
            case "alarmHandle": {
                Device d = device(p.get("sn"));
                bound(me, d.sn);
                String id = req(p, "id");
                if (id.equals("-1")) d.alarms.clear();
                else if (!d.alarms.removeIf(a -> a.id.equals(id))) throw new Fail(3, "no such alarm");
                return ok();
            }
            case "configRequest": {
                Device d = device(p.get("sn"));
                bound(me, d.sn);
                return ok(json().put("version", d.projectVersion).put("url", baseUrl() + "project/" + d.sn + ".zip"));
            }
            case "varValue": {
                Device d = online(me, p.get("sn"));
                List<JSONObject> items = new ArrayList<>();
                for (String id : commaList(req(p, "varIdList"))) {
                    if (!id.isEmpty()) items.add(json().put("varId", id).put("value", d.vars.get(Integer.parseInt(id))));
                }
                return list(items);
            }
            case "varSet":
                return varSet(me, p);
            case "listVarValue": {
                Device d = device(p.get("sn"));
                bound(me, d.sn);
                List<Integer> ids = new ArrayList<>();
                for (String id : commaList(req(p, "varIdList"))) if (!id.isEmpty()) ids.add(Integer.parseInt(id));
                List<JSONObject> items = new ArrayList<>();
                for (Sample s : page(d.vars.history(ids, Long.parseLong(req(p, "beginTime").trim()), Long.parseLong(req(p, "endTime").trim())), p, 0)) {
                    items.add(json().put("sampleTime", s.time).put("varId", s.varId).put("value", s.value));
                }
                return list(items);
            }
            case "getCamera": {
                Device d = device(p.get("sn"));
                bound(me, d.sn);
                return ok(json().put("camera", d.cameras));
            }
            case "listCommodity": {
                String sns = p.getOrDefault("snList", "");
                if (!sns.isEmpty()) for (String sn : commaList(sns)) bound(me, sn);
                JSONArray items = new JSONArray();
                for (Commodity c : state.commodities) {
                    items.put(json().put("id", c.id).put("name", c.name).put("detail", c.detail).put("price", c.price).put("type", c.type));
                }
                return ok(json().put("Commodity", items));
            }
            case "preparePay":
                return preparePay(me, p);
            case "listTransaction": {
                List<JSONObject> items = new ArrayList<>();
                for (Transaction t : page(me.transactions, p, 1)) {
                    items.add(json().put("id", t.id).put("time", t.time).put("type", t.type).put("status", t.status).put("price", t.price));
                }
                return list(items);
            }
            default:
                throw new Fail(404, "unknown service " + name);
        }
    }

    private JSONObject info(JSONObject texts, Map<String, String> p) throws JSONException {
        String lang = p.getOrDefault("lang", "").startsWith("zh") ? "zh" : "en";
        return json().put("code", 0).put("desc", texts.getString(lang));
    }

    // ------------------------------------------------------------------------------------ account

    private static boolean isPhone(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    private static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private JSONObject login(Map<String, String> p, HttpExchange ex) throws JSONException {
        Account a = state.account(req(p, "username").trim());
        if (a == null || !a.password.equals(req(p, "password"))) throw new Fail(5, "wrong account or password");
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        state.tokens.put(token, a.id);
        Login l = new Login();
        l.time = CloudState.now();
        l.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        l.type = "web".equals(p.get("from")) ? "3" : "app".equals(p.get("from")) ? "1" : "2";
        l.deviceName = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent"));
        a.logins.add(0, l);
        return ok(json().put("token", token).put("id", a.id).put("nickname", a.nickname));
    }

    /** Makes a 6-digit code and "sends" it through the log, as the SMS/mail gateway would. */
    private JSONObject sendCode(Map<String, String> p) throws JSONException {
        String account = nonEmpty(p, "username"), type = req(p, "type");
        if (!isPhone(account) && !isEmail(account)) throw new Fail(1, "enter a mobile number or an e-mail address");
        boolean exists = state.account(account) != null;
        if (type.equals("regist") && exists) throw new Fail(6, "this account is already registered");
        if (type.equals("setpwd") && !exists) throw new Fail(3, "this account is not registered");
        if (!type.equals("regist") && !type.equals("setpwd")) throw new Fail(1, "bad type");
        String code = String.format("%06d", random.nextInt(1_000_000));
        state.codes.put(account.toLowerCase(), new String[]{type, code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        log("code for " + account + ": " + code);
        return ok();
    }

    private void useCode(String account, String type, String code) {
        String[] c = state.codes.get(account.toLowerCase());
        if (c == null || !c[0].equals(type) || !c[1].equals(code.trim()) || Long.parseLong(c[2]) < System.currentTimeMillis()) {
            throw new Fail(5, "wrong or expired verification code");
        }
        state.codes.remove(account.toLowerCase());
    }

    private static String password(Map<String, String> p) {
        String pwd = req(p, "password");
        if (!pwd.matches("[0-9A-Za-z_!@#$&]{6,20}")) throw new Fail(1, "the password must be 6-20 letters, digits or _!@#$&");
        return pwd;
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String nickname = nonEmpty(p, "nickname"), account = nonEmpty(p, "username"), pwd = password(p);
        if (nickname.length() > 20) throw new Fail(1, "nickname too long");
        if (state.account(account) != null) throw new Fail(6, "this account is already registered");
        useCode(account, "regist", req(p, "code"));
        Account a = new Account();
        a.id = state.newId();
        a.nickname = nickname;
        a.account = account;
        a.password = pwd;
        state.accounts.put(a.id, a);
        return ok();
    }

    private JSONObject setPassword(Map<String, String> p) throws JSONException {
        Account a = state.account(nonEmpty(p, "username"));
        if (a == null) throw new Fail(3, "this account is not registered");
        String pwd = password(p);
        useCode(a.account, "setpwd", req(p, "code"));
        a.password = pwd;
        return ok();
    }

    /** inter/logout cancels the account: its devices are released, its shares and sessions end. */
    private JSONObject cancelAccount(Account me) throws JSONException {
        for (Device d : devicesOf(me)) {
            if (d.users.get(me.id).status == 1) d.users.clear();
            else d.users.remove(me.id);
        }
        state.tokens.values().removeIf(id -> id == me.id);
        state.qrCodes.values().removeIf(q -> q[1].equals(String.valueOf(me.id)));
        state.accounts.remove(me.id);
        return ok();
    }

    // ------------------------------------------------------------------------------------ devices

    private List<Device> devicesOf(Account me) {
        List<Device> out = new ArrayList<>();
        for (Device d : state.devices.values()) if (d.users.containsKey(me.id)) out.add(d);
        return out;
    }

    private static JSONObject item(Device d) throws JSONException {
        return json().put("sn", d.sn).put("name", d.name).put("status", d.status());
    }

    private Device device(String sn) {
        Device d = state.devices.get(sn == null ? "" : sn.trim());
        if (d == null) throw new Fail(3, "unknown device " + sn);
        return d;
    }

    private Binding bound(Account me, String sn) {
        Binding b = device(sn).users.get(me.id);
        if (b == null) throw new Fail(3, "device " + sn + " is not bound to this account");
        return b;
    }

    private Device owned(Account me, String sn) {
        if (bound(me, sn).status != 1) throw new Fail(4, "only the owner may do this");
        return device(sn);
    }

    private Device online(Account me, String sn) {
        Device d = device(sn);
        bound(me, d.sn);
        if (!d.online) throw new Fail(7, "the device is offline");
        return d;
    }

    /** 0 (the default group) or one of the user's groups. */
    private static int groupOf(Account me, int gid) {
        if (gid < 0 || gid > 0 && !me.groups.containsKey(gid)) throw new Fail(3, "no such group");
        return gid;
    }

    private static void checkFree(Account me, Device d, String key) {
        if (!d.key.equals(key.trim())) throw new Fail(5, "wrong device key");
        Integer owner = d.owner();
        if (owner != null) throw new Fail(6, owner == me.id ? "the device is already bound to your account" : "the device is bound to another account");
    }

    private JSONObject updateDevice(Account me, Map<String, String> p) throws JSONException {
        Device d = device(p.get("sn"));
        Binding b = bound(me, d.sn);
        if (p.containsKey("camera")) {
            if (b.status != 1) throw new Fail(4, "only the owner may change the cameras");
            d.cameras = new JSONArray(p.get("camera"));
            return ok();
        }
        String name = p.getOrDefault("name", "").trim(), gid = p.getOrDefault("groupId", "").trim(), top = p.getOrDefault("isTop", "");
        if (!name.isEmpty() && b.status != 1 && b.status != 5) throw new Fail(4, "no permission to rename");
        int group = gid.isEmpty() ? b.group : groupOf(me, number(p, "groupId"));
        if (!name.isEmpty()) d.name = name;
        b.group = group;
        if (!top.isEmpty()) {
            int sort = 0;
            if (Boolean.parseBoolean(top)) for (Device o : devicesOf(me)) sort = Math.max(sort, o.users.get(me.id).sort);
            b.sort = Boolean.parseBoolean(top) ? sort + 1 : 0;
        }
        return ok();
    }

    private JSONObject deviceInfo(Account me, Map<String, String> p) throws JSONException {
        Device d = device(p.get("sn"));
        Binding b = bound(me, d.sn);
        Group g = me.groups.get(b.group);
        return ok(json().put("info", json().put("netStatus", d.online ? d.netStatus : 0)
                .put("alarmCount", String.valueOf(d.alarms.size())).put("address", d.address).put("endTime", d.endTime)
                .put("activeTime", d.activeTime).put("onlineTime", d.onlineTime).put("offlineTime", d.offlineTime)
                .put("foreverUse", d.foreverUse ? 1 : 0).put("shareCount", d.users.size() - (d.owner() == null ? 0 : 1))
                .put("groupName", g == null ? "默认分组" : g.name).put("iccid", d.iccid)));
    }

    private JSONObject unbind(Account me, Map<String, String> p) throws JSONException {
        List<Device> ds = new ArrayList<>();
        for (String sn : commaList(req(p, "sn"))) {
            bound(me, sn);
            ds.add(device(sn));
        }
        if (p.containsKey("user")) {
            int uid = number(p, "user");
            Device d = ds.get(0);
            Binding mine = d.users.get(me.id), other = d.users.get(uid);
            if (other == null) throw new Fail(3, "the device is not shared with this user");
            if (uid == me.id || other.status == 1 || mine.status != 1 && !(mine.status == 5 && other.status != 5)) {
                throw new Fail(4, "no permission to remove this user");
            }
            d.users.remove(uid);
            return ok();
        }
        for (Device d : ds) {
            if (d.users.get(me.id).status == 1) d.users.clear();
            else d.users.remove(me.id);
        }
        return ok();
    }

    // ------------------------------------------------------------------------------------ sharing

    private JSONObject makeQr(Account me, Map<String, String> p) throws JSONException {
        String action = req(p, "action"), sns = req(p, "snList");
        boolean ownerOnly = action.equals("admin") || action.equals("transfer");
        if (!ownerOnly && !action.equals("share") && !action.equals("observer")) throw new Fail(1, "bad action");
        for (String sn : commaList(sns)) {
            int status = bound(me, sn).status;
            if (status != 1 && (ownerOnly || status != 5)) throw new Fail(4, "no permission to share " + sn);
        }
        String qr = "YUN-" + action.toUpperCase() + "-" + new java.math.BigInteger(64, random).toString(36);
        state.qrCodes.put(qr, new String[]{action, String.valueOf(me.id), sns});
        return ok(json().put("qr", qr));
    }

    /** A code made by getQr grants its rights; a device label "<sn>,<key>" binds the device. */
    private JSONObject scanQr(Account me, String qr) throws JSONException {
        String[] q = state.qrCodes.get(qr);
        if (q == null) {
            String[] label = qr.split(",");
            if (label.length != 2 || !state.devices.containsKey(label[0].trim())) throw new Fail(3, "unknown QR code");
            Device d = device(label[0]);
            checkFree(me, d, label[1]);
            d.users.put(me.id, new Binding(1, 0, 0));
            return ok();
        }
        int from = Integer.parseInt(q[1]);
        if (from == me.id) throw new Fail(1, "this is your own code");
        List<Device> ds = new ArrayList<>();
        for (String sn : commaList(q[2])) {
            Device d = device(sn);
            Binding giver = d.users.get(from);
            if (giver == null || q[0].equals("transfer") && giver.status != 1) throw new Fail(6, "the code is no longer valid");
            ds.add(d);
        }
        int grant = q[0].equals("admin") ? 5 : q[0].equals("share") ? 2 : q[0].equals("observer") ? 4 : 1;
        for (Device d : ds) {
            Binding mine = d.users.get(me.id);
            if (grant == 1) d.users.remove(from);
            if (mine == null) d.users.put(me.id, new Binding(grant, 0, 0));
            else if (mine.status != 1) mine.status = grant;
        }
        if (grant == 1) state.qrCodes.remove(qr);
        return ok();
    }

    // ---------------------------------------------------------------------------------- variables

    private JSONObject varSet(Account me, Map<String, String> p) throws JSONException {
        Device d = online(me, p.get("sn"));
        int varId = number(p, "varId");
        String value = req(p, "value");
        if (varId == 65535) {
            // control frame: dataType is the command (0 prepare, scene id, -200 stop), value the token prefix
            d.vars.control(number(p, "dataType"), value);
            return ok();
        }
        if (d.users.get(me.id).status == 4) throw new Fail(4, "visitors may not write");
        d.vars.set(varId, value);
        return ok();
    }

    // ------------------------------------------------------------------------------------ billing

    /** Billing stand-in: records an unpaid order and answers without a payment signature. */
    private JSONObject preparePay(Account me, Map<String, String> p) throws JSONException {
        int id = number(p, "type"), count = number(p, "count");
        Commodity c = null;
        for (Commodity m : state.commodities) if (m.id == id) c = m;
        if (c == null) throw new Fail(3, "unknown fee plan");
        String sns = nonEmpty(p, "snList");
        String[] list = commaList(sns);
        for (String sn : list) bound(me, sn);
        if (c.type == 1 && (count < 1 || count > 5)) throw new Fail(1, "choose 1 to 5 years");
        int price = c.price * (c.type == 1 ? count : 1) * list.length;
        Transaction t = new Transaction();
        t.id = state.newId();
        t.time = CloudState.transactionTime(CloudState.now());
        t.type = c.name;
        t.status = 0;
        t.price = price;
        me.transactions.add(0, t);
        return json().put("code", 0).put("desc", price + "@" + sns)
                .put("data", json().put("orderId", String.valueOf(t.id)).put("tradeState", "NOTPAY").put("sign", ""));
    }
}
