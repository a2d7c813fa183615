/* Server stand-in: the school resource centre (BusinessCenter4Resource). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static server.State.s;

public class ResourceCentre {

    // ---- recommended micro-course videos (wqbook, syncpractice) ----

    /**
     * One page of resources: of the knowledge points in point (ids or codes) when given, else of
     * the catalog (and those under it) or the textbook; of the subject and proTypes when given.
     */
    public Object all__getSynResourceList(Call c) {
        String point = c.str("point", "");
        String catalogId = c.str("catalogId", "");
        Set<String> catalogs = catalogId.isEmpty() ? null : Practice.catalogAndChildren(c.db, catalogId);
        String textId = c.str("textId", "");
        String subjectId = c.str("subjectId", "");
        List<String> types = Practice.splitIds(c.str("proTypes", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.db.table("resources")) {
            JsonObject k = c.db.get("knowledges", "knowledgeId", s(r, "knowledgeId"));
            boolean match = !point.isEmpty()
                    ? Practice.splitIds(point).contains(s(r, "knowledgeId")) || Practice.splitIds(point).contains(s(k, "knowledgeCode"))
                    : catalogs != null ? catalogs.contains(s(r, "catalogId"))
                    : textId.isEmpty() || State.eq(r, "textId", textId);
            if (match && (subjectId.isEmpty() || State.eq(r, "subjectId", subjectId))
                    && (types.isEmpty() || types.contains(s(r, "proType")))) {
                JsonObject o = r.deepCopy();
                o.addProperty("proId", State.n(r, "resourceId"));
                o.addProperty("proName", s(r, "resourceName"));
                o.addProperty("srcFileId", s(r, "fileId"));
                o.addProperty("fileName", s(r, "resourceName") + "." + s(r, "fileType"));
                o.addProperty("subjectName", s(c.db.get("subjects", "subjectId", s(r, "subjectId")), "subjectName"));
                o.addProperty("resourceTypeName", "07".equals(s(r, "proType")) ? "微课" : "资源");
                o.addProperty("updateDateStr", s(r, "createTime"));
                o.addProperty("addDate", s(r, "createTime"));
                // who uploaded it, how often it was opened, and whether by the caller
                int reads = c.db.where("resourceReads", "proId", s(r, "resourceId")).size();
                o.addProperty("uploadUserNm", s(c.db.user(s(r, "createUser")), "userName"));
                o.addProperty("viewNum", reads);
                o.addProperty("playNum", reads);
                o.addProperty("isRead", c.db.where("resourceReads", x -> State.eq(x, "proId", s(r, "resourceId"))
                        && State.eq(x, "userId", c.userId())).isEmpty() ? "0" : "1");
                rows.add(o);
            }
        }
        int size = Math.max(1, c.num("pageSize", 10));
        JsonObject page = Practice.page(rows, c.num("pageIndex", 1), size);
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", page.get("curIndex").getAsInt());
        p.addProperty("pageSize", size);
        p.addProperty("totalRow", rows.size());
        p.addProperty("pageCount", page.get("pagesCount").getAsInt());
        JsonObject b = Body.ok("data", page.get("items"));
        b.addProperty("statusCode", "200");
        b.add("page", p);
        return b;
    }

    // ---- a student opens a micro-course video ----

    /** proId: the caller has opened the resource (table "resourceReads"). */
    public Object all__readResource(Call c) {
        JsonObject r = c.db.need("resources", "resourceId", c.str("proId"), "没有这个资源");
        JsonObject read = new JsonObject();
        read.addProperty("proId", s(r, "resourceId"));
        read.addProperty("userId", c.userId());
        c.db.insert("resourceReads", null, read);
        return Body.ok();
    }

    // ---- the bank files an attachment homework can take ----

    /** The same resources as all__getSynResourceList (by catalog or textbook and proTypes), paged. */
    public Object all__getSynResourceList2(Call c) {
        return all__getSynResourceList(c);
    }
}
