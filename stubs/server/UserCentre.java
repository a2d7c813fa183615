/*
 * Server stand-in: the user centre (login, account and personal calls), and the lookups of a
 * user's school, term and classes that other centres share.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.State.n;
import static server.State.s;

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

    // ---- the student app (registration, feedback, push client id) ----

    /**
     * userInfo {groupId (a class number), userId}: moves that user into the class; userInfo
     * {groupId, nickname, userName (URL-encoded), password, userNumber}: with no groupId only checks
     * that the account is free (resultMessageKey user.userNumberExist when not), with one creates the
     * student in that class. Answers isSuccess and the user as userinfo.
     */
    @Public
    public Object user__register(Call c) {
        String classNumber = c.str("userInfo.groupId", "");
        JsonObject klass = classNumber.isEmpty() ? null : c.db.get("classes", "classNumber", classNumber);
        JsonObject user;
        if (c.str("userInfo.userId") != null) {
            user = c.db.user(c.str("userInfo.userId"));
            if (user == null || klass == null) {
                return Body.refused("没有这个班级");
            }
        } else {
            String account = c.str("userInfo.userNumber", "");
            if (account.isEmpty() || c.db.get("users", "userNumber", account) != null) {
                JsonObject b = Body.refused("用户名已存在");
                b.addProperty("resultMessageKey", "user.userNumberExist");
                return b;
            }
            if (classNumber.isEmpty()) {
                return Body.ok();
            }
            if (klass == null) {
                return Body.refused("没有这个班级");
            }
            user = new JsonObject();
            user.addProperty("userNumber", account);
            user.addProperty("password", c.str("userInfo.password", ""));
            try {
                user.addProperty("userName", java.net.URLDecoder.decode(c.str("userInfo.userName", ""), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            user.addProperty("nickname", c.str("userInfo.nickname", ""));
            user.addProperty("userType", "00");
            c.db.insert("users", "userId", user);
        }
        user.addProperty("classId", n(klass, "classId"));
        user.addProperty("partId", n(klass, "partId"));
        JsonObject info = new JsonObject();
        for (String f : new String[]{"userId", "userName", "nickname", "userNumber", "password"}) {
            info.addProperty(f, s(user, f));
        }
        info.addProperty("groupName", s(part(c.db, user), "partName"));
        info.addProperty("className", s(klass, "className"));
        return Body.ok("userinfo", info);
    }

    /** A feedback (userProblem {userId, content, contact}) kept in table "problems". */
    public Object all__reportProblem(Call c) {
        JsonObject problem = c.obj("userProblem");
        if (problem == null || s(problem, "content") == null) {
            throw new Fail("没有反馈内容");
        }
        JsonObject row = problem.deepCopy();
        row.addProperty("userId", c.userId());
        row.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        c.db.insert("problems", "problemId", row);
        return Body.ok();
    }

    /** userGt {clientId}: the push client id of the caller's device. */
    public Object user__syncUserGt(Call c) {
        c.user.addProperty("gtClientId", c.str("userGt.clientId"));
        return Body.ok();
    }

    public Object user__syncUserGtAndAppName(Call c) {
        c.user.addProperty("gtClientId", c.str("userGt.clientId"));
        c.user.addProperty("gtAppName", c.str("userGt.appName"));
        return Body.ok();
    }

    // ---- finding and changing a password ----

    /**
     * A user of the school by real name and user type, proved by the school number (type "1",
     * userNumber) or the identity card (type "2", idCard): userList {userId}.
     */
    @Public
    public Object proof__userIdentity(Call c) {
        String proof = c.str("idCard", "").trim();
        String field = "2".equals(c.str("type")) ? "idCard" : "userNumber";
        for (JsonObject u : c.db.where("users", "partId", c.str("schoolId"))) {
            if (State.eq(u, "userName", c.str("userName", "").trim()) && State.eq(u, "userType", c.str("userType"))
                    && State.eq(u, field, proof)) {
                JsonObject found = new JsonObject();
                found.addProperty("userId", State.s(u, "userId"));
                return Body.ok("userList", found);
            }
        }
        return Body.refused("身份信息不符");
    }

    /** userInfo {userId, password}: the new password of a user who proved who they are. */
    @Public
    public Object open__eduForgetPass(Call c) {
        JsonObject user = c.db.user(c.str("userInfo.userId"));
        String password = c.str("userInfo.password", "");
        if (user == null || password.isEmpty()) {
            return Body.refused("用户不存在");
        }
        user.addProperty("password", password);
        return Body.ok();
    }

    /** password (the old one) and rePassword (the new one) of the logged-in user. */
    public Object user__updatePwd(Call c) {
        if (!State.eq(c.user, "password", c.str("password")) || c.str("rePassword", "").isEmpty()) {
            return Body.refused("原密码不正确");
        }
        c.user.addProperty("password", c.str("rePassword"));
        return Body.ok();
    }
}
