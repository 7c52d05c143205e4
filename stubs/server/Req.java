package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: its parameters from the query string and the body (url-encoded or multipart, UTF-8;
 * body values win), and the files of a multipart body.
 */
public class Req {

    /** A file part of a multipart body. */
    public static class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }

        public int size() {
            return bytes.length;
        }
    }

    public final String method;
    public final String path;
    /** scheme://host of the request as the app wrote it, for links the app opens later. */
    public final String base;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();

    Req(String method, String path, String base, String rawQuery, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.base = base;
        parseForm(rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart(contentType, body);
        } else if (body.length > 0 && (ct.isEmpty() || ct.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The parameter, or "" when it was not sent. */
    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The first of several spellings that was sent with a value, else "". */
    public String any(String... keys) {
        for (String k : keys) if (!get(k).isEmpty()) return get(k);
        return "";
    }

    /** A Base64 parameter's bytes (a "data:...," prefix dropped), or null when not sent or not Base64. */
    public byte[] bytes(String key) {
        String v = get(key);
        if (v.isEmpty()) return null;
        try {
            return Base64.getMimeDecoder().decode(v.substring(v.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An absolute link for a stored path such as /uploads/x.png; full URLs are kept as they are. */
    public String url(String path) {
        return path == null || path.isEmpty() || !path.startsWith("/") ? path : base + path;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            params.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        // ISO-8859-1 maps bytes 1:1 to chars, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) break;
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(start, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) files.put(name, new Upload(fileName, content));
                else params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        String h = new String(head.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        int i = h.indexOf("; " + key + "=\"");
        if (i < 0) i = h.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = h.indexOf('"', i) + 1;
        return h.substring(s, h.indexOf('"', s));
    }
}
