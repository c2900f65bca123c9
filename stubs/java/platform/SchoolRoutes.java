/*
 * Part of the school-platform stand-in (see SchoolServer): the school. Notices, homework (the days
 * that have some, a day's list, answering one and its score), scores (terms and exams, one exam
 * against the one before), courses and their lessons, leave requests and their history.
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static platform.SchoolServer.fail;
import static platform.SchoolServer.ok;
import static platform.SchoolServer.str;

final class SchoolRoutes implements SchoolServer.Area {

    private static final String[] LEAVE_FIELDS = {"stuname", "stucode", "teamguid", "schoolguid", "studentguid",
            "guardian", "guardianphone", "leavetype", "startdate", "enddate", "pic"};

    @Override
    public void register(SchoolServer s) {
        s.route("/user/getschoolnotice", r -> {
            JsonObject answer = ok();
            answer.add("notice", s.where("notices", "schoolguid", r.param("schoolid")));
            return answer;
        });
        s.route("/test/getdaycolor", r -> {
            JsonArray days = new JsonArray();
            for (JsonElement e : homework(s, r)) {
                int[] date = date(str(e.getAsJsonObject(), "c_StartDate"));
                if (date[0] == number(r.param("year")) && date[1] == number(r.param("month"))
                        && !days.contains(new JsonPrimitive(date[2]))) {
                    days.add(date[2]);
                }
            }
            return days;
        });
        s.route("/test/getsubject", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : homework(s, r)) {
                if (Arrays.equals(date(str(e.getAsJsonObject(), "c_StartDate")), date(r.param("datetime")))) {
                    items.add(e);
                }
            }
            JsonObject answer = ok();
            answer.add("Item", items);
            return answer;
        });
        s.route("/test/submithomework", r -> submit(s, r));
        s.route("/user/getachievememtheme", r -> scoreTimes(s, r));
        s.route("/user/getachievemem", r -> score(s, r));
        s.route("/user/getcourse", r -> {
            JsonArray courses = s.where("courses", "teamid", r.param("teamid"));
            if (courses.size() == 0) {
                throw fail("2", "没有任何课程表信息");
            }
            JsonObject answer = ok();
            answer.add("course", courses);
            return answer;
        });
        s.route("/user/getlesson", r -> {
            JsonObject course = s.find("courses", "courseid", r.param("courseid"));
            if (course == null) {
                throw fail("2", "没有此课程");
            }
            JsonObject answer = ok();
            answer.addProperty("personalnote", "");
            for (JsonElement card : s.section("cards")) {
                JsonElement teachers = card.getAsJsonObject().get("teachers");
                for (JsonElement teacher : teachers == null ? new JsonArray() : teachers.getAsJsonArray()) {
                    if (str(teacher.getAsJsonObject(), "usercode").equals(r.param("teachercode"))) {
                        answer.add("personalnote", teacher.getAsJsonObject().get("personalnote"));
                    }
                }
            }
            answer.add("contents", course.get("contents"));
            return answer;
        });
        s.route("/user/leave", r -> {
            s.ownCard(s.account(r), "c_Guid", r.param("studentguid"));
            JsonObject leave = new JsonObject();
            for (String key : LEAVE_FIELDS) {
                leave.addProperty(key, r.param(key));
            }
            leave.addProperty("content", r.param("reason"));
            leave.addProperty("status", "审核中");
            leave.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.section("leaves").add(leave);
            return ok();
        });
        s.route("/user/getleave", r -> {
            JsonArray leaves = new JsonArray();
            for (JsonElement e : s.where("leaves", "teamguid", r.param("teamid"))) {
                if (str(e.getAsJsonObject(), "stucode").equals(r.param("stucode"))) {
                    leaves.add(e);
                }
            }
            JsonObject answer = ok();
            answer.add("leave", leaves);
            return answer;
        });
    }

    /** The homework of the request's team and student (teamid, studentid). */
    private static JsonArray homework(SchoolServer s, SchoolServer.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.where("homework", "teamid", r.param("teamid"))) {
            if (str(e.getAsJsonObject(), "c_StudentGuid").equals(r.param("studentid"))) {
                found.add(e);
            }
        }
        return found;
    }

    /** Year, month and day of a date ("2025-03-10 08:00" or "2025-3-10"); zeros where it has none. */
    private static int[] date(String text) {
        String[] parts = text.trim().split("[- ]");
        int[] date = new int[3];
        for (int i = 0; i < 3 && i < parts.length; i++) {
            date[i] = number(parts[i]);
        }
        return date;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the platform writes it: "10", "7.5". */
    private static String text(double number) {
        return number == Math.rint(number) ? "" + (long) number : "" + number;
    }

    /** The change from before to now, signed: "+2", "-3", "0". */
    private static String change(double by) {
        return (by > 0 ? "+" : "") + text(by);
    }

    /**
     * Answers a homework (mainguid) of one of the account's children: a JSON body whose datetil
     * items carry daan as a list of letters, or a form whose datetil is a JSON text whose daan is a
     * letter. Each right answer earns its question's c_Fraction; the homework is then done.
     */
    private static JsonObject submit(SchoolServer s, SchoolServer.Request r) {
        JsonObject account = s.account(r);
        JsonObject work = s.find("homework", "c_Guid", r.param("mainguid"));
        if (work == null) {
            throw fail("2", "没有此作业");
        }
        s.ownCard(account, "c_Guid", str(work, "c_StudentGuid"));
        JsonElement datetil = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get("datetil")
                : JsonParser.parseString(r.param("datetil").isEmpty() ? "[]" : r.param("datetil"));
        double earned = 0;
        for (JsonElement answered : datetil.getAsJsonArray()) {
            JsonElement daan = answered.getAsJsonObject().get("daan");
            StringBuilder letters = new StringBuilder();
            for (JsonElement letter : daan.isJsonArray() ? daan.getAsJsonArray() : new JsonArray()) {
                letters.append(letter.getAsString());
            }
            String answer = daan.isJsonArray() ? letters.toString() : daan.getAsString();
            for (JsonElement e : work.getAsJsonArray("Details")) {
                JsonObject question = e.getAsJsonObject();
                if (str(question, "c_Guid").equals(str(answered.getAsJsonObject(), "guid"))) {
                    double score = answer.equals(str(question, "c_RealAnswer")) ? question.get("c_Fraction").getAsDouble() : 0;
                    question.addProperty("c_Answer", answer);
                    question.addProperty("c_TeacherFraction", score);
                    question.addProperty("c_Stutas", 1);
                    earned += score;
                }
            }
        }
        work.addProperty("c_Stutas", 1);
        work.addProperty("c_StudentFraction", text(earned));
        return ok();
    }

    /**
     * The schools where the student (stucode) has exams, and the terms at one of them (schoolid),
     * each with its exams in order.
     */
    private static JsonObject scoreTimes(SchoolServer s, SchoolServer.Request r) {
        JsonArray schools = new JsonArray();
        JsonArray teams = new JsonArray();
        for (JsonElement e : s.where("scores", "stucode", r.param("stucode"))) {
            JsonObject exam = e.getAsJsonObject();
            JsonObject school = new JsonObject();
            school.add("schoolname", exam.get("schoolname"));
            school.add("schoolid", exam.get("schoolid"));
            if (!schools.contains(school)) {
                schools.add(school);
            }
            if (!str(exam, "schoolid").equals(r.param("schoolid"))) {
                continue;
            }
            JsonObject team = new JsonObject();
            team.add("teamname", exam.get("teamname"));
            team.add("date", exam.get("date"));
            team.add("achievememthemes", new JsonArray());
            if (teams.size() == 0 || !str(teams.get(teams.size() - 1).getAsJsonObject(), "date").equals(str(exam, "date"))
                    || !str(teams.get(teams.size() - 1).getAsJsonObject(), "teamname").equals(str(exam, "teamname"))) {
                teams.add(team);
            }
            JsonObject theme = new JsonObject();
            theme.add("id", exam.get("id"));
            theme.add("name", exam.get("name"));
            teams.get(teams.size() - 1).getAsJsonObject().getAsJsonArray("achievememthemes").add(theme);
        }
        JsonObject answer = ok();
        answer.add("schools", schools);
        answer.add("teams", teams);
        return answer;
    }

    /**
     * One exam (twothemeid) of the student (stucode): each subject's score and class rank with its
     * change since the exam before (onethemeid, "" for none), the total and the class rank of the
     * total, and their changes (a rise in rank is "+").
     */
    private static JsonObject score(SchoolServer s, SchoolServer.Request r) {
        JsonObject now = exam(s, r.param("twothemeid"), r.param("stucode"));
        if (now == null) {
            throw fail("2", "没有此次考试成绩");
        }
        JsonObject before = exam(s, r.param("onethemeid"), r.param("stucode"));
        JsonArray subjects = new JsonArray();
        for (JsonElement e : now.getAsJsonArray("achievememts")) {
            JsonObject subject = e.getAsJsonObject().deepCopy();
            for (JsonElement old : before == null ? new JsonArray() : before.getAsJsonArray("achievememts")) {
                if (str(old.getAsJsonObject(), "subject").equals(str(subject, "subject"))) {
                    subject.addProperty("ranking", str(subject, "ranking") + "("
                            + change(number(str(old.getAsJsonObject(), "ranking")) - number(str(subject, "ranking"))) + ")");
                }
            }
            subjects.add(subject);
        }
        JsonObject answer = ok();
        answer.add("achievememts", subjects);
        answer.addProperty("sumfarction", text(total(now)));
        answer.add("teamranking", now.get("teamranking"));
        answer.addProperty("upsumfarction", before == null ? "" : change(total(now) - total(before)));
        answer.addProperty("ranking", before == null ? ""
                : change(before.get("teamranking").getAsInt() - now.get("teamranking").getAsInt()));
        return answer;
    }

    private static JsonObject exam(SchoolServer s, String id, String stucode) {
        for (JsonElement e : s.where("scores", "id", id)) {
            if (str(e.getAsJsonObject(), "stucode").equals(stucode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double total(JsonObject exam) {
        double total = 0;
        for (JsonElement e : exam.getAsJsonArray("achievememts")) {
            total += Double.parseDouble(str(e.getAsJsonObject(), "farction"));
        }
        return total;
    }
}
