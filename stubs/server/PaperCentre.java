/* Server stand-in: the paper centre (BusinessCenter4Paper). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static server.State.n;
import static server.State.s;

public class PaperCentre {

    // ---- question order of a homework, similar questions ----

    /** The homework's questions in paper order: data [{questlibId, questlibOrder}]. */
    public Object paper__getQestionLibOrder(Call c) {
        JsonObject work = c.db.get("homeworks", "homeworkId", c.str("homeworkId"));
        if (work == null) {
            work = Tests.homework(c.db, s(Tests.testClass(c.db, c.str("testId")), "homeworkId"));
        }
        JsonArray data = new JsonArray();
        List<String> ids = Tests.questlibIds(c.db, work);
        for (int i = 0; i < ids.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("questlibId", Long.parseLong(ids.get(i)));
            o.addProperty("questlibOrder", i + 1);
            data.add(o);
        }
        return Body.ok("data", data);
    }

    /**
     * Up to num questions of the subject that share a knowledge point with questionId (or with
     * knowledgeIds), in random order, the question itself left out: data {questionLists}.
     */
    public Object paper__sameExercise(Call c) {
        String questionId = c.str("questionId", "");
        JsonObject original = Tests.question(c.db, questionId);
        List<String> points = State.list(original != null ? original : c.json, "knowledgeIds");
        String subjectId = original != null ? s(original, "subjectId") : c.str("subjectId");
        int num = c.num("num", 3);
        List<JsonObject> questions = new java.util.ArrayList<>(c.db.table("questions"));
        java.util.Collections.shuffle(questions);
        JsonArray lists = new JsonArray();
        for (JsonObject q : questions) {
            if (lists.size() >= num || State.eq(q, "questlibId", questionId) || !State.eq(q, "subjectId", subjectId)) {
                continue;
            }
            boolean shared = false;
            for (String k : State.list(q, "knowledgeIds")) {
                shared |= points.contains(k);
            }
            if (shared) {
                JsonObject one = new JsonObject();
                one.addProperty("questlibId", n(q, "questlibId"));
                one.addProperty("type", s(q, "type"));
                one.addProperty("content", s(q, "content"));
                one.add("eduQuestionLib", q.deepCopy());
                one.add("itemList", q.has("itemList") ? q.get("itemList").deepCopy() : new JsonArray());
                lists.add(one);
            }
        }
        JsonObject data = new JsonObject();
        data.add("questionLists", lists);
        return Body.ok("data", data);
    }

    // ---- the temporary paper, the bank's pages, collect bags, error reports ----

    /** The teacher's temporary paper (isExist when one was open), made for the textbook and catalog. */
    public Object paper_createTempPaper(Call c) {
        JsonObject paper = Bank.tempPaper(c.db, c.userId());
        boolean exists = paper != null;
        if (!exists) {
            paper = new JsonObject();
            paper.addProperty("paperName", "");
            paper.add("questlibIds", new JsonArray());
            paper.addProperty("createUser", n(c.user, "userId"));
            paper.addProperty("createTime", Tests.now());
            paper.addProperty("temp", true);
            c.db.insert("papers", "paperId", paper);
        }
        paper.addProperty("textId", c.str("eduPaper.textId", s(paper, "textId")));
        paper.addProperty("catalogId", c.str("eduPaper.catalogId", s(paper, "catalogId")));
        paper.addProperty("subject", c.str("eduPaper.subject", s(paper, "subject")));
        JsonObject b = Body.ok("paper", paperJson(paper));
        b.addProperty("isExist", exists);
        return b;
    }

    static JsonObject paperJson(JsonObject paper) {
        JsonObject p = paper.deepCopy();
        p.remove("questlibIds");
        p.remove("ratios");
        p.addProperty("questionCount", Bank.ids(paper).size());
        p.addProperty("textCatalogId", n(paper, "catalogId"));
        return p;
    }

    /** The paper's questions in order: {eduPaper, paper, itemList}. */
    public Object paper_getQuestionList(Call c) {
        JsonObject paper = Bank.paper(c.db, c.str("questionLib.paperId"));
        List<JsonObject> questions = new ArrayList<>();
        for (String id : Bank.ids(paper)) {
            questions.add(Tests.question(c.db, id));
        }
        JsonObject b = Body.ok("itemList", Bank.jsonList(c.db, questions, c.userId()));
        b.add("paper", paperJson(paper));
        b.add("eduPaper", paperJson(paper));
        return b;
    }

    /** How many questions of each type the paper holds: {amount, eduQuestList [{type, questNum, questNumBi}]}. */
    public Object paper_queryQuestsByTypeNums(Call c) {
        JsonObject paper = Bank.paper(c.db, c.str("paperId"));
        List<String> ids = Bank.ids(paper);
        JsonArray list = new JsonArray();
        for (String type : new String[]{"1", "2", "3", "4", "5", "7", "8", "9"}) {
            int count = 0;
            for (String id : ids) {
                count += State.eq(Tests.question(c.db, id), "type", type) ? 1 : 0;
            }
            if (count > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("type", Integer.parseInt(type));
                o.addProperty("questNum", count);
                o.addProperty("questNumBi", Math.round(count * 100.0 / ids.size()) + "%");
                list.add(o);
            }
        }
        JsonObject b = Body.ok("eduQuestList", list);
        b.addProperty("amount", ids.size());
        return b;
    }

    /** A page of bank questions for the condition questionLib (QuestionLibsSendEntity). */
    public Object paper_getQuestPaginationByCondition(Call c) {
        JsonObject cond = c.obj("questionLib");
        return Bank.page(c.db, Bank.select(c.db, c.userId(), cond == null ? new JsonObject() : cond),
                c.userId(), c.num("pageIndex", 1), c.num("pageSize", 10));
    }

    /** Appends questions (comma-separated ids) to the paper, each once. */
    public Object paper_addQuestionLibs(Call c) {
        JsonObject paper = Bank.paper(c.db, c.str("paperId"));
        List<String> ids = Bank.ids(paper);
        JsonObject last = new JsonObject();
        for (String id : c.str("questLibIds", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Tests.question(c.db, id.trim());
            if (!ids.contains(id.trim())) {
                ids.add(id.trim());
            }
            last.addProperty("paperId", n(paper, "paperId"));
            last.addProperty("questlibId", Long.parseLong(id.trim()));
            last.addProperty("questlibOrder", ids.indexOf(id.trim()) + 1);
            last.addProperty("questlibScore", n(Tests.question(c.db, id.trim()), "defaultScore"));
        }
        Bank.setIds(paper, ids);
        return Body.ok("paperQuests", last);
    }

    /** Takes questions (comma-separated ids) out of the paper. */
    public Object paper_deletePaperIdQuestsId(Call c) {
        JsonObject paper = Bank.paper(c.db, c.str("paperId"));
        List<String> ids = Bank.ids(paper);
        for (String id : c.str("questsId", "").split(",")) {
            ids.remove(id.trim());
        }
        Bank.setIds(paper, ids);
        return Body.ok();
    }

    /** Swaps two questions of the paper (moving one up or down past the other). */
    public Object paper_getQuestMoveByQuestId(Call c) {
        JsonObject paper = Bank.paper(c.db, c.str("paperId"));
        List<String> ids = Bank.ids(paper);
        int one = ids.indexOf(c.str("questOneId"));
        int two = ids.indexOf(c.str("questTwoId"));
        if (one < 0 || two < 0) {
            throw new Fail("题目不在试卷中");
        }
        ids.set(one, c.str("questTwoId"));
        ids.set(two, c.str("questOneId"));
        Bank.setIds(paper, ids);
        return Body.ok();
    }

    /** Puts the paper's questions in the order of questIds; answers isSuccess "SUCCESS". */
    public Object paper_setAllQuestOrderByQuestIds(Call c) {
        JsonObject paper = Bank.paper(c.db, c.str("paperId"));
        List<String> ids = Bank.ids(paper);
        List<String> order = new ArrayList<>();
        for (String id : c.str("questIds", "").split(",")) {
            if (ids.contains(id.trim()) && !order.contains(id.trim())) {
                order.add(id.trim());
            }
        }
        for (String id : ids) {
            if (!order.contains(id)) {
                order.add(id);
            }
        }
        Bank.setIds(paper, order);
        JsonObject b = Body.ok();
        b.addProperty("isSuccess", "SUCCESS");
        return b;
    }

    /** Closes the temporary paper under its name (also the way it is dropped); a new one starts next time. */
    public Object paper__savePaper(Call c) {
        JsonObject paper = Bank.paper(c.db, c.str("eduPaper.paperId"));
        paper.addProperty("paperName", c.str("eduPaper.paperName", ""));
        paper.addProperty("textId", c.str("eduPaper.textId", s(paper, "textId")));
        paper.addProperty("catalogId", c.str("eduPaper.catalogId", s(paper, "catalogId")));
        paper.addProperty("types", c.num("eduPaper.types", 0));
        paper.addProperty("temp", false);
        return Body.ok();
    }

    /** The teacher's bags of a type ("" collected questions, "00" own-question categories). */
    public Object paper_queryCollectBag(Call c) {
        String subjectId = Bank.given(c.json, "subjectId");
        JsonArray data = new JsonArray();
        for (JsonObject bag : Bank.bags(c.db, c.userId(), c.str("collectType", ""))) {
            if (subjectId != null && bag.has("subjectId") && !State.eq(bag, "subjectId", subjectId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("collectId", n(bag, "collectId"));
            o.addProperty("collectName", s(bag, "collectName"));
            o.addProperty("questionAmount", "00".equals(s(bag, "collectType"))
                    ? Bank.ownQuestions(c.db, c.userId(), bag).size() : State.list(bag, "questlibIds").size());
            data.add(o);
        }
        return Body.ok("data", data);
    }

    /** A new bag; the name comes URL-encoded. */
    public Object paper_addCollectBag(Call c) {
        String name;
        try {
            name = URLDecoder.decode(c.str("collectName", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new Fail(e.toString());
        }
        if (name.trim().isEmpty()) {
            throw new Fail("收藏夹名称不能为空");
        }
        JsonObject bag = new JsonObject();
        bag.addProperty("collectName", name);
        bag.addProperty("collectType", c.str("collectType", ""));
        bag.addProperty("stageId", c.str("stageId"));
        bag.addProperty("subjectId", c.str("subjectId"));
        bag.addProperty("createUser", n(c.user, "userId"));
        bag.addProperty("createTime", Tests.now());
        bag.add("questlibIds", new JsonArray());
        c.db.insert("collectBags", "collectId", bag);
        JsonObject b = Body.ok();
        b.addProperty("isSuccess", true);
        b.addProperty("resultMessage", true);
        b.addProperty("newCollectId", n(bag, "collectId"));
        return b;
    }

    /** operType 2 deletes the bag, any other renames it. */
    public Object paper_updateCollectBag(Call c) {
        JsonObject bag = c.db.need("collectBags", "collectId", c.str("paperCollectBag.collectId"), "没有这个收藏夹");
        if (!State.eq(bag, "createUser", c.userId())) {
            throw new Fail("不是您的收藏夹");
        }
        if (c.num("paperCollectBag.operType", 0) == 2) {
            c.db.delete("collectBags", "collectId", s(bag, "collectId"));
        } else {
            bag.addProperty("collectName", c.str("paperCollectBag.collectName", s(bag, "collectName")));
        }
        return Body.ok();
    }

    /** Puts a question into a bag (out of any other bag of the teacher). */
    public Object paper__addQuestLibToCollect(Call c) {
        String questlibId = c.str("questLibId");
        Tests.question(c.db, questlibId);
        JsonObject bag = c.db.need("collectBags", "collectId", c.str("collectId"), "没有这个收藏夹");
        JsonObject old = Bank.bagOf(c.db, c.userId(), questlibId);
        if (old != null) {
            List<String> ids = State.list(old, "questlibIds");
            ids.remove(questlibId);
            old.add("questlibIds", State.array(ids));
        }
        List<String> ids = State.list(bag, "questlibIds");
        ids.add(questlibId);
        bag.add("questlibIds", State.array(ids));
        return Body.ok();
    }

    /** Takes questions out of a bag (out of all the teacher's bags when no bag is named). */
    public Object paper__deleteCollectedQuests(Call c) {
        String collectId = Bank.given(c.json, "collectId");
        for (String id : c.str("questLibIds", "").split(",")) {
            JsonObject bag = collectId != null ? c.db.get("collectBags", "collectId", collectId)
                    : Bank.bagOf(c.db, c.userId(), id.trim());
            if (bag != null) {
                List<String> ids = State.list(bag, "questlibIds");
                ids.remove(id.trim());
                bag.add("questlibIds", State.array(ids));
            }
        }
        return Body.ok();
    }

    /** Stores a teacher's report of an error in a question (text, error types, uploaded pictures). */
    public Object paper__reportQuestError(Call c) {
        JsonObject report = c.obj("errorReport");
        if (report == null || Bank.given(report, "questNum") == null) {
            throw new Fail("没有题号");
        }
        report = report.deepCopy();
        report.addProperty("userId", n(c.user, "userId"));
        report.addProperty("createTime", Tests.now());
        c.db.insert("errorReports", "reportId", report);
        return Body.ok();
    }
}
