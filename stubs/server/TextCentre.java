/*
 * Server stand-in: the textbook centres (BusinessCenter4Text, BusinessCenter4TextAuxiliary, BesinessCenter4Textbook).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.s;

public class TextCentre {

    // ---- sync practice (syncpractice) ----

    /** A textbook's catalog, every level, in the data file's order. */
    public Object open__queryCatalogByTextId(Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject catalog : c.db.where("catalogs", "textId", c.str("textId"))) {
            JsonObject o = catalog.deepCopy();
            o.addProperty("catalogId", s(catalog, "catalogId"));
            o.addProperty("parentId", s(catalog, "parentId"));
            o.addProperty("id", State.n(catalog, "catalogId"));
            data.add(o);
        }
        return Body.ok("data", data);
    }

    // ---- textbooks of a course, teaching aids (教辅) and their questions ----

    /** The textbooks of a subject (textbook.courseId) and grade (textbook.gradeId, if given). */
    public Object all__getTextbookList(Call c) {
        String courseId = Bank.given(c.obj("textbook"), "courseId");
        String gradeId = Bank.given(c.obj("textbook"), "gradeId");
        JsonArray data = new JsonArray();
        for (JsonObject t : c.db.table("textbooks")) {
            if (courseId != null && !State.eq(t, "subjectId", courseId) || gradeId != null && !State.eq(t, "gradeId", gradeId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("textId", s(t, "textId"));
            o.addProperty("textName", s(t, "textName"));
            o.addProperty("courseId", s(t, "subjectId"));
            o.addProperty("courseName", s(c.db.get("subjects", "subjectId", s(t, "subjectId")), "subjectName"));
            o.addProperty("gradeId", s(t, "gradeId"));
            o.addProperty("gradeName", s(c.db.get("grades", "gradeId", s(t, "gradeId")), "gradeName"));
            o.addProperty("stage", s(t, "stageId"));
            o.addProperty("termId", s(t, "termId"));
            o.addProperty("termName", s(t, "termName"));
            o.addProperty("textversionId", s(t, "versionId"));
            o.addProperty("textversionName", s(t, "versionName"));
            o.addProperty("isbn", s(t, "isbn"));
            o.addProperty("textSn", s(t, "textSn"));
            data.add(o);
        }
        return Body.ok("data", data);
    }

    /** The teaching aids (table textAuxiliaries) of a textbook. */
    public Object aux__getAuxiliaryByText(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject aux : c.db.where("textAuxiliaries", "textId", c.str("textId"))) {
            JsonObject o = aux.deepCopy();
            o.remove("questlibIds");
            list.add(o);
        }
        return Body.ok("textAuxiliary", list);
    }

    /**
     * A page of a teaching aid's questions (all the textbook's aids when none is named), under the
     * catalog of textAuxiliaryQuestionlib and the type and difficulty of questionLib.
     */
    public Object aux__getQuestPaginationByCondition(Call c) {
        JsonObject aux = c.obj("textAuxiliaryQuestionlib");
        String auxId = Bank.given(aux, "textAuxiliaryId");
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject a : c.db.where("textAuxiliaries", "textId", s(aux, "textId"))) {
            if (auxId == null || State.eq(a, "textAuxiliaryId", auxId)) {
                ids.addAll(State.list(a, "questlibIds"));
            }
        }
        JsonObject cond = c.obj("questionLib") == null ? new JsonObject() : c.obj("questionLib").deepCopy();
        cond.addProperty("catalogIds", s(aux, "catalogId"));
        java.util.List<JsonObject> questions = new java.util.ArrayList<>();
        for (JsonObject q : Bank.select(c.db, c.userId(), cond)) {
            if (ids.contains(s(q, "questlibId"))) {
                questions.add(q);
            }
        }
        JsonObject b = Bank.page(c.db, questions, c.userId(), c.num("pageIndex", 1), c.num("pageSize", 10));
        for (com.google.gson.JsonElement e : b.getAsJsonObject("questionList").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            for (JsonObject a : c.db.where("textAuxiliaries", "textId", s(aux, "textId"))) {
                if (State.list(a, "questlibIds").contains(s(item, "questlibId"))) {
                    item.addProperty("comeFrom", s(a, "textAuxName"));
                }
            }
        }
        return b;
    }
}
