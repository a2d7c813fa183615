/* Server stand-in: the message centre (BusinessCenter4Message). */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.State.s;

/**
 * Table "messages": one row per recipient {id, userId, fromUserId, msgType, moduleType, msgContent
 * (JSON text), status "0" unread / "1" read, createTime}.
 */
public class MessageCentre {

    /** params {msgFrom, msgType, toUserIds, moduleType, objId, msgContent}: one row per recipient. */
    public Object msg__sendMessageMap(Call c) {
        JsonObject p = c.obj("params");
        if (p == null) {
            throw new Fail("没有消息");
        }
        for (String to : State.list(p, "toUserIds")) {
            send(c.db, to, s(p, "msgFrom"), s(p, "msgType"), s(p, "moduleType"), s(p, "msgContent"));
        }
        return Body.ok();
    }

    /**
     * messageRemind {userId (else the caller), msgType (one or a comma list), moduleType}: the
     * user's messages, newest first, one page (pageIndex, pageSize) as DATA.
     */
    public Object msg__queryMessage(Call c) {
        String userId = c.str("messageRemind.userId", c.userId());
        TestCentre.reportMessages(c.db, c.db.user(userId));
        List<String> types = State.list(c.obj("messageRemind"), "msgType");
        String module = c.str("messageRemind.moduleType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.db.where("messages", "userId", userId)) {
            if ((types.isEmpty() || types.contains(s(m, "msgType"))) && (module == null || State.eq(m, "moduleType", module))) {
                rows.add(0, m);
            }
        }
        return Body.ok("DATA", Body.page(rows, c.num("pageIndex", 1), c.num("pageSize", 14)));
    }

    /** ids: the caller's messages to mark read. */
    public Object msg__updateStatus(Call c) {
        for (String id : State.list(c.json, "ids")) {
            JsonObject m = c.db.get("messages", "id", id);
            if (m != null && State.eq(m, "userId", c.userId())) {
                m.addProperty("status", "1");
            }
        }
        return Body.ok();
    }

    // ---- the student app's message centre ----

    /** msgTypes (comma list): how many of the caller's messages of those types are unread, as DATA. */
    public Object msg_countMessage(Call c) {
        TestCentre.reportMessages(c.db, c.user);
        List<String> types = State.list(c.json, "msgTypes");
        int unread = 0;
        for (JsonObject m : c.db.where("messages", "userId", c.userId())) {
            if ("0".equals(s(m, "status")) && (types.isEmpty() || types.contains(s(m, "msgType")))) {
                unread++;
            }
        }
        return Body.ok("DATA", unread);
    }

    /** remindIds (comma list): deletes those of the caller's messages. */
    public Object msg__deleteMessage(Call c) {
        List<String> ids = State.list(c.json, "remindIds");
        c.db.table("messages").removeIf(m -> State.eq(m, "userId", c.userId()) && ids.contains(s(m, "id")));
        return Body.ok();
    }

    /** msgTypes (comma list): deletes all the caller's messages of those types. */
    public Object msg__cleanMessage(Call c) {
        List<String> types = State.list(c.json, "msgTypes");
        c.db.table("messages").removeIf(m -> State.eq(m, "userId", c.userId())
                && (types.isEmpty() || types.contains(s(m, "msgType"))));
        return Body.ok();
    }

    /**
     * Adds an unread message; the sender's name goes into the content as fromUserName, and the
     * name of the sender's user type ("00" 学生, else 老师) as userTypeName.
     */
    static JsonObject send(State db, String to, String from, String msgType, String moduleType, String content) {
        JsonElement parsed = content == null ? null : JsonParser.parseString(content);
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        JsonObject sender = db.user(from);
        if (body != null && sender != null && !body.has("fromUserName")) {
            body.addProperty("fromUserName", s(sender, "userName"));
        }
        if (body != null && sender != null && !body.has("userTypeName")) {
            body.addProperty("userTypeName", "00".equals(s(sender, "userType")) ? "学生" : "老师");
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", to);
        m.addProperty("fromUserId", from);
        m.addProperty("msgType", msgType);
        m.addProperty("moduleType", moduleType);
        m.addProperty("msgContent", body != null ? body.toString() : content);
        m.addProperty("status", "0");
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return db.insert("messages", "id", m);
    }
}
