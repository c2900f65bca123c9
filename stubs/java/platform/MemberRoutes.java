/*
 * Part of the school-platform stand-in (see SchoolServer): the account's members and cards. The
 * child's team, who is bound to a card and unbinding, authorised second users (a verification
 * code texted to the main user's phone), the parent's record and password, the cards' QR codes,
 * feedback and rating, and the app's newest edition with its APK.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import static platform.SchoolServer.fail;
import static platform.SchoolServer.ok;
import static platform.SchoolServer.str;

final class MemberRoutes implements SchoolServer.Area {

    private static final String[] TEAM_KEYS = {"c_MemTeamGuid", "c_TeamName", "c_GradeName", "c_SchoolName"};
    private static final String[] PERSON_KEYS = {"name", "phone", "landline", "sex", "email", "img"};
    private static final String[] SCORES = {"you", "liang", "zhong", "cha"};
    private static final Random RANDOM = new Random();

    @Override
    public void register(SchoolServer s) {
        s.route("/user/getteam", r -> {
            JsonObject card = s.ownCard(s.account(r), "c_Guid", r.param("studentguid"));
            JsonObject answer = ok();
            for (String key : TEAM_KEYS) {
                answer.add(key, card.get(key));
            }
            return answer;
        });
        s.route("/user/getbindcard", r -> bindCard(s, r));
        s.route("/user/ubindcard", r -> {
            JsonObject account = s.account(r);
            s.ownCard(account, "c_DevCode", r.param("cardcode")).getAsJsonArray("members").remove(account.get("membercode"));
            return ok();
        });
        s.route("/user/sendautthorized", r -> {
            JsonObject main = mainUser(s, r);
            if (r.param("auttphone").isEmpty() || r.param("auttphone").equals(r.param("thisphone"))) {
                throw fail("3", "请输入被授权人的手机号码");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", str(main, "phone"));
            sms.addProperty("auttphone", r.param("auttphone"));
            sms.addProperty("text", String.format("%06d", RANDOM.nextInt(1000000)));
            s.section("sms").add(sms);
            return ok();
        });
        s.route("/user/yzautthorized", r -> authorize(s, r));
        s.route("/user/getmenber", r -> {
            JsonObject account = s.account(r);
            JsonObject answer = ok();
            for (String key : PERSON_KEYS) {
                answer.addProperty(key, str(account, key));
            }
            return answer;
        });
        s.route("/user/setpwd", r -> {
            JsonObject account = s.account(r);
            if (!AccountRoutes.passwordMd5(account).equalsIgnoreCase(r.param("oldpwd"))) {
                throw fail("2", "原密码错误");
            }
            if (r.param("newpwd").isEmpty()) {
                throw fail("3", "请输入新密码");
            }
            account.remove("password");
            account.addProperty("passwordMd5", r.param("newpwd"));
            return ok();
        });
        s.route("/user/getcardqrcode", r -> {
            JsonObject card = s.card(r.param("devcode"));
            if (card == null) {
                throw fail("2", "没有此学生卡");
            }
            JsonObject answer = ok();
            answer.addProperty("qrcode", s.url("/qrcode.png?devcode=" + str(card, "c_DevCode")));
            return answer;
        });
        s.route("/qrcode.png", r -> {
            if (s.card(r.param("devcode")) == null) {
                throw fail("2", "没有此学生卡");
            }
            return qrCode(r.param("devcode"));
        });
        s.route("/user/setfeedback", r -> {
            JsonObject account = s.account(r);
            if (r.param("content").isEmpty()) {
                throw fail("2", "请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("membercode", account.get("membercode"));
            feedback.addProperty("content", r.param("content"));
            s.section("feedback").add(feedback);
            return ok();
        });
        s.route("/user/setscore", r -> {
            JsonObject account = s.account(r);
            if (!Arrays.asList(SCORES).contains(r.param("score"))) {
                throw fail("2", "请选择评分");
            }
            account.addProperty("score", r.param("score"));
            return ok();
        });
        s.route("/user/getappedition", r -> {
            JsonObject edition = s.find("editions", "type", r.param("type"));
            if (edition == null) {
                throw fail("2", "没有此版本");
            }
            JsonObject answer = ok();
            answer.add("edition", edition.get("edition"));
            answer.add("message", edition.get("message"));
            return answer;
        });
        s.route("/apk/app.apk", r -> {
            JsonObject edition = s.find("editions", "type", "android");
            return ("xiaokedou edition " + str(edition, "edition")).getBytes(StandardCharsets.UTF_8);
        });
    }

    /** CardBindMesBean: the card's members (main user first), the account's cards, the card's family and white numbers. */
    private static JsonObject bindCard(SchoolServer s, SchoolServer.Request r) {
        JsonObject account = s.account(r);
        JsonObject card = s.ownCard(account, "c_DevCode", r.param("devcode"));
        JsonArray members = new JsonArray();
        for (JsonElement code : card.getAsJsonArray("members")) {
            JsonObject member = new JsonObject();
            member.addProperty("phone", str(s.find("accounts", "membercode", code.getAsString()), "phone"));
            members.add(member);
        }
        JsonArray cards = new JsonArray();
        for (JsonObject own : s.cardsOf(account)) {
            JsonObject bound = new JsonObject();
            bound.add("devcode", own.get("c_DevCode"));
            bound.add("name", own.get("c_StuName"));
            cards.add(bound);
        }
        JsonObject answer = ok();
        answer.add("membercode", members);
        answer.add("bindcard", cards);
        answer.add("family", phones(card, "family"));
        answer.add("white", phones(card, "white"));
        return answer;
    }

    private static JsonArray phones(JsonObject card, String key) {
        JsonArray phones = new JsonArray();
        if (card.has(key)) {
            for (JsonElement number : card.getAsJsonArray(key)) {
                phones.add(str(number.getAsJsonObject(), "c_Phone"));
            }
        }
        return phones;
    }

    /** The account of the body's thisphone, which must be the main user of every card in devcode. */
    private static JsonObject mainUser(SchoolServer s, SchoolServer.Request r) {
        JsonObject main = s.find("accounts", "phone", r.param("thisphone"));
        if (main == null) {
            throw fail("2", "该手机号未注册");
        }
        JsonArray devcodes = r.json == null ? null : r.json.getAsJsonObject().getAsJsonArray("devcode");
        if (devcodes == null || devcodes.size() == 0) {
            throw fail("2", "没有此学生卡");
        }
        for (JsonElement devcode : devcodes) {
            JsonArray members = s.ownCard(main, "c_DevCode", devcode.getAsString()).getAsJsonArray("members");
            if (!members.get(0).equals(main.get("membercode"))) {
                throw fail("4", "只有主用户可以授权");
            }
        }
        return main;
    }

    /** Checks the code last texted for this pair, then binds the second user (a new account with pwd if none) to the cards. */
    private static JsonObject authorize(SchoolServer s, SchoolServer.Request r) {
        JsonObject main = mainUser(s, r);
        JsonObject sent = null;
        for (JsonElement e : s.where("sms", "phone", str(main, "phone"))) {
            if (str(e.getAsJsonObject(), "auttphone").equals(r.param("auttphone"))) {
                sent = e.getAsJsonObject();
            }
        }
        if (sent == null || !str(sent, "text").equals(r.param("vercode"))) {
            throw fail("5", "验证码错误");
        }
        JsonObject second = s.find("accounts", "phone", r.param("auttphone"));
        if (second == null) {
            if (r.param("pwd").isEmpty()) {
                throw fail("3", "请输入密码");
            }
            second = new JsonObject();
            second.addProperty("membercode", String.format("M%04d", s.section("accounts").size() + 1));
            second.addProperty("phone", r.param("auttphone"));
            second.addProperty("passwordMd5", r.param("pwd"));
            second.addProperty("initial", "1");
            for (String key : new String[]{"name", "sex", "landline", "email", "img"}) {
                second.addProperty(key, "");
            }
            s.section("accounts").add(second);
        }
        for (JsonElement devcode : r.json.getAsJsonObject().getAsJsonArray("devcode")) {
            JsonArray members = s.card(devcode.getAsString()).getAsJsonArray("members");
            if (!members.contains(second.get("membercode"))) {
                members.add(second.get("membercode"));
            }
        }
        s.section("sms").remove(sent);
        return ok();
    }

    /** The card's devcode as a QR code (PNG), which the bind screen's scanner reads. */
    private static byte[] qrCode(String devcode) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(devcode, BarcodeFormat.QR_CODE, 250, 250);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
