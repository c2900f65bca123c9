/*
 * Part of the school-platform stand-in (see SchoolServer): accounts and sessions. Login, the
 * register and find-password pages on Common.ip1, and the first-run jobs: the child's profile and
 * photo, family numbers, guide done, card binding and the parent's profile.
 */
package platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static platform.SchoolServer.fail;
import static platform.SchoolServer.ok;
import static platform.SchoolServer.str;

final class AccountRoutes implements SchoolServer.Area {

    /** The LoginBean.MessageBean keys a card answers with; c_MemberCode is the account's. */
    private static final String[] MESSAGE_KEYS = {"ID", "c_Photo", "c_StuName", "c_SchoolName", "c_Nick", "c_Sex",
            "c_StuCode", "c_IMEI", "c_DevCode", "c_MemTeamGuid", "c_TeamName", "c_GradeName", "code", "schoolguid",
            "c_Guid", "c_GradeGuid"};
    private static final String[] CHILD_FIELDS = {"c_Photo", "c_StuName", "c_Sex", "c_IMEI", "c_Nick"};
    private static final String[] MEMBER_FIELDS = {"name", "sex", "landline", "email", "phone"};
    private static final String[] FAMILY_SLOTS = {"one", "two", "three", "four"};

    @Override
    public void register(SchoolServer s) {
        s.route("/user/login", r -> login(s, r));
        s.route("/user/edtuserinfo", r -> {
            JsonObject card = s.ownCard(s.account(r), "c_Guid", r.param("studentguid"));
            for (String key : CHILD_FIELDS) {
                if (!r.param(key).isEmpty()) {
                    card.addProperty(key, r.param(key));
                }
            }
            return ok();
        });
        s.route("/user/ImgUpLoad", r -> upload(s, r));
        s.route("/user/setfamily", r -> {
            JsonObject card = s.ownCard(s.account(r), "c_DevCode", r.param("devcode"));
            JsonArray family = new JsonArray();
            for (String slot : FAMILY_SLOTS) {
                String name = r.param(slot + "name");
                String phone = r.param(slot + "phone");
                if (!name.isEmpty() || !phone.isEmpty()) {
                    JsonObject number = new JsonObject();
                    number.addProperty("c_Name", name);
                    number.addProperty("c_Phone", phone);
                    family.add(number);
                }
            }
            card.add("family", family);
            return ok();
        });
        s.route("/user/setinitial", r -> {
            s.account(r).addProperty("initial", "1");
            return ok();
        });
        s.route("/user/bindcard", r -> {
            JsonObject account = s.account(r);
            JsonObject card = s.card(r.param("devcode").isEmpty() ? r.param("code") : r.param("devcode"));
            if (card == null) {
                throw fail("2", "没有此学生卡");
            }
            JsonArray members = card.getAsJsonArray("members");
            if (members.contains(account.get("membercode"))) {
                throw fail("3", "此卡已绑定");
            }
            members.add(account.get("membercode"));
            return ok();
        });
        s.route("/user/editmenber", r -> {
            JsonObject account = s.account(r);
            JsonObject owner = s.find("accounts", "phone", r.param("phone"));
            if (owner != null && owner != account) {
                throw fail("2", "该手机号已注册");
            }
            for (String key : MEMBER_FIELDS) {
                if (!r.param(key).isEmpty()) {
                    account.addProperty(key, r.param(key));
                }
            }
            return ok();
        });
        s.route("/RegH5/aspx/MemberReg.aspx", r -> page(s, r, true));
        s.route("/RegH5/aspx/MemberPassFind.aspx", r -> page(s, r, false));
    }

    /** LoginBean: count "0" once a card is bound, initial "1" once the first-run guide is done. */
    private static JsonObject login(SchoolServer s, SchoolServer.Request r) {
        JsonObject account = s.find("accounts", "phone", r.param("userName"));
        if (account == null || !passwordMd5(account).equalsIgnoreCase(r.param("passWord"))) {
            throw fail("2", "账号或密码错误");
        }
        JsonArray message = new JsonArray();
        for (JsonObject card : s.cardsOf(account)) {
            JsonObject child = new JsonObject();
            for (String key : MESSAGE_KEYS) {
                child.add(key, card.get(key));
            }
            child.add("c_MemberCode", account.get("membercode"));
            message.add(child);
        }
        JsonObject answer = ok();
        answer.addProperty("sessionID", s.newSession(account));
        answer.addProperty("count", message.size() > 0 ? "0" : "1");
        answer.addProperty("initial", str(account, "initial"));
        answer.add("message", message);
        return answer;
    }

