package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.State.s;

/**
 * Server stand-in: the school resource centre (BusinessCenter4Resource): the resources of the
 * data file (videos are proType "07") and who has opened them (table "resourceReads").
 */
public class ResourceCentre {

    /**
     * Filters point (knowledge codes or ids, comma-separated), proTypes, subjectId, stageId,
     * textId, catalogId (each only when given); a page (pageIndex, pageSize) as {page, data}.
     */
    public Object all__getSynResourceList(Call c) {
        List<String> points = State.list(c.json, "point");
        List<String> types = State.list(c.json, "proTypes");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.db.table("resources")) {
            JsonObject k = c.db.get("knowledges", "knowledgeId", s(r, "knowledgeId"));
            if ((points.isEmpty() || points.contains(s(r, "knowledgeId")) || points.contains(s(k, "knowledgeCode")))
                    && (types.isEmpty() || types.contains(s(r, "proType")))
                    && given(c, "subjectId", r) && given(c, "textId", r) && given(c, "catalogId", r)
                    && (c.str("stageId", "").isEmpty() || State.eq(c.db.get("subjects", "subjectId", s(r, "subjectId")), "stageId", c.str("stageId")))) {
                rows.add(view(c, r));
            }
        }
        int size = Math.max(1, c.num("pageSize", Math.max(1, rows.size())));
        int index = Math.max(1, c.num("pageIndex", 1));
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", index);
        page.addProperty("pageSize", size);
        page.addProperty("totalRow", rows.size());
        page.addProperty("pageCount", (rows.size() + size - 1) / size);
        JsonObject b = Body.ok("data", data);
        b.add("page", page);
        return b;
    }

    /** proId: the caller has opened the resource. */
    public Object all__readResource(Call c) {
        JsonObject r = c.db.need("resources", "resourceId", c.str("proId"), "没有这个资源");
        JsonObject read = new JsonObject();
        read.addProperty("proId", s(r, "resourceId"));
        read.addProperty("userId", c.userId());
        c.db.insert("resourceReads", null, read);
        return Body.ok();
    }

    private static boolean given(Call c, String field, JsonObject r) {
        return c.str(field, "").isEmpty() || State.eq(r, field, c.str(field));
    }

    /** A resource under the names the modules read. */
    private static JsonObject view(Call c, JsonObject r) {
        JsonObject subject = c.db.get("subjects", "subjectId", s(r, "subjectId"));
        JsonObject author = c.db.user(s(r, "createUser"));
        JsonObject k = c.db.get("knowledges", "knowledgeId", s(r, "knowledgeId"));
        int reads = c.db.where("resourceReads", "proId", s(r, "resourceId")).size();
        JsonObject v = new JsonObject();
        v.addProperty("proId", State.n(r, "resourceId"));
        v.addProperty("proName", s(r, "resourceName"));
        v.addProperty("proType", s(r, "proType"));
        v.addProperty("srcFileId", s(r, "fileId"));
        v.addProperty("fileType", s(r, "fileType"));
        v.addProperty("fileTypeLowCase", s(r, "fileType"));
        v.addProperty("playTime", s(r, "duration"));
        v.addProperty("subjectId", s(r, "subjectId"));
        v.addProperty("subjectName", s(subject, "subjectName"));
        v.addProperty("textId", s(r, "textId"));
        v.addProperty("catalogId", s(r, "catalogId"));
        v.addProperty("point", s(k, "knowledgeCode"));
        v.addProperty("uploadUserNm", s(author, "userName"));
        v.addProperty("userId", s(r, "createUser"));
        v.addProperty("createTime", s(r, "createTime"));
        v.addProperty("updateDateStr", s(r, "createTime"));
        v.addProperty("viewNum", reads);
        v.addProperty("playNum", reads);
        v.addProperty("isRead", c.db.where("resourceReads", x -> State.eq(x, "proId", s(r, "resourceId"))
                && State.eq(x, "userId", c.userId())).isEmpty() ? "0" : "1");
        return v;
    }
}
