package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.State.s;

/** Server stand-in: the school centre (BusinessCenter4School and the school-user calls). */
public class SchoolCentre {

    // kmap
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
}
