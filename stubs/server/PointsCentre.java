/* Server stand-in: the points centre (BusinessCenter4Points). */
package server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static server.State.n;
import static server.State.s;

/**
 * Table "points": one row per award {id, userId, points, type, systemName, objId, createTime}; a
 * daily sign-in is type "1", 5 points, at most once a day.
 */
public class PointsCentre {

    static final String TYPE_SIGN_IN = "1";
    static final int SIGN_IN_POINTS = 5;

    /** DATA-less answer with data 1 when the caller signed in today, else 0. */
    public Object points__isSignInToday(Call c) {
        JsonObject b = Body.ok();
        b.addProperty("data", signedOn(c.db, c.userId(), day(0)) ? 1 : 0);
        return b;
    }

    /** Signs the caller in for today; a second sign-in the same day adds nothing. */
    public Object points__signInToday(Call c) {
        if (!signedOn(c.db, c.userId(), day(0))) {
            award(c.db, c.userId(), TYPE_SIGN_IN, SIGN_IN_POINTS, c.str("systemName", "2"), null);
        }
        return Body.ok();
    }

    /** totalScore, continueDays (days signed in a row up to today) and isSign ("true"/"false"). */
    public Object points__getTotal(Call c) {
        String me = c.str("pointDetail.userId", c.userId());
        int days = 0;
        while (signedOn(c.db, me, day(-days))) {
            days++;
        }
        JsonObject b = Body.ok();
        b.addProperty("totalScore", String.valueOf(total(c.db, me)));
        b.addProperty("continueDays", String.valueOf(days));
        b.addProperty("isSign", String.valueOf(days > 0));
        return b;
    }

    public Object points__getPointsTotal(Call c) {
        JsonObject b = Body.ok();
        b.addProperty("totalScore", String.valueOf(total(c.db, c.userId())));
        return b;
    }

    /**
     * The caller's awards, newest first, one page as DATA; each with "values" and a "beginDate"
     * written with the language_* keys the app turns into words ("language_today 08:30").
     */
    public Object points___getPointsDetail(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.db.where("points", "userId", c.userId())) {
            JsonObject item = row.deepCopy();
            item.addProperty("values", n(row, "points"));
            item.addProperty("beginDate", relative(s(row, "createTime")));
            rows.add(0, item);
        }
        return Body.ok("DATA", Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 7)));
    }

    static void award(State db, String userId, String type, int points, String systemName, String objId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("points", points);
        row.addProperty("type", type);
        row.addProperty("systemName", systemName);
        row.addProperty("objId", objId);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        db.insert("points", "id", row);
    }

    private static long total(State db, String userId) {
        long sum = 0;
        for (JsonObject row : db.where("points", "userId", userId)) {
            sum += n(row, "points");
        }
        return sum;
    }

    private static boolean signedOn(State db, String userId, String day) {
        for (JsonObject row : db.where("points", "userId", userId)) {
            if (State.eq(row, "type", TYPE_SIGN_IN) && String.valueOf(s(row, "createTime")).startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    /** "yyyy-MM-dd" of today plus offset days. */
    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private static String relative(String time) {
        Date at;
        try {
            at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        long seconds = (System.currentTimeMillis() - at.getTime()) / 1000;
        String hhmm = new SimpleDateFormat("HH:mm").format(at);
        if (seconds < 60) {
            return Math.max(0, seconds) + "language_seconds_ago";
        } else if (seconds < 3600) {
            return seconds / 60 + "language_minutes_ago";
        } else if (time.startsWith(day(0))) {
            return "language_today " + hhmm;
        } else if (time.startsWith(day(-1))) {
            return "language_yesterday " + hhmm;
        } else if (seconds < 7 * 86400) {
            return seconds / 86400 + "language_days_ago";
        }
        return new SimpleDateFormat("M'language_month'd'language_day'").format(at);
    }
}
