/* Server stand-in: the school centre (BusinessCenter4School and the school-user calls). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.State.s;

public class SchoolCentre {

    /** teacherId: the subjects the teacher teaches this term, each with its classes. */
    public Object all__getTeacherCurCourseList(Call c) {
        Map<String, JsonObject> bySubject = new LinkedHashMap<>();
        for (JsonObject course : c.db.where("courses", "teacherId", c.str("teacherId", c.userId()))) {
            JsonObject subject = c.db.get("subjects", "subjectId", s(course, "subjectId"));
            JsonObject entry = bySubject.get(s(subject, "subjectId"));
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("subjectId", s(subject, "subjectId"));
                entry.addProperty("subjectName", s(subject, "subjectName"));
                entry.addProperty("stageId", s(subject, "stageId"));
                entry.addProperty("stageName", s(c.db.get("stages", "stageId", s(subject, "stageId")), "stageName"));
                entry.add("classList", new JsonArray());
                bySubject.put(s(subject, "subjectId"), entry);
            }
            JsonObject cls = c.db.get("classes", "classId", s(course, "classId"));
            JsonObject one = new JsonObject();
            one.addProperty("classId", s(cls, "classId"));
            one.addProperty("className", s(cls, "className"));
            one.addProperty("gradeId", s(cls, "gradeId"));
            one.addProperty("courseId", s(course, "courseId"));
            entry.getAsJsonArray("classList").add(one);
        }
        JsonArray data = new JsonArray();
        bySubject.values().forEach(data::add);
        return Body.ok("data", data);
    }

    // ---- the student app (site picker, class search) ----

    /**
     * zoneCode (a city code; "99999" when the place is unknown): every site as {regionName, ip,
     * port} of this stand-in as allSite, and the one of that city as currentSite.
     */
    @Public
    public Object open__querySiteForIwork(Call c) {
        java.net.URI here = java.net.URI.create(c.baseUrl());
        JsonArray all = new JsonArray();
        JsonObject current = null;
        for (JsonObject site : c.db.table("sites")) {
            JsonObject e = new JsonObject();
            e.addProperty("regionName", s(site, "siteName"));
            e.addProperty("ip", here.getHost());
            e.addProperty("port", String.valueOf(here.getPort()));
            all.add(e);
            if (State.eq(site, "cityCode", c.str("zoneCode"))) {
                current = e;
            }
        }
        JsonObject b = Body.ok("allSite", all);
        if (current != null) {
            b.add("currentSite", current);
        }
        return b;
    }

    /** xyGroup {deptNum}: the class of that number, with its city, school and grade. */
    @Public
    public Object xyGroup__getRegionByClassNumber(Call c) {
        JsonObject klass = c.db.get("classes", "classNumber", c.str("xyGroup.deptNum"));
        if (klass == null) {
            JsonObject b = Body.refused("Class number does not exist");
            b.addProperty("resultCode", "1");
            return b;
        }
        JsonObject part = c.db.get("parts", "partId", s(klass, "partId"));
        JsonObject grade = c.db.get("grades", "gradeId", s(klass, "gradeId"));
        JsonObject b = Body.ok();
        b.addProperty("city", s(part, "cityName"));
        b.addProperty("school", s(part, "partName"));
        b.addProperty("grade", grade == null ? s(klass, "gradeId") : s(grade, "gradeName"));
        b.addProperty("className", s(klass, "className"));
        return b;
    }

    // ---- finding a password ----

    /** schoolName: the schools whose name holds it, as schoolInfo [{part_id, part_name}]. */
    @Public
    public Object query_schoolInfo(Call c) {
        String name = c.str("schoolName", "");
        JsonArray found = new JsonArray();
        for (JsonObject part : c.db.table("parts")) {
            if (String.valueOf(s(part, "partName")).contains(name)) {
                JsonObject e = new JsonObject();
                e.addProperty("part_id", s(part, "partId"));
                e.addProperty("part_name", s(part, "partName"));
                found.add(e);
            }
        }
        return Body.ok("schoolInfo", found);
    }
}
