/*
 * Server stand-in: the web pages the app shows in its WebViews, computed from the answers: the
 * learning report of one analyse (padstudentReport.html, padteacherReport.html, with the links
 * the app intercepts) and the score analysis (analysis/report.html).
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.s;

final class ReportPages {

    private final Server server;

    ReportPages(Server server) {
        this.server = server;
    }

    void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = Server.formFields(ex.getRequestURI().getRawQuery());
        String html;
        synchronized (server.state) {
            if (path.endsWith("/analysis/report.html")) {
                html = scoreAnalysis(server.state, server.state.user(q.get("userId")), cookie(ex, "subjectIdS"));
            } else {
                JsonObject user = server.state.userOfToken(q.get("CONSUMER_ID"));
                html = user == null ? "<a href=\"/portal/login.html\">请重新登录</a><script>location.href='/portal/login.html'</script>"
                        : learningReport(server.state, user, Long.parseLong(q.get("analyseId")), path.endsWith("padteacherReport.html"));
            }
        }
        Server.send(ex, 200, "text/html;charset=UTF-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The report of a class, subject and month: rates per point, weak points, wrong questions. */
    static String learningReport(State db, JsonObject user, long analyseId, boolean teacher) {
        JsonObject r = TestCentre.report(db, analyseId);
        String month = s(r, "yearMonth");
        List<String> me = Collections.singletonList(s(user, "userId"));
        List<String> cls = KnowledgeMapCentre.ids(KnowledgeMapCentre.students(db, s(r, "classId")));
        List<String> grade = new ArrayList<>();
        for (JsonObject c : db.where("classes", "gradeId", s(r, "gradeId"))) {
            grade.addAll(KnowledgeMapCentre.ids(KnowledgeMapCentre.students(db, s(c, "classId"))));
        }
        StringBuilder b = new StringBuilder("<h3>" + s(r, "className") + " " + s(r, "subjectName") + " "
                + s(r, "analyseName") + "</h3><table><tr><th>知识点</th><th>" + (teacher ? "班级" : "我的") + "得分率</th><th>"
                + (teacher ? "年级" : "班级") + "得分率</th></tr>");
        List<String> weak = new ArrayList<>();
        for (JsonObject point : KnowledgeMapCentre.points(db, s(r, "subjectId"))) {
            Double mine = KnowledgeMapCentre.score(KnowledgeMapCentre.tally(db, teacher ? cls : me, point, month));
            Double other = KnowledgeMapCentre.score(KnowledgeMapCentre.tally(db, teacher ? grade : cls, point, month));
            if (mine != null) {
                b.append("<tr><td>").append(s(point, "knowledgeName")).append("</td><td>").append(rate(mine))
                        .append("</td><td>").append(rate(other)).append("</td></tr>");
                if (mine < 60) {
                    weak.add(s(point, "knowledgeId"));
                }
            }
        }
        b.append("</table>");
        // wrong answers of the month: questlibId -> [wrong count, last wrong answer]
        Map<String, String[]> wrong = new LinkedHashMap<>();
        for (JsonObject a : db.table("answers")) {
            JsonObject question = db.get("questions", "questlibId", s(a, "questlibId"));
            if ((teacher ? cls : me).contains(s(a, "userId")) && !Boolean.parseBoolean(s(a, "right"))
                    && KnowledgeMapCentre.str(a, "time").startsWith(month) && State.eq(question, "subjectId", s(r, "subjectId"))) {
                String[] w = wrong.get(s(a, "questlibId"));
                wrong.put(s(a, "questlibId"), new String[]{String.valueOf(w == null ? 1 : Integer.parseInt(w[0]) + 1),
                        KnowledgeMapCentre.str(a, "answer")});
            }
        }
        if (!teacher && !weak.isEmpty()) {
            b.append("<p><a href=\"webxq://knowledgeId=").append(String.join(",", weak)).append("\">薄弱知识点练习</a></p>");
        }
        b.append("<h4>").append(teacher ? "易错题" : "我的错题").append("</h4>");
        for (Map.Entry<String, String[]> e : wrong.entrySet()) {
            JsonObject question = db.get("questions", "questlibId", e.getKey());
            b.append("<div>").append(s(question, "content"));
            if (teacher) {
                b.append("<p>错误").append(e.getValue()[0]).append("人次 <a href=\"teacherwrong://questLibId=")
                        .append(e.getKey()).append("\">查看试题</a></p>");
            } else {
                b.append("<p><a href=\"studentwrong://questLibId=").append(e.getKey()).append("/type=").append(s(question, "type"))
                        .append("/studentanswer=").append(e.getValue()[1]).append("\">查看错题</a> <a href=\"studentggu://questLibId=")
                        .append(e.getKey()).append("/knowledgeIds=").append(s(question, "knowledgeIds")).append("\">举一反三</a></p>");
            }
            b.append("</div>");
        }
        if (teacher && !wrong.isEmpty()) {
            b.append("<p><a href=\"padhomework://strquestlibid=").append(String.join(",", wrong.keySet())).append("\">布置复习作业</a></p>");
        } else if (!teacher && !wrong.isEmpty()) {
            b.append("<p><a href=\"padwrongt://subjectId=").append(s(r, "subjectId")).append("\">消除错题</a></p>");
        }
        return b.toString();
    }

    /** The user's right rate per subject (a teacher's: per class taught), one subject if given. */
    static String scoreAnalysis(State db, JsonObject user, String subjectId) {
        if (user == null) {
            return "<p>没有这个用户</p>";
        }
        StringBuilder b = new StringBuilder("<h3>成绩分析</h3><table><tr><th>班级</th><th>学科</th><th>正确率</th></tr>");
        boolean student = "00".equals(s(user, "userType"));
        List<JsonObject> rows = student ? db.where("courses", "classId", s(user, "classId"))
                : db.where("courses", "teacherId", s(user, "userId"));
        for (JsonObject course : rows) {
            if (subjectId != null && !State.eq(course, "subjectId", subjectId)) {
                continue;
            }
            List<String> users = student ? Collections.singletonList(s(user, "userId"))
                    : KnowledgeMapCentre.ids(KnowledgeMapCentre.students(db, s(course, "classId")));
            long[] t = new long[2];
            for (JsonObject a : db.table("answers")) {
                if (users.contains(s(a, "userId"))
                        && State.eq(db.get("questions", "questlibId", s(a, "questlibId")), "subjectId", s(course, "subjectId"))) {
                    t[0] += Boolean.parseBoolean(s(a, "right")) ? 1 : 0;
                    t[1]++;
                }
            }
            b.append("<tr><td>").append(s(db.get("classes", "classId", s(course, "classId")), "className"))
                    .append("</td><td>").append(s(db.get("subjects", "subjectId", s(course, "subjectId")), "subjectName"))
                    .append("</td><td>").append(rate(KnowledgeMapCentre.score(t))).append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    private static String rate(Double score) {
        return score == null ? "—" : Math.round(score) + "%";
    }

    private static String cookie(HttpExchange ex, String name) {
        String all = ex.getRequestHeaders().getFirst("Cookie");
        if (all != null) {
            for (String part : all.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) {
                    return kv[1];
                }
            }
        }
        return null;
    }
}
