/* Server stand-in: the homework management centre (BusinessCenter4Manage). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.State.s;

public class ManageCentre {

    // ---- layered exercise reports ----

    /**
     * eduLayeringExercis {knowledgeId, homeworkLevel, userTestId (the class test)}: the latest
     * layered exercise of that level and how its students did: each student's first practice
     * after it was sent that answered its questions (accuracy, use time, end time).
     */
    public Object report__querylayeringExercisesReport(Call c) {
        if (c.str("eduLayeringExercis.id") != null) {
            return studentReport(c);
        }
        JsonObject layering = null;
        for (JsonObject r : c.db.where("layeringExercises", "testId", c.str("eduLayeringExercis.userTestId"))) {
            if (State.eq(r, "knowledgeId", c.str("eduLayeringExercis.knowledgeId"))
                    && State.eq(r, "homeworkLevel", c.str("eduLayeringExercis.homeworkLevel"))) {
                layering = r;
            }
        }
        JsonArray report = new JsonArray();
        if (layering != null) {
            List<String> questions = State.list(layering, "questlibIds");
            for (String userId : State.list(layering, "userIds")) {
                for (JsonObject ex : c.db.where("exercises", "userId", userId)) {
                    boolean answered = false;
                    for (JsonElement d : ex.has("details") ? ex.getAsJsonArray("details") : new JsonArray()) {
                        answered |= questions.contains(s(d.getAsJsonObject(), "questlibId"));
                    }
                    if (answered && String.valueOf(s(ex, "createTime")).compareTo(s(layering, "createTime")) >= 0) {
                        JsonObject one = new JsonObject();
                        one.addProperty("userName", s(c.db.user(userId), "userName"));
                        one.addProperty("accuracy", State.n(ex, "accuracy"));
                        one.addProperty("useTime", s(ex, "useTime"));
                        one.addProperty("endTime", s(ex, "createTime"));
                        report.add(one);
                        break;
                    }
                }
            }
        }
        return Body.ok("exercisesReport", report);
    }

    // ---- a layered exercise opened from the student's message centre ----

    /**
     * eduLayeringExercis {id (the layered exercise), userId}: the student's submission of it (the
     * practice saved with exerciseType 10 and fromType id) as exercisesReport, none while it is not
     * done.
     */
    private static JsonObject studentReport(Call c) {
        JsonObject b = Body.ok();
        for (JsonObject ex : c.db.where("exercises", "userId", c.str("eduLayeringExercis.userId"))) {
            if (State.eq(ex, "exerciseType", "10") && State.eq(ex, "fromType", c.str("eduLayeringExercis.id"))) {
                JsonObject report = new JsonObject();
                for (String f : new String[]{"testId", "userId", "subjectId", "questionNum", "rightNum"}) {
                    report.addProperty(f, State.n(ex, f));
                }
                report.addProperty("fromType", State.n(ex, "fromType"));
                report.addProperty("accuracy", Math.round(State.n(ex, "rightNum") * 100.0 / Math.max(1, State.n(ex, "questionNum"))));
                report.addProperty("useTime", s(ex, "useTime"));
                report.addProperty("endTime", s(ex, "createTime"));
                b.add("exercisesReport", report);
            }
        }
        return b;
    }
}
