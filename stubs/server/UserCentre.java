package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.State.n;
import static server.State.s;

/**
 * Server stand-in: the user centre (login, account and personal calls), and the lookups of a
 * user's school, term and classes that other centres share.
 */
public class UserCentre {

    /** USER_ID (account or user id) and PASSWORD: a token and the user, or 000013. */
    @Public
    public Object Login(Call c) {
        String account = c.str("USER_ID", "");
        JsonObject user = c.db.get("users", "userNumber", account);
        if (user == null) {
            user = c.db.user(account);
        }
        if (user == null || !s(user, "password").equals(c.str("PASSWORD", ""))) {
            throw new Fail(Server.BAD_LOGIN, "用户名或密码错误");
        }
        String token = c.db.issueToken(user);
        JsonObject part = part(c.db, user);
        JsonObject term = termyear(c.db, user);

        JsonObject info = new JsonObject();
        info.addProperty("USERID", s(user, "userId"));
        info.addProperty("USERNAME", s(user, "userName"));
        info.addProperty("NICKNAME", s(user, "nickname"));
        info.addProperty("USERTYPE", s(user, "userType"));
        info.addProperty("USERNUMBER", s(user, "userNumber"));
        info.addProperty("PARTID", s(user, "partId"));
        info.addProperty("PARTCODE", s(part, "partCode"));
        info.addProperty("USERIMGPATH", s(user, "imgFileId"));
        info.addProperty("SEX", s(user, "sex"));
        info.addProperty("PHONE", s(user, "phone"));
        info.addProperty("EMAIL", s(user, "email"));
        info.addProperty("BIRTHDATE", s(user, "birthDate"));
        info.addProperty("SIGN", s(user, "motto"));
        info.addProperty("ACTIVE", "1");
        info.addProperty("STATUS", 1);
        info.addProperty("DELETEFLAG", "0");
        info.addProperty("GROUPID", n(user, "classId"));
        info.addProperty("portalId", n(user, "userId"));

        JsonObject partInfo = new JsonObject();
        partInfo.addProperty("PARTID", n(part, "partId"));
        partInfo.addProperty("PARTNAME", s(part, "partName"));
        partInfo.addProperty("PARTCODE", s(part, "partCode"));
        partInfo.addProperty("PARTTYPE", s(part, "partType"));
        partInfo.addProperty("STAGEID", n(part, "stageId"));
        partInfo.addProperty("REGIONID", n(part, "regionId"));
        partInfo.addProperty("ADDRESS", s(part, "address"));
        partInfo.addProperty("TELEPHONE", s(part, "telephone"));
        partInfo.addProperty("POSTCODE", s(part, "postcode"));
        partInfo.addProperty("SCHOOLGRADE", s(part, "schoolGrade"));
        partInfo.addProperty("LOGO", s(part, "logo"));

        JsonObject body = Body.ok();
        body.addProperty("USER_ID", s(user, "userId"));
        body.addProperty("USER_TYPE", s(user, "userType"));
        body.addProperty("PART_ID", s(user, "partId"));
        body.addProperty("portalId", s(user, "userId"));
        body.addProperty("login_Proxy_Token", token);
        body.addProperty("login_Proxy_Decrypt", token);
        body.add("userinfo", info);
        body.add("partInfo", partInfo);
        body.add("termYear", term == null ? new JsonObject() : term);
        return body;
    }

    /** The user's counts: homework to submit (student) or to mark (teacher), and points. */
    public Object per__getUserCurrencyByAndroid(Call c) {
        String me = c.userId();
        boolean teacher = !"00".equals(s(c.user, "userType"));
        long toSubmit = 0;
        long toCorrect = 0;
        for (JsonObject test : c.db.table("userTests")) {
            JsonObject work = c.db.get("homeworks", "homeworkId", s(test, "homeworkId"));
            boolean mine = teacher ? State.eq(work, "createUser", me) : State.eq(test, "userId", me);
            if (mine && "0".equals(s(test, "status")) && !teacher) {
                toSubmit++;
            }
            if (mine && "1".equals(s(test, "status"))) {
                toCorrect++;
            }
        }
        long points = 0;
        for (JsonObject row : c.db.where("points", "userId", me)) {
            points += n(row, "points");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", n(c.user, "userId"));
        data.addProperty("userNumber", s(c.user, "userNumber"));
        data.addProperty("userName", s(c.user, "userName"));
        data.addProperty("partId", n(c.user, "partId"));
        data.addProperty("tobeSubmitCount", toSubmit);
        data.addProperty("tobeCorrectTestCount", toCorrect);
        data.addProperty("kGold", points);
        return Body.ok("DATA", data);
    }

    // ---- lookups shared by the centres ----

    /** The user's school (parts row). */
    public static JsonObject part(State db, JsonObject user) {
        return db.get("parts", "partId", s(user, "partId"));
    }

    /** The current term year of the user's school. */
    public static JsonObject termyear(State db, JsonObject user) {
        for (JsonObject t : db.where("termyears", "partId", s(user, "partId"))) {
            if (State.eq(t, "current", true)) {
                return t;
            }
        }
        return null;
    }

    /** A student's class, or the classes a teacher teaches (courses), in class order. */
    public static List<JsonObject> classes(State db, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cls : db.table("classes")) {
            boolean in = "00".equals(s(user, "userType")) ? State.eq(user, "classId", s(cls, "classId"))
                    : !db.where("courses", row -> State.eq(row, "teacherId", s(user, "userId"))
                            && State.eq(row, "classId", s(cls, "classId"))).isEmpty();
            if (in) {
                out.add(cls);
            }
        }
        return out;
    }
}
