/*
 * Stand-in for the school server (not the real one): plain Java over the JDK's HTTP server and
 * Gson, listening on 127.0.0.1.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * It serves the service proxy (/serviceProxy/servlet/, dispatched on SERVICE_CODE to one handler
 * class per business centre) and the file paths under /fUpload. Its state lives in memory, loaded
 * from stubs/server/data.json; every answer is computed from that state and from what earlier calls
 * stored.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.Server -Dexec.args="PORT [DATA_FILE]"
 */
public final class Server {

    /**
     * SERVICE_CODE up to its last dot (the business centre) -> handler class in this package.
     * A new centre takes a line here and a class of its own; a handler is found by method name,
     * so a new call is just a new method: public Object NAME(Call c).
     */
    static final Map<String, String> CENTRES = new LinkedHashMap<>();

    static {
        CENTRES.put("taltetec.proxy.user", "UserCentre");
        CENTRES.put("taltetec.edu.edit.manage", "UpdateCentre");
        CENTRES.put("com.talletia.edu.user.business.BusinessCenter4User", "UserCentre");
        CENTRES.put("com.talletia.edu.user.business.BusinessCenter4UserGt", "UserCentre");
        CENTRES.put("com.talletia.edu.schooluser.external.business.BusinessCenter4User", "UserCentre");
        CENTRES.put("com.talletia.ep.part.business.BusinessCenter4Personal", "UserCentre");
        CENTRES.put("com.talletia.edu.user.business.BusinessCenter4UserSchool", "SchoolCentre");
        CENTRES.put("com.talletia.edu.user.business.BusinessCenter4XYGroup", "SchoolCentre");
        CENTRES.put("com.talletia.edu.schooluser.external.business.BusinessCenter4School", "SchoolCentre");
        CENTRES.put("com.talletia.edu.basedata.external.business.BusinessCenter4SiteManage", "SchoolCentre");
        CENTRES.put("com.talletia.space.homework.business.BusinessCenter4Homework", "HomeworkCentre");
        CENTRES.put("com.talletia.space.homework.business.BusinessCenter4HomeworkExtend", "HomeworkExtendCentre");
        CENTRES.put("com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit", "MessageHomeworkSubmitCentre");
        CENTRES.put("com.talletia.space.homework.business.BusinessCenter4KnowlegeMap", "KnowledgeMapCentre");
        CENTRES.put("com.talletia.space.homework.business.BusinessCenter4Task", "TaskCentre");
        CENTRES.put("com.talletia.space.homework.business.BusinessCenter4Manage", "ManageCentre");
        CENTRES.put("com.talletia.space.homework.business.BusinessCenter4Review", "ReviewCentre");
        CENTRES.put("com.talletia.exam.paper.business.BusinessCenter4Paper", "PaperCentre");
        CENTRES.put("com.talletia.exam.test.business.BusinessCenter4Test", "TestCentre");
        CENTRES.put("com.talletia.exam.test.business.BusinessCenter4Exercise", "ExerciseCentre");
        CENTRES.put("com.talletia.exam.question.business.BusinessCenter4Question", "QuestionCentre");
        CENTRES.put("com.talletia.exam.question.business.BusinessCenter4TextAuxiliary", "TextCentre");
        CENTRES.put("com.talletia.exam.question.business.BusinessCenter4EduKnowledge", "KnowledgeMapCentre");
        CENTRES.put("com.talletia.eduJyg.business.BusinessCenter4Text", "TextCentre");
        CENTRES.put("com.talletia.edu.schoolresource.external.business.BesinessCenter4Textbook", "TextCentre");
        CENTRES.put("com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource", "ResourceCentre");
        CENTRES.put("com.talletia.edu.notice.business.BusinessCenter4Message", "MessageCentre");
        CENTRES.put("com.talletia.edu.notice.business.BusinessCenter4Points", "PointsCentre");
        CENTRES.put("com.talletia.edu.live.external.business.BesinessCenter4Live", "LiveCentre");
        CENTRES.put("com.zui", "LiveCentre");
    }

    /** RET_CODEs of the envelope. */
    public static final String OK = "000000";
    public static final String TOKEN_EXPIRED = "008899";
    public static final String BAD_LOGIN = "000013";
    public static final String FAILED = "999999";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    public final State state;

    private Server(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/serviceProxy/servlet", this::service);
        FileServlets files = new FileServlets(this);
        http.createContext("/fUpload/FastUploadServlet", files::upload);
        http.createContext("/fUpload/FastDownloadServlet", files::download);
        http.createContext("/fUpload/fileDownloadServlet", files::download);
        http.createContext("/fUpload/fileServletProxy", files::download);
        http.createContext("/eduSpace/uploadImage!picshow.action", files::download);
        // the learning-report and score-analysis pages
        http.createContext("/eduSpace/task", new ReportPages(this)::page);
        http.start();
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = a free port) with the state of the data file. */
    public static Server start(int port, File dataFile) throws IOException {
        return new Server(port, State.load(dataFile));
    }

    /**
     * Starts a stand-in with the data file that -Dserver.data names (the tests' is set in pom.xml),
     * else stubs/server/data.json of the working directory (the repo root).
     */
    public static Server start(int port) throws IOException {
        return start(port, State.defaultDataFile());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", what the app is pointed at and what URLs in answers start with. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = args.length > 1 ? new File(args[1]) : State.defaultDataFile();
        Server s = start(port, data);
        System.out.println("server stand-in listening on " + s.baseUrl() + " with " + data);
    }

