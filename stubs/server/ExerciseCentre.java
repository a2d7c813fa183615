/* Server stand-in: the exercise centre (BusinessCenter4Exercise). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.State.s;

public class ExerciseCentre {

    // ---- sync practice (syncpractice) ----

    /**
     * The class's statistics of one textbook catalog (param.textId, param.catalogId,
     * param.userTestType): the student's average accuracy (%), how many classmates practised it,
     * the class size, each practising student's average, and isNoStudy 1 when the student has not.
     */
    public Object user__myCatalogSt(Call c) {
        String textId = c.str("param.textId", "");
        java.util.Set<String> catalogs = c.str("param.catalogId", "").isEmpty() ? null
                : Practice.catalogAndChildren(c.db, c.str("param.catalogId"));
        String type = c.str("param.userTestType", "");
        List<JsonObject> classmates = c.db.where("users", row -> State.eq(row, "classId", s(c.user, "classId"))
                && State.eq(row, "userType", "00"));
        JsonArray data = new JsonArray();
        double mine = 0;
        int studied = 0;
        boolean iStudied = false;
        for (JsonObject student : classmates) {
            double sum = 0;
            int count = 0;
            for (JsonObject ex : c.db.where("exercises", "userId", s(student, "userId"))) {
                if ((textId.isEmpty() || State.eq(ex, "textId", textId))
                        && (catalogs == null || catalogs.contains(s(ex, "catalogId")))
                        && (type.isEmpty() || State.eq(ex, "exerciseType", type))) {
                    sum += ex.get("accuracy").getAsDouble();
                    count++;
                }
            }
            if (count > 0) {
                studied++;
                JsonObject o = new JsonObject();
                o.addProperty("userId", s(student, "userId"));
                o.addProperty("avgAccuracy", sum / count);
                data.add(o);
                if (State.eq(student, "userId", c.userId())) {
                    iStudied = true;
                    mine = sum / count;
                }
            }
        }
        JsonObject b = Body.ok("DATA", data);
        b.addProperty("isNoStudy", iStudied ? 0 : 1);
        b.addProperty("studyStu", studied);
        b.addProperty("stuCount", classmates.size());
        b.addProperty("myAvg", mine);
        return b;
    }

    /** One page of the student's exercises, newest first, filtered by param's fields. */
    public Object user__queryMyExercise(Call c) {
        List<JsonObject> rows = Practice.myExercises(c, c.str("param.textId"), c.str("param.catalogId"),
                c.str("param.subjectId"), c.str("param.userTestType"));
        return Body.ok("DATA", Practice.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10)));
    }
}
