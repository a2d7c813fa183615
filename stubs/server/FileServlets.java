/* Server stand-in: the file paths. */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * /fUpload/FastUploadServlet stores a multipart upload and answers its file id;
 * /fUpload/FastDownloadServlet?fileId=, /fUpload/fileDownloadServlet?FILE_ID= (resumed from
 * END_INDEX), /fUpload/fileServletProxy/TYPE/n/FILE_ID/id and
 * /eduSpace/uploadImage!picshow.action?filename= send a file of the "files" table: the uploaded
 * bytes, or what its row describes (a text "content", a solid image of "color", or a package that
 * {@link #make} builds from the state).
 */
final class FileServlets {

    private final Server server;

    FileServlets(Server server) {
        this.server = server;
    }

    void upload(HttpExchange ex) throws IOException {
        byte[] body = Server.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null || !type.contains("boundary=") ? null
                : type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        JsonObject answer;
        synchronized (server.state) {
            JsonObject stored = null;
            String givenName = null;
            for (int pos = boundary == null ? -1 : indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0); pos >= 0; ) {
                int start = pos + boundary.length() + 4;
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    stored = store(fileName, attribute(head, "name"), content);
                } else if ("fileName".equals(attribute(head, "name"))) {
                    givenName = new String(content, StandardCharsets.UTF_8);
                }
                pos = next + 2;
            }
            if (stored == null) {
                answer = Body.refused("没有上传文件");
                answer.add("data", new JsonObject());
            } else {
                if (givenName != null && !givenName.isEmpty()) {
                    stored.addProperty("fileName", givenName);
                }
                JsonObject data = new JsonObject();
                data.addProperty("fileId", State.s(stored, "fileId"));
                data.addProperty("fieldName", State.s(stored, "fileName"));
                data.addProperty("fileName", State.s(stored, "fileName"));
                data.addProperty("fileSize", State.n(stored, "fileSize"));
                answer = Body.ok("data", data);
            }
        }
        Server.send(ex, 200, "application/json;charset=UTF-8",
                Server.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject store(String fileName, String field, byte[] content) {
        JsonObject row = new JsonObject();
        row.addProperty("fileName", fileName);
        row.addProperty("field", field);
        row.addProperty("fileSize", content.length);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.state.insert("files", "fileId", row);
        server.state.bytes.put(State.s(row, "fileId"), content);
        return row;
    }

    void download(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = Server.formFields(ex.getRequestURI().getRawQuery());
        JsonObject row;
        byte[] data;
        synchronized (server.state) {
            if (path.contains("/FILE_ID/")) {
                row = server.state.get("files", "fileId", path.substring(path.indexOf("/FILE_ID/") + 9));
            } else if (query.containsKey("filename")) {
                row = server.state.get("files", "fileName", query.get("filename"));
            } else {
                row = server.state.get("files", "fileId",
                        query.containsKey("FILE_ID") ? query.get("FILE_ID") : query.get("fileId"));
            }
            data = row == null ? null : content(row);
        }
        if (data == null) {
            Server.send(ex, 404, "text/plain;charset=UTF-8", "没有这个文件".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = (int) Math.min(data.length, Math.max(0, parse(query.get("END_INDEX"))));
        String name = State.s(row, "fileName");
        ex.getResponseHeaders().set("Content-Disposition",
                "attachment; filename*=UTF-8''" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
        Server.send(ex, 200, contentType(name), Arrays.copyOfRange(data, from, data.length));
    }

    /** The bytes of a file row. */
    private byte[] content(JsonObject row) throws IOException {
        byte[] uploaded = server.state.bytes.get(State.s(row, "fileId"));
        if (uploaded != null) {
            return uploaded;
        }
        if (row.has("content")) {
            return State.s(row, "content").getBytes(StandardCharsets.UTF_8);
        }
        if (row.has("color")) {
            BufferedImage img = new BufferedImage((int) Math.max(1, State.n(row, "width")),
                    (int) Math.max(1, State.n(row, "height")), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.decode(State.s(row, "color")));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        return make(row);
    }

    /** A file that the state builds: the offline package of a textbook. */
    private byte[] make(JsonObject row) {
        return "textbook".equals(State.s(row, "kind")) ? Packages.textbook(server.state, State.s(row, "textId")) : null;
    }

    private static String contentType(String name) {
        String n = name == null ? "" : name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".zip")) {
            return "application/zip";
        }
        if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (n.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (n.endsWith(".txt") || n.endsWith(".html")) {
            return "text/" + (n.endsWith(".txt") ? "plain" : "html") + ";charset=UTF-8";
        }
        return "application/octet-stream";
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** name="..." in a part's headers. */
    private static String attribute(String head, String key) {
        String mark = " " + key + "=\"";
        int at = head.indexOf(mark);
        if (at < 0) {
            mark = ";" + key + "=\"";
            at = head.indexOf(mark);
        }
        if (at < 0) {
            return null;
        }
        int start = at + mark.length();
        int end = head.indexOf('"', start);
        return end < 0 ? null : head.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