    // ---- the service proxy ----

    private void service(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            answer = call(requestJson(ex));
        } catch (RuntimeException e) {
            answer = envelope(FAILED, "bad request: " + e, null, null);
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The request's JSON: the POST form field json, a JSON body, or json= in the query. */
    static JsonObject requestJson(HttpExchange ex) throws IOException {
        String text = null;
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.startsWith("{") || (type != null && type.contains("json"))) {
                text = body;
            } else if (!body.isEmpty()) {
                Map<String, String> form = formFields(body);
                text = form.get("json");
                if (text == null && form.containsKey("SERVICE_CODE")) {
                    return GSON.toJsonTree(form).getAsJsonObject();
                }
            }
        }
        if (text == null || text.isEmpty()) {
            text = queryJson(ex.getRequestURI().getRawQuery());
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * The value of json= in a raw query. The app sends it three ways: raw JSON text (GsonRequest
     * percent-encodes only what may not stand in a URI, so ':' and ',' stay literal and a '+' is
     * a plus), or URLEncoder-encoded (no literal ':' or ',', and '+' is a space). The value runs
     * to the end of the query, since raw JSON may hold '&'; a trailing parameter is cut off if the
     * whole does not parse.
     */
    static String queryJson(String rawQuery) {
        if (rawQuery == null) {
            return "";
        }
        int at = rawQuery.startsWith("json=") ? 0 : rawQuery.indexOf("&json=") + 1;
        if (at == 0 && !rawQuery.startsWith("json=")) {
            return "";
        }
        String value = rawQuery.substring(at + "json=".length());
        while (true) {
            String text = decodeValue(value);
            try {
                JsonParser.parseString(text).getAsJsonObject();
                return text;
            } catch (RuntimeException e) {
                int amp = value.lastIndexOf('&');
                if (amp < 0) {
                    return text;
                }
                value = value.substring(0, amp);
            }
        }
    }

    static String decodeValue(String value) {
        if (value.indexOf(':') < 0 && value.indexOf(',') < 0) {
            return urlDecode(value);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '%' && i + 2 < value.length() && hex(value.charAt(i + 1)) >= 0 && hex(value.charAt(i + 2)) >= 0) {
                out.write(hex(value.charAt(i + 1)) * 16 + hex(value.charAt(i + 2)));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A form-encoded body or query as a map (later fields win). */
    static Map<String, String> formFields(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(urlDecode(pair.substring(0, eq)), urlDecode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    /** Dispatches one request and wraps the answer in the envelope. */
    public JsonObject call(JsonObject json) {
        String code = json.has("SERVICE_CODE") ? json.get("SERVICE_CODE").getAsString() : "";
        int dot = code.lastIndexOf('.');
        String centre = dot < 0 ? code : code.substring(0, dot);
        String name = code.substring(dot + 1);
        Method method = find(centre, name);
        if (method == null) {
            return envelope(FAILED, "未知的服务: " + code, code, null);
        }
        synchronized (state) {
            JsonObject user = null;
            String token = json.has("CONSUMER_ID") && !json.get("CONSUMER_ID").isJsonNull()
                    ? json.get("CONSUMER_ID").getAsString() : null;
            if (method.getAnnotation(Public.class) == null) {
                user = state.userOfToken(token);
                if (user == null) {
                    return envelope(TOKEN_EXPIRED, "登录超时，请重新登录", code, null);
                }
            }
            try {
                Object target = Modifier.isStatic(method.getModifiers()) ? null
                        : method.getDeclaringClass().getDeclaredConstructor().newInstance();
                Object body = method.invoke(target, new Call(this, json, user, token));
                JsonElement tree = body instanceof JsonElement ? (JsonElement) body
                        : body == null ? new JsonObject() : GSON.toJsonTree(body);
                return envelope(OK, "成功", code, tree);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Fail) {
                    return envelope(((Fail) cause).code, cause.getMessage(), code, null);
                }
                System.err.println("server stand-in: " + code + " failed");
                cause.printStackTrace();
                return envelope(FAILED, String.valueOf(cause), code, null);
            } catch (ReflectiveOperationException e) {
                return envelope(FAILED, String.valueOf(e), code, null);
            }
        }
    }

    private static Method find(String centre, String name) {
        String handler = CENTRES.get(centre);
        if (handler == null) {
            return null;
        }
        try {
            for (Method m : Class.forName("server." + handler).getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0] == Call.class) {
                    return m;
                }
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
        return null;
    }

    /** {SYS_HEAD:{RET_STATUS:"S"|"F", RET:[{RET_CODE, RET_MSG, SERVICE_CODE}]}, BODY} */
    static JsonObject envelope(String retCode, String msg, String serviceCode, JsonElement body) {
        JsonObject ret = new JsonObject();
        ret.addProperty("RET_CODE", retCode);
        ret.addProperty("RET_MSG", msg);
        ret.addProperty("SERVICE_CODE", serviceCode);
        JsonArray rets = new JsonArray();
        rets.add(ret);
        JsonObject head = new JsonObject();
        head.addProperty("RET_STATUS", OK.equals(retCode) ? "S" : "F");
        head.add("RET", rets);
        JsonObject answer = new JsonObject();
        answer.add("SYS_HEAD", head);
        if (body != null) {
            answer.add("BODY", body);
        }
        return answer;
    }

    // ---- HTTP helpers ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
