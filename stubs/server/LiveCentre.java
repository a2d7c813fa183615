/* Server stand-in: the live-class service (com.zui.*). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static server.State.s;

/**
 * Live classes are rows of the "lives" table: created by a teacher for chosen students, listed to
 * both (type 0 while not ended, type 1, the recordings, once ended), and moved on by the teacher's
 * push screen (liveState 0 planned, 1 live, 2 ended). The live module sends a fixed token of its
 * own ("HomeWorkLive") until a login hands it one, and names the user in every call, so these calls
 * answer without a login token. Stream addresses are this stand-in's own; no video passes through
 * it.
 */
public class LiveCentre {

    // ---- live classes ----

    static final String LIVE = "1";
    static final String ENDED = "2";

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** userId, type ("0" not ended, "1" ended), pageNow (from 1), pageSize: {liveList}. */
    @Public
    public Object getLiveList(Call c) {
        List<JsonObject> rows = livesOf(c.db, c.str("userId", ""), "1".equals(c.str("type", "0")));
        int size = Math.max(1, c.num("pageSize", 10));
        int from = (Math.max(1, c.num("pageNow", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(item(c, rows.get(i)));
        }
        JsonObject b = Body.ok();
        b.add("liveList", list);
        return b;
    }

    /** teacherId, termyearId, partId: {classList:[{classId, className, studentList:[{userId, userName}]}]}. */
    @Public
    public Object getClassAndStudentByTeacherId(Call c) {
        String teacherId = c.str("teacherId", "");
        String termyearId = c.str("termyearId", "");
        String partId = c.str("partId", "");
        Set<String> classIds = new LinkedHashSet<>();
        for (JsonObject course : c.db.where("courses", "teacherId", teacherId)) {
            if (termyearId.isEmpty() || State.eq(course, "termyearId", termyearId)) {
                classIds.add(s(course, "classId"));
            }
        }
        JsonArray classes = new JsonArray();
        for (String classId : classIds) {
            JsonObject cls = c.db.get("classes", "classId", classId);
            if (cls == null || !(partId.isEmpty() || State.eq(cls, "partId", partId))) {
                continue;
            }
            JsonArray students = new JsonArray();
            for (JsonObject u : c.db.where("users", "classId", classId)) {
                if ("00".equals(s(u, "userType"))) {
                    JsonObject st = new JsonObject();
                    st.addProperty("userId", s(u, "userId"));
                    st.addProperty("userName", s(u, "userName"));
                    students.add(st);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("classId", classId);
            o.addProperty("className", s(cls, "className"));
            o.add("studentList", students);
            classes.add(o);
        }
        return Body.ok("classList", classes);
    }

    /**
     * stuPeriodName, filePath (the cover), stuTeacherId, teacherName, liveTime ("yyyy-MM-dd
     * HH:mm"), stuPredictMins, studentIds (comma-joined): a new planned live class.
     */
    @Public
    public Object createLiveCourse(Call c) {
        String name = c.str("stuPeriodName", "");
        String teacherId = c.str("stuTeacherId", "");
        String liveTime = c.str("liveTime", "");
        List<String> students = State.list(c.json, "studentIds");
        if (name.isEmpty() || teacherId.isEmpty() || students.isEmpty()) {
            throw new Fail("直播名称、老师和学生不能为空");
        }
        if (parse(liveTime.length() == 16 ? liveTime + ":00" : liveTime) == null) {
            throw new Fail("直播时间格式不对: " + liveTime);
        }
        JsonObject row = new JsonObject();
        row.addProperty("stuLiveId", c.db.nextId("lives", "stuLiveId"));
        row.addProperty("stuId", c.db.nextId("lives", "stuId"));
        row.addProperty("stuPeriodName", name);
        row.addProperty("filePath", c.str("filePath", ""));
        row.addProperty("stuTeacherId", teacherId);
        row.addProperty("teacherName", c.str("teacherName", ""));
        row.addProperty("stuStartTime", liveTime.length() == 16 ? liveTime + ":00" : liveTime);
        row.addProperty("stuPredictMins", c.str("stuPredictMins", "45"));
        row.add("studentIds", State.array(students));
        row.addProperty("liveState", "0");
        row.addProperty("stuCreatedDate", now());
        c.db.insert("lives", null, row);
        return Body.ok();
    }

    /** stuId, stuLiveId, status (1 live, 2 ended), groupId: the push screen's start and end. */
    @Public
    public Object updateLiveStatus(Call c) {
        JsonObject row = c.db.need("lives", "stuLiveId", c.str("stuLiveId"), "没有这个直播");
        if (!State.eq(row, "stuId", c.str("stuId"))) {
            throw new Fail("没有这个直播课时");
        }
        String status = c.str("status", "");
        if (LIVE.equals(status)) {
            row.addProperty("stuStartTime", now());
        } else if (ENDED.equals(status)) {
            row.addProperty("stuEndTime", now());
        } else {
            throw new Fail("直播状态不对: " + status);
        }
        row.addProperty("liveState", status);
        return Body.ok();
    }

    /** userId: {CountLive}, how many of the user's live classes have not ended. */
    @Public
    public Object getCountLive(Call c) {
        JsonObject b = Body.ok();
        b.addProperty("CountLive", String.valueOf(livesOf(c.db, c.str("userId", ""), false).size()));
        return b;
    }

    /** The user's live classes (as teacher or student), ended or not, in time order (recordings newest first). */
    static List<JsonObject> livesOf(State db, String userId, boolean ended) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : db.table("lives")) {
            boolean mine = State.eq(row, "stuTeacherId", userId) || State.list(row, "studentIds").contains(userId);
            if (mine && ended == ENDED.equals(s(row, "liveState"))) {
                rows.add(row);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(r -> s(r, "stuStartTime"));
        rows.sort(ended ? byStart.reversed() : byStart);
        return rows;
    }

    /** One list entry: the school's side (eduData) and the live-video side (tencentData). */
    private static JsonObject item(Call c, JsonObject row) {
        String id = s(row, "stuLiveId");
        String host = c.baseUrl().replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
        JsonObject teacher = c.db.user(s(row, "stuTeacherId"));
        boolean ended = ENDED.equals(s(row, "liveState"));
        JsonObject edu = new JsonObject();
        for (String f : new String[]{"stuId", "stuLiveId", "stuPeriodName", "filePath", "stuTeacherId", "teacherName",
                "stuStartTime", "stuEndTime", "stuPredictMins", "stuCreatedDate", "liveState"}) {
            edu.addProperty(f, s(row, f));
        }
        edu.addProperty("liveTime", s(row, "stuStartTime"));
        edu.addProperty("startTime", s(row, "stuStartTime"));
        edu.addProperty("stuUserId", c.str("userId"));
        edu.addProperty("stuVideoUrl", "rtmp://" + host + "/live/" + id);
        edu.addProperty("nowTime", now());
        edu.addProperty("teacherImg", s(teacher, "imgFileId"));
        JsonObject user = new JsonObject();
        user.addProperty("nickname", s(teacher, "nickname"));
        user.addProperty("headpic", s(teacher, "imgFileId"));
        user.addProperty("frontcover", s(row, "filePath"));
        JsonObject tencent = new JsonObject();
        tencent.addProperty("userid", s(row, "stuTeacherId"));
        tencent.addProperty("groupid", "live" + id);
        tencent.addProperty("title", s(row, "stuPeriodName"));
        tencent.addProperty("playurl", ended ? c.baseUrl() + "/live/record/" + id + ".mp4" : "rtmp://" + host + "/live/" + id);
        tencent.addProperty("status", s(row, "liveState"));
        tencent.addProperty("type", ended ? "1" : "0");
        tencent.addProperty("likecount", "0");
        tencent.addProperty("viewercount", String.valueOf(State.list(row, "studentIds").size()));
        tencent.addProperty("fileid", ended ? "record" + id : "");
        Date start = parse(s(row, "stuStartTime"));
        tencent.addProperty("timestamp", start == null ? "0" : String.valueOf(start.getTime() / 1000));
        tencent.add("userinfo", user);
        JsonObject o = new JsonObject();
        o.add("eduData", edu);
        o.add("tencentData", tencent);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date());
    }

    private static Date parse(String time) {
        try {
            return time == null ? null : new SimpleDateFormat(TIME, Locale.US).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
