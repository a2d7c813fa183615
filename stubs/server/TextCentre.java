package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.s;

/** Server stand-in: the textbook centres (BusinessCenter4Text, BusinessCenter4TextAuxiliary, BesinessCenter4Textbook). */
public class TextCentre {

    // ---- wqsync: sync practice (syncpractice) ----

    /** A textbook's catalog, every level, in the data file's order. */
    public Object open__queryCatalogByTextId(Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject catalog : c.db.where("catalogs", "textId", c.str("textId"))) {
            JsonObject o = catalog.deepCopy();
            o.addProperty("catalogId", s(catalog, "catalogId"));
            o.addProperty("parentId", s(catalog, "parentId"));
            o.addProperty("id", State.n(catalog, "catalogId"));
            data.add(o);
        }
        return Body.ok("data", data);
    }
}