    /** The MD5 the app sends for the account's password: a plain seed or page password, or the MD5 a change set. */
    static String passwordMd5(JsonObject account) {
        return account.has("password") ? SchoolServer.md5(str(account, "password")) : str(account, "passwordMd5");
    }

    /** type 0: the child's photo (studentguid), 1: the parent's, else only kept; the URL is c_Photo. */
    private static JsonObject upload(SchoolServer s, SchoolServer.Request r) {
        JsonObject answer;
        try {
            JsonObject account = s.account(r);
            SchoolServer.Part pic = r.files.get("pic");
            if (pic == null) {
                throw fail("2", "没有图片");
            }
            JsonObject card = "0".equals(r.param("type")) ? s.ownCard(account, "c_Guid", r.param("studentguid")) : null;
            String url = s.store(pic);
            if (card != null) {
                card.addProperty("c_Photo", url);
            } else if ("1".equals(r.param("type"))) {
                account.addProperty("img", url);
            }
            answer = ok();
            answer.addProperty("c_Photo", url);
        } catch (SchoolServer.Failure f) {
            answer = f.answer;
            answer.addProperty("c_Photo", "");
        }
        return answer;
    }

    /**
     * The ip1 pages: a GET shows the form, which posts back here; the answer page hands the
     * UserBean JSON ({content:[{errcode, errmsg, sessionID}]}) to AndroidWebView.showInfoFromJs.
     */
    private static String page(SchoolServer s, SchoolServer.Request r, boolean register) {
        String title = register ? "注册" : "找回密码";
        if (!"POST".equals(r.method)) {
            return html(title, "<form method=\"post\">"
                    + "<p><input name=\"phone\" type=\"tel\" placeholder=\"手机号码\"></p>"
                    + "<p><input name=\"password\" type=\"password\" placeholder=\"" + (register ? "密码" : "新密码") + "\"></p>"
                    + "<p><button type=\"submit\">" + (register ? "注册" : "确定") + "</button></p></form>");
        }
        JsonObject result;
        try {
            result = register ? register(s, r) : findPassword(s, r);
        } catch (SchoolServer.Failure f) {
            result = f.answer;
        }
        JsonObject user = new JsonObject();
        user.add("content", new JsonArray());
        user.getAsJsonArray("content").add(result);
        return html(title, "<script>AndroidWebView.showInfoFromJs(JSON.stringify(" + new Gson().toJson(user) + "));</script>");
    }

    /** A new account: no card bound, first-run guide not done; signed in at once. */
    private static JsonObject register(SchoolServer s, SchoolServer.Request r) {
        String phone = r.param("phone");
        if (phone.isEmpty() || r.param("password").isEmpty()) {
            throw fail("2", "请输入手机号码和密码");
        }
        if (s.find("accounts", "phone", phone) != null) {
            throw fail("3", "该手机号已注册");
        }
        JsonObject account = new JsonObject();
        account.addProperty("membercode", String.format("M%04d", s.section("accounts").size() + 1));
        account.addProperty("phone", phone);
        account.addProperty("password", r.param("password"));
        account.addProperty("initial", "0");
        for (String key : new String[]{"name", "sex", "landline", "email", "img"}) {
            account.addProperty(key, "");
        }
        s.section("accounts").add(account);
        JsonObject answer = ok();
        answer.addProperty("sessionID", s.newSession(account));
        return answer;
    }

    private static JsonObject findPassword(SchoolServer s, SchoolServer.Request r) {
        JsonObject account = s.find("accounts", "phone", r.param("phone"));
        if (account == null) {
            throw fail("2", "该手机号未注册");
        }
        if (r.param("password").isEmpty()) {
            throw fail("3", "请输入新密码");
        }
        account.addProperty("password", r.param("password"));
        return ok();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}
