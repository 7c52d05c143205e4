package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's data: named lists of records, seeded from stubs/server/seed.json, plus uploaded
 * files. Handlers run one at a time (the server locks on the store), so plain collections do.
 */
public class Store {
    private final Map<String, List<JSONObject>> lists = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    static Store load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/seed.json"));
        try (InputStream s = in) {
            byte[] b = new byte[8192];
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int n; (n = s.read(b)) > 0; ) out.write(b, 0, n);
            return new Store(JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField));
        }
    }

    Store(JSONObject seed) {
        for (String name : seed.keySet()) {
            List<JSONObject> l = list(name);
            for (Object o : seed.getJSONArray(name)) l.add((JSONObject) o);
        }
        files.put("avatar_default.png", solidPng(48, 48, 0x3F8FD2));
    }

    /** The live list of that name (created empty when missing). */
    public List<JSONObject> list(String name) {
        List<JSONObject> l = lists.get(name);
        if (l == null) lists.put(name, l = new ArrayList<>());
        return l;
    }

    /** The user with that login name, or null. */
    public JSONObject user(String loginName) {
        return find("users", "LoginName", loginName);
    }

    /** The first record of the list whose field equals value, or null. */
    public JSONObject find(String list, String key, String value) {
        for (JSONObject o : list(list)) if (value != null && value.equals(o.getString(key))) return o;
        return null;
    }

    /** The records of the list that pass the test, in list order. */
    public List<JSONObject> where(String list, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(list)) if (test.test(o)) out.add(o);
        return out;
    }

    /** A record matches a filter parameter when the parameter is empty or equals the field. */
    public static boolean matches(JSONObject o, String key, String param) {
        return param == null || param.isEmpty() || param.equals(o.getString(key));
    }

    /** Adds the record, giving it a fresh id under idKey when it has none. */
    public JSONObject add(String list, String idKey, JSONObject rec) {
        if (rec.getString(idKey) == null) rec.put(idKey, nextId());
        list(list).add(rec);
        return rec;
    }

    public String nextId() {
        return String.valueOf(nextId++);
    }

    /**
     * One page of the records: page number from page/p (from 1), size from pagesize/pageSize/
     * page_size/limit/rows, default 10.
     */
    public static List<JSONObject> page(List<JSONObject> all, Req r) {
        int page = Math.max(1, r.num(r.any("page").isEmpty() ? "p" : "page", 1));
        String sizeKey = "pagesize";
        for (String k : new String[]{"pagesize", "pageSize", "page_size", "limit", "rows"}) if (!r.get(k).isEmpty()) sizeKey = k;
        int size = Math.max(1, r.num(sizeKey, 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Keeps an uploaded file and returns its link path (/uploads/name). */
    public String saveFile(String name, byte[] bytes) {
        String stored = nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, bytes);
        return "/uploads/" + stored;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public static String now() {
        return time(System.currentTimeMillis());
    }

    /** yyyy-MM-dd HH:mm:ss, as the app sends and shows times. */
    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** The moment of a yyyy-MM-dd HH:mm:ss time, or -1 when it is missing or not one. */
    public static long millis(String time) {
        try {
            return time == null ? -1 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The field's text, or "" when it is absent. */
    public static String str(JSONObject o, String k) {
        String v = o.getString(k);
        return v == null ? "" : v;
    }

    /** Whether the account is the education bureau's (else a school's). */
    public boolean bureau(String account) {
        return find("bureaus", "AccountID", account) != null;
    }

    /** A one-colour PNG for the default avatar. */
    static byte[] solidPng(int w, int h, int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A copy of the record without the given fields (e.g. a user without its password). */
    public static JSONObject without(JSONObject o, String... keys) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        for (String k : keys) c.remove(k);
        return c;
    }
}
