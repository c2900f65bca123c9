/*
 * Part of the school-platform stand-in (see SchoolServer): class life. The school's dynamics with
 * their reads, praise (one per member, a second one takes it back) and comments, newest first; the
 * class's topics and their comments, which parents propose and write in review (status N; Y
 * approved, D refused with a reason): only approved ones are listed and counted; and the class's
 * photo wall by date, whose photos the class's parents may delete.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static platform.SchoolServer.fail;
import static platform.SchoolServer.ok;
import static platform.SchoolServer.page;
import static platform.SchoolServer.str;

final class ClassLifeRoutes implements SchoolServer.Area {

    @Override
    public void register(SchoolServer s) {
        s.route("/user/getstudentdynamic", r -> {
            JsonArray dynamic = new JsonArray();
            for (JsonElement e : page(s.where("activities", "schoolguid", r.param("schoolid")), r)) {
                JsonObject post = e.getAsJsonObject().deepCopy();
                post.addProperty("isnotzambia", post.getAsJsonArray("zambia").contains(new JsonPrimitive(r.param("usercode"))) ? 1 : 0);
                dynamic.add(post);
            }
            return answer("dynamic", dynamic);
        });
        s.route("/user/readdynamic", r -> {
            count(post(s, r.param("guid")), "readnumber", 1);
            return ok();
        });
        s.route("/user/zambiadynamic", r -> {
            JsonElement member = s.account(r).get("membercode");
            JsonObject post = post(s, r.param("dynamicguid"));
            boolean praised = post.getAsJsonArray("zambia").remove(member);
            if (!praised) {
                post.getAsJsonArray("zambia").add(member);
            }
            count(post, "zambianumber", praised ? -1 : 1);
            return ok();
        });
        s.route("/user/getstudentdynamicomment", r -> answer("comment", post(s, r.param("guid")).get("comment")));
        s.route("/user/commentdynamic", r -> {
            JsonObject account = s.account(r);
            JsonObject post = post(s, r.param("dynamicguid"));
            if (r.param("content").trim().isEmpty()) {
                throw fail("2", "请输入评论内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("name", name(account));
            comment.addProperty("content", r.param("content").trim());
            comment.addProperty("date", now());
            prepend(post, "comment", comment);
            return ok();
        });

        s.route("/user/getinteraction", r -> {
            JsonArray interaction = new JsonArray();
            for (JsonElement e : page(approved(s.where("topics", "teamid", r.param("teamid"))), r)) {
                JsonObject topic = e.getAsJsonObject().deepCopy();
                topic.addProperty("commentnumber", approved(topic.getAsJsonArray("interactioncomment")).size());
                topic.remove("interactioncomment");
                interaction.add(topic);
            }
            return answer("interaction", interaction);
        });
        s.route("/user/saveinteraction", r -> {
            JsonObject account = s.account(r);
            s.ownCard(account, "c_MemTeamGuid", r.param("teamguid"));
            if (r.param("themename").trim().isEmpty() || r.param("content").trim().isEmpty()) {
                throw fail("2", "请填写所有信息");
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("teamid", r.param("teamguid"));
            topic.addProperty("guid", "T" + (s.section("topics").size() + 1));
            topic.addProperty("username", name(account));
            topic.add("usercode", account.get("membercode"));
            topic.addProperty("thmemname", r.param("themename"));
            topic.addProperty("content", r.param("content"));
            topic.addProperty("readnumber", 0);
            topic.addProperty("createdate", now());
            topic.addProperty("img", r.param("img"));
            topic.addProperty("status", "N");
            topic.add("interactioncomment", new JsonArray());
            s.section("topics").add(topic);
            return ok();
        });
        s.route("/user/readinteraction", r -> {
            s.account(r);
            count(topic(s, r.param("interactionid")), "readnumber", 1);
            return ok();
        });
        s.route("/user/interactioncomment", r -> {
            JsonObject account = s.account(r);
            JsonObject topic = topic(s, r.param("interactionid"));
            if (r.param("content").trim().isEmpty() && r.param("img").isEmpty()) {
                throw fail("2", "请输入评论内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("levename", "家长");
            comment.addProperty("username", name(account));
            comment.add("usercode", account.get("membercode"));
            comment.addProperty("createdate", now());
            comment.addProperty("content", r.param("content").trim());
            comment.addProperty("img", r.param("img"));
            comment.addProperty("headimg", str(account, "img"));
            comment.addProperty("status", "N");
            comment.addProperty("reason", "");
            prepend(topic, "interactioncomment", comment);
            return ok();
        });
        s.route("/user/getcomment", r -> answer("interactioncomment",
                page(approved(topic(s, r.param("interactionid")).getAsJsonArray("interactioncomment")), r)));
        s.route("/user/getmycomment", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement t : s.section("topics")) {
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("interactioncomment")) {
                    JsonObject comment = c.getAsJsonObject();
                    if (str(comment, "usercode").equals(r.param("username"))) {
                        JsonObject row = comment.deepCopy();
                        row.add("themename", t.getAsJsonObject().get("thmemname"));
                        mine.add(row);
                    }
                }
            }
            mine.sort(Comparator.comparing((JsonObject c) -> str(c, "createdate")).reversed());
            JsonArray list = new JsonArray();
            mine.forEach(list::add);
            return answer("myinteractioncomment", page(list, r));
        });

        s.route("/user/getteamphoto", r -> answer("datalist", page(s.where("photos", "teamid", r.param("teamid")), r)));
        s.route("/user/deleteteamphoto", r -> {
            List<String> teams = new ArrayList<>();
            for (JsonObject card : s.cardsOf(s.account(r))) {
                teams.add(str(card, "c_MemTeamGuid"));
            }
            List<String> guids = Arrays.asList(r.param("guids").split(","));
            int deleted = 0;
            for (Iterator<JsonElement> days = s.section("photos").iterator(); days.hasNext(); ) {
                JsonObject day = days.next().getAsJsonObject();
                if (!teams.contains(str(day, "teamid"))) {
                    continue;
                }
                for (Iterator<JsonElement> posts = day.getAsJsonArray("content").iterator(); posts.hasNext(); ) {
                    JsonArray imgs = posts.next().getAsJsonObject().getAsJsonArray("imgs");
                    for (Iterator<JsonElement> img = imgs.iterator(); img.hasNext(); ) {
                        if (guids.contains(str(img.next().getAsJsonObject(), "guid"))) {
                            img.remove();
                            deleted++;
                        }
                    }
                    if (imgs.size() == 0) {
                        posts.remove();
                    }
                }
                if (day.getAsJsonArray("content").size() == 0) {
                    days.remove();
                }
            }
            if (deleted == 0) {
                throw fail("2", "没有此照片");
            }
            return ok();
        });
    }

    private static JsonObject post(SchoolServer s, String guid) {
        JsonObject post = s.find("activities", "guid", guid);
        if (post == null) {
            throw fail("2", "没有此动态");
        }
        return post;
    }

    private static JsonObject topic(SchoolServer s, String guid) {
        JsonObject topic = s.find("topics", "guid", guid);
        if (topic == null) {
            throw fail("2", "没有此话题");
        }
        return topic;
    }

    /** The records whose status is Y (approved). */
    private static JsonArray approved(JsonArray records) {
        JsonArray approved = new JsonArray();
        for (JsonElement e : records) {
            if (str(e.getAsJsonObject(), "status").equals("Y")) {
                approved.add(e);
            }
        }
        return approved;
    }

    private static void count(JsonObject record, String key, int step) {
        record.addProperty(key, record.get(key).getAsInt() + step);
    }

    private static void prepend(JsonObject record, String key, JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        list.addAll(record.getAsJsonArray(key));
        record.add(key, list);
    }

    private static JsonObject answer(String key, JsonElement list) {
        JsonObject answer = ok();
        answer.add(key, list);
        return answer;
    }

    /** The member's name as comments show it; the phone until a name is set. */
    private static String name(JsonObject account) {
        return str(account, "name").isEmpty() ? str(account, "phone") : str(account, "name");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
