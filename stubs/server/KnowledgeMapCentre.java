package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

import static server.State.s;

/** Server stand-in: the knowledge-map centres (BusinessCenter4KnowlegeMap, BusinessCenter4EduKnowledge). */
public class KnowledgeMapCentre {

    // ---- wqsync: knowledge-point practice (syncpractice) ----

    /** Questions of a knowledge point (or the points under it) in the subject, up to num. */
    public Object map__MySelfExercise(Call c) {
        Set<String> points = new java.util.HashSet<>();
        points.add(c.str("knowledgeId", ""));
        for (JsonObject k : c.db.table("knowledges")) {
            if (points.contains(s(k, "parentId"))) {
                points.add(s(k, "knowledgeId"));
            }
        }
        final String subjectId = c.str("subjectId", "");
        final String ids = String.join(",", points);
        List<JsonObject> questions = Practice.pick(c.db, q -> (subjectId.isEmpty() || State.eq(q, "subjectId", subjectId))
                && Practice.hasKnowledge(c.db, q, ids), c.num("num", 10));
        return Body.ok("data", Practice.exerciseList(c.db, questions, false));
    }
}
