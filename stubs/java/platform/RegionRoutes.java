/*
 * Part of the school-platform stand-in (see SchoolServer): a card's safety regions (section
 * "monitors"). SafeRegSetActivity posts a region as a raw JSON body whose time slots come as
 * "date"; the list answers them as "time", as SafeBean reads them.
 */
package platform;

import com.google.gson.JsonObject;

import java.util.UUID;

import static platform.SchoolServer.fail;
import static platform.SchoolServer.ok;
import static platform.SchoolServer.str;

final class RegionRoutes implements SchoolServer.Area {

    private static final String[] FIELDS = {"name", "week", "way", "status", "location"};

    @Override
    public void register(SchoolServer s) {
        s.route("/user/savemonitor", r -> {
            JsonObject card = s.ownCard(s.account(r), "c_DevCode", r.param("devcode"));
            JsonObject region = new JsonObject();
            region.addProperty("guid", UUID.randomUUID().toString());
            region.addProperty("devcode", str(card, "c_DevCode"));
            for (String key : FIELDS) {
                region.addProperty(key, r.param(key));
            }
            region.add("time", r.json.getAsJsonObject().get("date"));
            s.section("monitors").add(region);
            return ok();
        });
        s.route("/user/getmonitor", r -> {
            if (s.card(r.param("devcode")) == null) {
                throw fail("2", "没有此学生卡");
            }
            JsonObject answer = ok();
            answer.add("monitor", s.where("monitors", "devcode", r.param("devcode")));
            return answer;
        });
        s.route("/user/setmonitor", r -> {
            region(s, r).addProperty("status", r.param("status"));
            return ok();
        });
        s.route("/user/delmonitor", r -> {
            s.section("monitors").remove(region(s, r));
            return ok();
        });
    }

    /** The region of the request's guid, on one of the account's cards. */
    private static JsonObject region(SchoolServer s, SchoolServer.Request r) {
        JsonObject account = s.account(r);
        JsonObject region = s.find("monitors", "guid", r.param("guid"));
        if (region == null) {
            throw fail("2", "没有此安全区域");
        }
        s.ownCard(account, "c_DevCode", str(region, "devcode"));
        return region;
    }
}
