package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.State.s;

/** Server stand-in: the homework centre (BusinessCenter4Homework). */
public class HomeworkCentre {

    /** The user of USER_ID (else the caller) with school, class, grade and term. */
    public Object open__getUserInfo(Call c) {
        JsonObject user = c.db.user(c.str("USER_ID"));
        if (user == null) {
            user = c.user;
        }
        JsonObject part = UserCentre.part(c.db, user);
        JsonObject term = UserCentre.termyear(c.db, user);
        List<JsonObject> classes = UserCentre.classes(c.db, user);
        JsonArray array = new JsonArray();
        for (JsonObject cls : classes) {
            JsonObject a = new JsonObject();
            a.addProperty("CLASS_ID", s(cls, "classId"));
            a.addProperty("CLASS_NAME", s(cls, "className"));
            a.addProperty("CLASS_NUMBER", s(cls, "classNumber"));
            a.addProperty("GRADE_ID", s(cls, "gradeId"));
            a.addProperty("GRADE_NAME", s(c.db.get("grades", "gradeId", s(cls, "gradeId")), "gradeName"));
            array.add(a);
        }
        JsonObject first = array.size() > 0 ? array.get(0).getAsJsonObject() : new JsonObject();
        JsonObject course = c.db.get("courses", "teacherId", s(user, "userId"));

        JsonObject b = Body.ok();
        b.addProperty("USER_ID", s(user, "userId"));
        b.addProperty("USER_NAME", s(user, "userName"));
        b.addProperty("NICKNAME", s(user, "nickname"));
        b.addProperty("USER_TYPE", s(user, "userType"));
        b.addProperty("USER_IMG_PATH", s(user, "imgFileId"));
        b.addProperty("SEX", s(user, "sex"));
        b.addProperty("PHONE", s(user, "phone"));
        b.addProperty("EMAIL", s(user, "email"));
        b.addProperty("BIRTH_DATE", s(user, "birthDate"));
        b.addProperty("MOTTO", s(user, "motto"));
        b.addProperty("PART_ID", s(part, "partId"));
        b.addProperty("SCHOOL_ID", s(part, "partId"));
        b.addProperty("SCHOOL_NAME", s(part, "partName"));
        b.addProperty("LOGO", s(part, "logo"));
        b.addProperty("TELEPHONE", s(part, "telephone"));
        b.addProperty("PROVINCE_ID", s(part, "provinceId"));
        b.addProperty("PROVINCE_NAME", s(part, "provinceName"));
        b.addProperty("CITY_ID", s(part, "cityId"));
        b.addProperty("CITY_NAME", s(part, "cityName"));
        b.addProperty("AREAL_ID", s(part, "arealId"));
        b.addProperty("AREAL_NAME", s(part, "arealName"));
        b.addProperty("TERM_ID", s(term, "termId"));
        b.addProperty("COURSE_ID", s(course, "subjectId"));
        b.addProperty("CLASS_ID", s(first, "CLASS_ID"));
        b.addProperty("CLASS_NAME", s(first, "CLASS_NAME"));
        b.addProperty("GRADE_ID", s(first, "GRADE_ID"));
        b.addProperty("GRADE_NAME", s(first, "GRADE_NAME"));
        b.add("CLASS_ARRAY", array);
        return b;
    }
}
