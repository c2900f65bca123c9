/*
 * Part of the school-platform stand-in (see SchoolServer): the main screen's data. A card's last
 * position, a day's and a month's attendance against the school's clock rules (a day answers
 * each rule with the card's punch time, or "" without one), its alarms by day, week or month,
 * logging out, and the weather service. A record dated by "daysago" instead of "date" lies that
 * many days before today, so the seed stays current.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static platform.SchoolServer.fail;
import static platform.SchoolServer.ok;
import static platform.SchoolServer.str;

final class MainScreenRoutes implements SchoolServer.Area {

    private static final String[] ALARM_KINDS = {"power", "monitor", "movement", "sos"};
    private static final String[] FORECAST_DAYS = {"Fir", "Sec", "Thr", "For"};

    @Override
    public void register(SchoolServer s) {
        s.route("/user/getlocation", r -> {
            JsonObject last = null;
            for (JsonElement e : s.where("positions", "devcode", card(s, r.param("devcode")))) {
                if (last == null || str(e.getAsJsonObject(), "createdate").compareTo(str(last, "createdate")) >= 0) {
                    last = e.getAsJsonObject();
                }
            }
            if (last == null) {
                throw fail("2", "暂无位置信息");
            }
            JsonObject answer = ok();
            answer.add("gpsmsg", last);
            return answer;
        });
        s.route("/user/getdayrulemsg", r -> {
            LocalDate date = LocalDate.of(number(r, "year"), number(r, "month"), number(r, "day"));
            Map<Integer, JsonObject> byLv = new TreeMap<>();
            for (JsonElement e : s.where("clockrules", "schoolguid", r.param("schoolid"))) {
                JsonObject rule = e.getAsJsonObject().deepCopy();
                rule.addProperty("teavetime", "");
                byLv.put(rule.get("lv").getAsInt(), rule);
            }
            for (JsonElement e : s.where("attendance", "devcode", card(s, r.param("devcode")))) {
                if (day(e.getAsJsonObject()).equals(date)) {
                    byLv.put(e.getAsJsonObject().get("lv").getAsInt(), e.getAsJsonObject());
                }
            }
            JsonArray dayrules = new JsonArray();
            byLv.values().forEach(dayrules::add);
            JsonObject answer = ok();
            answer.add("dayrules", dayrules);
            return answer;
        });
        s.route("/user/getteave", r -> month(s, r));
        s.route("/user/getcardalarm", r -> alarms(s, r));
        s.route("/user/exit", r -> {
            s.account(r);
            s.endSession(r.param("sessionid"));
            return ok();
        });
        s.route("/Weather/CityWeather", r -> weather(s, r.param("cityName")));
    }

    /** The devcode of a known card; else a failure. */
    private static String card(SchoolServer s, String devcode) {
        if (s.card(devcode) == null) {
            throw fail("2", "没有此学生卡");
        }
        return devcode;
    }

    private static int number(SchoolServer.Request r, String name) {
        return Integer.parseInt(r.param(name));
    }

    private static LocalDate day(JsonObject record) {
        return record.has("date") ? LocalDate.parse(str(record, "date"))
                : LocalDate.now().minusDays(record.get("daysago").getAsInt());
    }

    /**
     * RuleBean: the school days (Monday to Friday, up to today) of a month. A day without punches
     * is absent (red); a punch missing from a clock rule, an "in" after its time or an "out"
     * before it makes the day abnormal (orange); else it is green.
     */
    private static JsonObject month(SchoolServer s, SchoolServer.Request r) {
        YearMonth month = YearMonth.of(number(r, "year"), number(r, "month"));
        Map<LocalDate, Map<Integer, String>> punched = new HashMap<>();
        for (JsonElement e : s.where("attendance", "devcode", card(s, r.param("cardcode")))) {
            JsonObject punch = e.getAsJsonObject();
            punched.computeIfAbsent(day(punch), d -> new HashMap<>()).put(punch.get("lv").getAsInt(), str(punch, "teavetime"));
        }
        JsonArray rules = s.where("clockrules", "schoolguid", r.param("schoolid"));
        int ypunch = 0, statistics = 0, absenteeism = 0, late = 0, leavearly = 0, notpunch = 0, abnormal = 0;
        JsonArray green = new JsonArray(), orange = new JsonArray(), red = new JsonArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate date = month.atDay(d);
            if (date.isAfter(LocalDate.now()) || date.getDayOfWeek().getValue() > 5) {
                continue;
            }
            ypunch++;
            Map<Integer, String> times = punched.get(date);
            if (times == null) {
                absenteeism++;
                red.add(d);
                continue;
            }
            statistics++;
            int faults = 0;
            for (JsonElement e : rules) {
                JsonObject rule = e.getAsJsonObject();
                String time = times.get(rule.get("lv").getAsInt());
                if (time == null) {
                    notpunch++;
                    faults++;
                } else if (str(rule, "type").equals("in") && time.compareTo(str(rule, "time")) > 0) {
                    late++;
                    faults++;
                } else if (str(rule, "type").equals("out") && time.compareTo(str(rule, "time")) < 0) {
                    leavearly++;
                    faults++;
                }
            }
            if (faults == 0) {
                green.add(d);
            } else {
                abnormal++;
                orange.add(d);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("ypunch", ypunch);
        answer.addProperty("statistics", statistics);
        answer.addProperty("absenteeism", absenteeism);
        answer.addProperty("late", late);
        answer.addProperty("leavearly", leavearly);
        answer.addProperty("notpunch", notpunch);
        answer.addProperty("abnormal", abnormal);
        JsonObject color = new JsonObject();
        color.add("green", green);
        color.add("orange", orange);
        color.add("red", red);
        answer.add("color", color);
        return answer;
    }

    /** PoliceMesBean: the card's alarms of the last 1, 7 or 30 days, newest first, a page at a time, and their counts by kind. */
    private static JsonObject alarms(SchoolServer s, SchoolServer.Request r) {
        JsonObject card = s.card(r.param("devcode"));
        if (card == null || !card.getAsJsonArray("members").contains(new JsonPrimitive(r.param("usercode")))) {
            throw fail("2", "没有此学生卡");
        }
        int days = r.param("type").equals("day") ? 1 : r.param("type").equals("week") ? 7 : 30;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.where("alarms", "devcode", r.param("devcode"))) {
            LocalDate date = day(e.getAsJsonObject());
            if (ChronoUnit.DAYS.between(date, LocalDate.now()) < days) {
                JsonObject alarm = e.getAsJsonObject().deepCopy();
                alarm.addProperty("createdate", date + " " + str(alarm, "time"));
                found.add(alarm);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> str(a, "createdate")).reversed());
        JsonObject answer = ok();
        JsonArray all = new JsonArray();
        for (String kind : ALARM_KINDS) {
            answer.addProperty(kind, found.stream().filter(a -> str(a, "kind").equals(kind)).count());
        }
        found.forEach(all::add);
        answer.add("cardalarms", SchoolServer.page(all, r));
        return answer;
    }

    /** WeatherBean: the city's forecast records from today on, as the Fir, Sec, Thr and For days of one packet. */
    private static JsonObject weather(SchoolServer s, String city) {
        JsonArray forecast = s.where("weather", "city", city);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", forecast.size() > 0);
        answer.addProperty("Message", forecast.size() > 0 ? "成功" : "没有此城市的天气");
        if (forecast.size() > 0) {
            JsonObject packet = new JsonObject();
            packet.addProperty("c_CityName", city);
            packet.addProperty("d_UpdDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            packet.addProperty("c_Fir_CurrTemper", str(forecast.get(0).getAsJsonObject(), "currtemper"));
            for (int i = 0; i < Math.min(FORECAST_DAYS.length, forecast.size()); i++) {
                JsonObject day = forecast.get(i).getAsJsonObject();
                String prefix = "c_" + FORECAST_DAYS[i] + "_";
                packet.addProperty("d_" + FORECAST_DAYS[i] + "_Date", LocalDate.now().plusDays(i).toString());
                packet.addProperty(prefix + "Icon", str(day, "icon"));
                packet.addProperty(prefix + "Des", str(day, "des"));
                packet.addProperty(prefix + "Wind", str(day, "wind"));
                packet.addProperty(prefix + "Temper", str(day, "temper"));
            }
            JsonArray packets = new JsonArray();
            packets.add(packet);
            answer.add("ResPacket", packets);
        }
        return answer;
    }
}
