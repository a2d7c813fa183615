package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.State.s;

/** Server stand-in: the homework management centre (BusinessCenter4Manage). */
public class ManageCentre {

    // ---- teacher: layered exercise reports ----

    /**
     * eduLayeringExercis {knowledgeId, homeworkLevel, userTestId (the class test)}: the latest
     * layered exercise of that level and how its students did: each student's first practice
     * after it was sent that answered its questions (accuracy, use time, end time). With {id,
     * userId} (a student opening the message of a layered exercise): that student's practice of
     * it, absent until done.
     */
    public Object report__querylayeringExercisesReport(Call c) {
        String id = c.str("eduLayeringExercis.id");
        if (id != null) {
            JsonObject ex = practice(c.db, c.db.need("layeringExercises", "id", id, "没有这个分层练习"),
                    c.str("eduLayeringExercis.userId", c.userId()));
            JsonObject b = Body.ok();
            if (ex != null) {
                JsonObject mine = new JsonObject();
                mine.addProperty("testId", State.n(ex, "testId"));
                mine.addProperty("userId", State.n(ex, "userId"));
                mine.addProperty("accuracy", State.n(ex, "accuracy"));
                mine.addProperty("questionNum", State.n(ex, "questionNum"));
                mine.addProperty("rightNum", State.n(ex, "rightNum"));
                mine.addProperty("useTime", s(ex, "useTime"));
                mine.addProperty("endTime", s(ex, "createTime"));
                b.add("exercisesReport", mine);
            }
            return b;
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
            for (String userId : State.list(layering, "userIds")) {
                JsonObject ex = practice(c.db, layering, userId);
                if (ex != null) {
                    JsonObject one = new JsonObject();
                    one.addProperty("userName", s(c.db.user(userId), "userName"));
                    one.addProperty("accuracy", State.n(ex, "accuracy"));
                    one.addProperty("useTime", s(ex, "useTime"));
                    one.addProperty("endTime", s(ex, "createTime"));
                    report.add(one);
                }
            }
        }
        return Body.ok("exercisesReport", report);
    }

    /** The student's first practice after the layered exercise was sent that answered its questions. */
    static JsonObject practice(State db, JsonObject layering, String userId) {
        List<String> questions = State.list(layering, "questlibIds");
        for (JsonObject ex : db.where("exercises", "userId", userId)) {
            boolean answered = false;
            for (JsonElement d : ex.has("details") ? ex.getAsJsonArray("details") : new JsonArray()) {
                answered |= questions.contains(s(d.getAsJsonObject(), "questlibId"));
            }
            if (answered && String.valueOf(s(ex, "createTime")).compareTo(s(layering, "createTime")) >= 0) {
                return ex;
            }
        }
        return null;
    }
}
