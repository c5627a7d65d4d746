/*
 * Stand-in for an HMI panel's project download (not a real panel project): builds remote.dat from
 * the shipped sample_project.sql with android.database.sqlite (Robolectric is the host), zips it
 * at the root together with every picture the database names (img/...), and reads from the same
 * database which variables each screen uses, as a panel knows them from its own project.
 */
package standin.device;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SampleProject {
    /** SceneControl.Type → the table that holds the control's settings. */
    private static final Map<Integer, String> TABLES = new HashMap<>();

    static {
        int[] types = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 26, 101, 107, 147,
                0x10000 + 15, 0x10000 + 26, 0x10000 + 16, 0x10000 + 18, 0x10000 + 27, 0x10000 + 17,
                0x10000 + 19, 0x10000 + 20, 0x10000 + 25};
        String[] tables = {"ControlBitButton", "ControlWordButton", "ControlScreenButton", "ControlFunctionButton",
                "ControlBitLamp", "ControlMultiStateLamp", "ControlMultiStateButton", "ControlNumberDisplay",
                "ControlNumberInput", "ControlASCIIDisplay", "ControlASCIIInput", "ControlBarGraphic",
                "ControlTimeDisplay", "ControlDateDisplay", "ControlWeekDisplay", "ControlPictureDisplay",
                "ControlGIFDisplay", "ControlStaticText", "ControlRegularPolygon", "ControlRect", "ControlRoundRect",
                "ControlEllipse", "ControlPolygon", "ControlArc", "ControlLine", "ControlFoldLine",
                "ControlFreeLine", "ControlLineCircle"};
        for (int i = 0; i < types.length; i++) TABLES.put(types[i], tables[i]);
    }

    /** The zip served for GET project/<sn>.zip: remote.dat and the pictures at their relative paths. */
    public final byte[] zip;
    /** Scene.Id → the variable ids its controls and the screen switches read or write. */
    public final Map<Integer, Set<Integer>> sceneVariables;
    /** HmiUserPasswordSetting Id → Password, as the project sets them. */
    public final Map<String, String> userPasswords;

    private SampleProject(byte[] zip, Map<Integer, Set<Integer>> sceneVariables, Map<String, String> userPasswords) {
        this.zip = zip;
        this.sceneVariables = sceneVariables;
        this.userPasswords = userPasswords;
    }

    /** Builds the database from sample_project.sql in a temporary file and packs the zip. */
    public static SampleProject build() throws IOException {
        File dir = Files.createTempDirectory("sample-project").toFile();
        File file = new File(dir, "remote.dat");
        Map<Integer, Set<Integer>> scenes;
        Map<String, String> users = new LinkedHashMap<>();
        Set<String> pictures = new TreeSet<>();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            for (String statement : statements(new String(resource("sample_project.sql"), StandardCharsets.UTF_8))) {
                db.execSQL(statement);
            }
            scenes = sceneVariables(db);
            try (Cursor c = db.rawQuery("SELECT Id, Password FROM HmiUserPasswordSetting", null)) {
                while (c.moveToNext()) users.put(c.getString(0), c.getString(1));
            }
            try (Cursor c = db.rawQuery("SELECT CASE WHEN LibPath IS NULL OR LibPath = '' THEN Path ELSE LibPath END FROM Picture"
                    + " UNION SELECT FileName FROM ControlGIFDisplay UNION SELECT PicPath FROM Scene WHERE BcgMode <> 0"
                    + " UNION SELECT ClientPicture FROM RemoteOption", null)) {
                while (c.moveToNext()) {
                    if (c.getString(0) != null && !c.getString(0).isEmpty()) pictures.add(c.getString(0));
                }
            }
        } finally {
            db.close();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("remote.dat"));
            zip.write(Files.readAllBytes(file.toPath()));
            for (String path : pictures) {
                zip.putNextEntry(new ZipEntry(path));
                zip.write(resource(path));
            }
        }
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
        return new SampleProject(bytes.toByteArray(), scenes, users);
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = SampleProject.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("standin/device/" + name + " is not on the class path");
            return in.readAllBytes();
        }
    }

    /** Splits an SQL script into statements at semicolons outside quotes, dropping -- comments. */
    static List<String> statements(String script) {
        List<String> out = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        char quote = 0;
        for (int i = 0; i < script.length(); i++) {
            char ch = script.charAt(i);
            if (quote != 0) {
                if (ch == quote) quote = 0;
            } else if (ch == '\'' || ch == '"') {
                quote = ch;
            } else if (ch == '-' && script.startsWith("--", i)) {
                while (i < script.length() && script.charAt(i) != '\n') i++;
                continue;
            } else if (ch == ';') {
                if (!sb.toString().trim().isEmpty()) out.add(sb.toString().trim());
                sb.setLength(0);
                continue;
            }
            sb.append(ch);
        }
        if (!sb.toString().trim().isEmpty()) out.add(sb.toString().trim());
        return out;
    }

    /**
     * For each scene, the variables named by its controls' rows: every *AddrID column, the bit and
     * word variables behind their show (ShowID/Show), advance (AdvancedID) and bit control
     * (BitCtrlID) conditions, variable range bounds, plus the screen-switch variables of
     * RemoteOption, which every screen watches.
     */
    private static Map<Integer, Set<Integer>> sceneVariables(SQLiteDatabase db) {
        Set<Integer> global = new TreeSet<>();
        try (Cursor c = db.rawQuery("SELECT WordSceneExAddr, BitSceneExAddr FROM RemoteOption", null)) {
            if (c.moveToFirst()) addPositive(global, c.getInt(0), c.getInt(1));
        }
        Map<Integer, Set<Integer>> scenes = new TreeMap<>();
        try (Cursor s = db.rawQuery("SELECT Id FROM Scene", null)) {
            while (s.moveToNext()) scenes.put(s.getInt(0), new TreeSet<>(global));
        }
        try (Cursor sc = db.rawQuery("SELECT ScreenId, Type, Property FROM SceneControl", null)) {
            while (sc.moveToNext()) {
                String table = TABLES.get(sc.getInt(1));
                Set<Integer> vars = scenes.get(sc.getInt(0));
                if (table == null || vars == null) continue;
                try (Cursor row = db.rawQuery("SELECT * FROM " + table + " WHERE ID = ?", new String[]{sc.getString(2)})) {
                    if (!row.moveToFirst()) continue;
                    for (int i = 0; i < row.getColumnCount(); i++) {
                        String column = row.getColumnName(i);
                        boolean named = column.endsWith("AddrID") || column.equals("ShowID") || column.equals("Show")
                                || column.equals("AdvancedID") || column.equals("BitCtrlID") || column.equals("CheckRangeValueID");
                        int id = named ? row.getInt(i) : 0;
                        if (id <= 0) continue;
                        if (column.endsWith("AddrID")) vars.add(id);
                        else if (column.equals("ShowID") || column.equals("Show")) show(db, id, vars);
                        else if (column.equals("AdvancedID")) advance(db, id, vars);
                        else if (column.equals("BitCtrlID")) select(db, "SELECT Addr FROM BitCtrl WHERE Id = ?", id, vars);
                        else if (column.equals("CheckRangeValueID")) {
                            select(db, "SELECT LowerBoundAddrID, UperBoundAddrID FROM RangeValue WHERE ID = ? AND IsVariableBound = 1", id, vars);
                        }
                    }
                }
            }
        }
        return scenes;
    }

    private static void show(SQLiteDatabase db, int id, Set<Integer> vars) {
        select(db, "SELECT b.Addr FROM Show s JOIN BitCtrl b ON b.Id = s.BitCtrlId WHERE s.Id = ?", id, vars);
        select(db, "SELECT w.Addr FROM Show s JOIN VisibilityWordControl w ON w.Id = s.WordCtrlId WHERE s.Id = ?", id, vars);
    }

    private static void advance(SQLiteDatabase db, int id, Set<Integer> vars) {
        select(db, "SELECT InformAddr, InformRegAddr FROM Advance WHERE Id = ?", id, vars);
        select(db, "SELECT b.Addr FROM Advance a JOIN BitCtrl b ON b.Id = a.BitCtrlId WHERE a.Id = ?", id, vars);
    }

    private static void select(SQLiteDatabase db, String sql, int id, Set<Integer> vars) {
        try (Cursor c = db.rawQuery(sql, new String[]{String.valueOf(id)})) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) addPositive(vars, c.getInt(i));
            }
        }
    }

    private static void addPositive(Set<Integer> vars, int... ids) {
        for (int id : ids) if (id > 0) vars.add(id);
    }

    /** The variables of a page as the app numbers them in SetPage (Scene.Id - 1); empty if unknown. */
    public Set<Integer> pageVariables(int page) {
        Set<Integer> vars = sceneVariables.get(page + 1);
        return vars == null ? new LinkedHashSet<>() : vars;
    }
}
