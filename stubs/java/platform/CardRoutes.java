/*
 * Part of the school-platform stand-in (see SchoolServer): a card's settings and an account's home
 * and school places. /user/getcard answers one setting of a card by its type: the family and white
 * numbers, SOS, and the status and way of the low-battery, timed-location, boot, shutdown and
 * card-change notices. Family numbers are set by AccountRoutes' /user/setfamily.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import static platform.SchoolServer.fail;
import static platform.SchoolServer.ok;
import static platform.SchoolServer.str;

final class CardRoutes implements SchoolServer.Area {

    /** For each type that /user/setstatusway sets: the card's keys for its status and its way. */
    private static final Map<String, String[]> STATUS_WAY = new HashMap<>();
    static {
        STATUS_WAY.put("lowele", new String[]{"c_LowEleStatus", "c_LowEleWay"});
        STATUS_WAY.put("timedw", new String[]{"c_dTimedwStatus", "c_dTimedw"});
        STATUS_WAY.put("boot", new String[]{"c_BootStatus", "c_BootWay"});
        STATUS_WAY.put("shutdown", new String[]{"c_ShutdownStatus", "c_ShutdownWay"});
        STATUS_WAY.put("changecard", new String[]{"C_ChangeCardStatus", "C_TxWay"});
    }
    private static final String[] SOS_KEYS = {"c_SOSstatus", "c_SOSWay", "c_SOSone", "c_SOStwo", "c_SOSthree"};
    private static final String[] SOS_PARAMS = {"status", "way", "phoneone", "phonetwo", "phonethree"};
    /** A card's white list has this many name and phone slots. */
    private static final int WHITE_SLOTS = 15;

    @Override
    public void register(SchoolServer s) {
        s.route("/user/getcard", r -> getCard(card(s, r), r.param("type")));
        s.route("/user/setstatusway", r -> {
            JsonObject card = card(s, r);
            String[] keys = statusWay(r.param("type"));
            card.addProperty(keys[0], r.param("status"));
            card.addProperty(keys[1], r.param("way"));
            return ok();
        });
        s.route("/user/setsos", r -> {
            JsonObject card = card(s, r);
            for (int i = 0; i < SOS_KEYS.length; i++) {
                card.addProperty(SOS_KEYS[i], r.param(SOS_PARAMS[i]));
            }
            return ok();
        });
        s.route("/user/setwhite", r -> {
            JsonObject card = card(s, r);
            JsonArray white = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.param("data")).getAsJsonArray()) {
                white.add(number(str(e.getAsJsonObject(), "name"), str(e.getAsJsonObject(), "phone")));
            }
            card.add("white", white);
            return ok();
        });
        s.route("/user/gethomeschool", r -> {
            JsonObject account = s.find("accounts", "membercode", r.param("usercode"));
            if (account == null) {
                throw fail("2", "没有此用户");
            }
            JsonObject answer = ok();
            answer.addProperty("homelocation", str(account, "homelocation"));
            answer.addProperty("schoolocation", str(account, "schoolocation"));
            return answer;
        });
        s.route("/user/sethomeschool", r -> {
            JsonObject account = s.account(r);
            if (!str(account, "membercode").equals(r.param("usercode"))) {
                throw fail("2", "没有此用户");
            }
            account.addProperty("homelocation", r.param("homelocation"));
            account.addProperty("schoolocation", r.param("schoolocation"));
            return ok();
        });
    }

    /** The request's card (devcode), bound to the account of its session. */
    private static JsonObject card(SchoolServer s, SchoolServer.Request r) {
        return s.ownCard(s.account(r), "c_DevCode", r.param("devcode"));
    }

    private static String[] statusWay(String type) {
        String[] keys = STATUS_WAY.get(type);
        if (keys == null) {
            throw fail("2", "没有此类型: " + type);
        }
        return keys;
    }

    /** family: data [{c_Name, c_Phone}]; white: the same, all 15 slots; else the setting's keys. */
    private static JsonObject getCard(JsonObject card, String type) {
        JsonObject answer = ok();
        if (type.equals("family") || type.equals("white")) {
            JsonArray data = card.has(type) ? card.getAsJsonArray(type).deepCopy() : new JsonArray();
            while (type.equals("white") && data.size() < WHITE_SLOTS) {
                data.add(number("", ""));
            }
            answer.add("data", data);
            return answer;
        }
        for (String key : type.equals("sos") ? SOS_KEYS : statusWay(type)) {
            answer.addProperty(key, str(card, key));
        }
        return answer;
    }

    private static JsonObject number(String name, String phone) {
        JsonObject number = new JsonObject();
        number.addProperty("c_Name", name);
        number.addProperty("c_Phone", phone);
        return number;
    }
}
