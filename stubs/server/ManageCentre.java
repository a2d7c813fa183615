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
     * after it was sent that answered its questions (accuracy, use time, end time).
     */
    public Object report__querylayeringExercisesReport(Call c) {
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
}
