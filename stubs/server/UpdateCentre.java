/* Server stand-in: the app update check (taltetec.edu.edit.manage.Get). */
package server;

import com.google.gson.JsonObject;

public class UpdateCentre {

    /** The newest edition of the app named by KEY_WORK ({} when there is none). */
    @Public
    public Object Get(Call c) {
        JsonObject newest = null;
        for (JsonObject e : c.db.where("editions", "KEY_WORK", c.str("KEY_WORK", ""))) {
            if (newest == null || State.n(e, "EDITION_ID") > State.n(newest, "EDITION_ID")) {
                newest = e;
            }
        }
        return newest == null ? new JsonObject() : newest;
    }
}
