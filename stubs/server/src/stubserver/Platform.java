// Stands in for the central services the app names by fixed URL (util.RequestUrl): the platform list
// (GetPlatform), the account service (Login, SendVerifyCode, VerifyEmail, ForgetPwd), the live-course service
// (FDWCourse/*, Course/Go, Course/GetSearchData, Course/GetTeacherCourse), the version service and the push service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.*;

class Platform {

    static void register(StubServer s) {
        s.on("/Common/GetPlatform", r -> {
            JSONArray a = new JSONArray();
            for (Object name : s.db.getJSONArray("regions")) a.add(obj("Name", name, "Host", s.url()));
            return a;
        });
        s.on("/Common/Login", r -> {
            JSONObject u = byName(s, r.p("name"));
            if (u == null || !r.p("pwd").equals(u.getString("Pwd"))) throw new Fail("用户名或密码错误");
            u.put("Token", UUID.randomUUID().toString());
            JSONObject a = copy(u);
            a.remove("Pwd");
            a.put("UserId", u.getString("UserId"));
            a.put("UserTypes", new JSONArray().fluentAdd(u.get("LogType")));
            a.put("Apps", new JSONArray());
            return a;
        });
        // Mails a code: to the signed-in user (binding an e-mail) or to the account named (password reset);
        // the mail lands in that user's message list.
        s.on("/Common/SendVerifyCode", r -> {
            String name = r.p("name");
            JSONObject u = r.opt("uid").isEmpty() ? byName(s, name) : r.user();
            if (u == null) throw new Fail("账号不存在");
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.codes.put(name, code);
            s.message(u, "验证码", "您的验证码是" + code + "，请勿告诉他人。", "云校");
            return r.done("验证码已发送");
        });
        s.on("/Common/VerifyEmail", r -> {
            JSONObject u = r.user();
            String email = r.p("email");
            checkCode(s, email, r.p("key"));
            u.put("Email", email);
            u.put("IsVerifyEmail", 1);
            return r.done("绑定成功");
        });
        s.on("/Common/ForgetPwd", r -> {
            String name = r.p("name");
            JSONObject u = byName(s, name);
            if (u == null) throw new Fail("账号不存在");
            String pwd = r.p("newpwd");
            checkCode(s, name, r.p("key"));
            u.put("Pwd", pwd);
            return r.done("密码重置成功，请用新密码登录");
        });

        Handler list = r -> page(s, lives(s, r), r);
        s.on("/FDWCourse/ToDay", list);
        s.on("/FDWCourse/GetList", list);
        Handler go = r -> {
            JSONObject u = s.get("users", "UserId", r.p("YxUserId"), "用户不存在，请重新登录");
            JSONObject c = s.get("lives", "CourseId", r.p("CourseId"), "课程不存在");
            if (state(c) == 3) throw new Fail("该直播已结束");
            JSONArray users = c.getJSONArray("Users");
            if (!users.contains(u.get("UserId"))) users.add(u.get("UserId"));
            return obj("IsReply", 0, "ClassId", c.getString("CourseId"), "UserRole", "student", "Portal", s.url(),
                    "Password", "", "UserName", u.getString("RealName"), "Mode", "live", "Service", "FDWCourse",
                    "H5Url", s.url() + "/Htmls/FDWCourse/live_index.html?CourseId=" + c.get("CourseId") + "&YxUserId=" + u.get("UserId"));
        };
        s.on("/FDWCourse/Go", go);
        s.on("/Course/Go", go);
        s.on("/Course/GetSearchData", r -> {
            r.user();
            JSONArray subjects = new JSONArray().fluentAdd(obj("Key", "", "Value", "全部"));
            for (JSONObject sub : s.rows("subjects")) subjects.add(obj("Key", sub.getString("Id"), "Value", sub.getString("Name")));
            return obj("Subject", subjects, "States", s.db.get("states"), "NearDay", s.db.get("nearDays"));
        });
        s.on("/Course/GetTeacherCourse", r -> {
            JSONObject c = s.get("lives", "CourseId", r.p("CourseId"), "课程不存在");
            JSONObject t = s.find("teachers", "Id", c.get("TeacherId"));
            List<JSONObject> l = s.where("lives", o -> o.get("TeacherId").equals(t.get("Id")));
            l.sort(Comparator.comparing(Platform::begin));
            int students = 0;
            for (JSONObject o : l) students += o.getJSONArray("Users").size();
            return obj("CourseId", c.get("CourseId"), "TeacherId", t.getString("Id"), "TeacherName", t.get("Name"),
                    "TeacherHead", t.get("ImageUrl"), "Score", t.get("Score"), "CourseCount", l.size(), "StudentCount", students,
                    "Introductions", t.get("Introductions"),
                    "TeacherCourses", page(s, l, r));
        });

        s.on("/AppVersion/Get", r -> {
            if (!"CloudSchool".equals(r.p("name"))) throw new Fail("应用不存在");
            JSONObject v = copy(s.db.getJSONObject("version"));
            r.msg = (String) v.remove("Message");
            return v;
        });
        s.on("/PushMessage/DeviceRegister", r -> {
            s.add("devices", obj("account", r.p("account"), "sign", r.opt("sign"), "os", r.opt("os"),
                    "appSystemName", r.opt("appSystemName"), "time", now()));
            return r.done("注册成功");
        });
    }

    /** The user whose account, mobile or e-mail is name. */
    static JSONObject byName(StubServer s, String name) {
        for (JSONObject u : s.rows("users"))
            if (name.equals(u.getString("Account")) || name.equals(u.getString("Mobile")) || name.equals(u.getString("Email"))) return u;
        return null;
    }

    static void checkCode(StubServer s, String name, String key) {
        if (!key.equals(s.codes.get(name))) throw new Fail("验证码错误");
        s.codes.remove(name);
    }

    static LocalDateTime begin(JSONObject c) {
        return LocalDateTime.parse(c.getString("CourseDay") + "T" + c.getString("CourseBeginTime"));
    }

    /** 1 not started, 2 live now, 3 over. */
    static int state(JSONObject c) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(begin(c))) return 1;
        return now.isAfter(LocalDateTime.parse(c.getString("CourseDay") + "T" + c.getString("CourseEndTime"))) ? 3 : 2;
    }

    /** The live courses the request's filters select, earliest first. IsToDay "2" selects those not over yet. */
    static List<JSONObject> lives(StubServer s, StubServer.Req r) {
        String today = day(0), key = r.opt("key");
        int near = !r.opt("DayTime").isEmpty() ? r.i("DayTime") : "1".equals(r.opt("IsNearDay")) ? 7 : -1;
        List<JSONObject> l = s.where("lives", c -> {
            String d = c.getString("CourseDay");
            JSONObject t = s.find("teachers", "Id", c.get("TeacherId")), sub = s.find("subjects", "Id", c.get("SubjectId"));
            return (key.isEmpty() || (c.getString("CourseTitle") + t.get("Name") + sub.get("Name")).contains(key))
                    && (r.opt("BeginTime").isEmpty() || d.compareTo(r.opt("BeginTime")) >= 0)
                    && (r.opt("EndTime").isEmpty() || d.compareTo(r.opt("EndTime")) <= 0)
                    && (r.opt("SubjectId").isEmpty() || r.opt("SubjectId").equals(c.getString("SubjectId")))
                    && (r.opt("States").isEmpty() || r.opt("States").equals(String.valueOf(state(c))))
                    && (!"1".equals(r.opt("IsEnter")) || joined(c, r.opt("uid")))
                    && (!"1".equals(r.opt("IsToDay")) || d.equals(today))
                    && (!"2".equals(r.opt("IsToDay")) || state(c) != 3)
                    && (near < 0 || (d.compareTo(today) >= 0 && d.compareTo(LocalDate.now().plusDays(near).toString()) <= 0));
        });
        l.sort(Comparator.comparing(Platform::begin));
        return l;
    }

    static boolean joined(JSONObject c, String uid) {
        return c.getJSONArray("Users").stream().anyMatch(u -> String.valueOf(u).equals(uid));
    }

    /** One page of courses as the live lists show them. */
    static JSONObject page(StubServer s, List<JSONObject> all, Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject c : slice(all, r.page())) {
            JSONObject t = s.find("teachers", "Id", c.get("TeacherId"));
            JSONObject i = copy(c);
            JSONArray users = (JSONArray) i.remove("Users");
            int st = state(c);
            i.putAll(obj("CourseUserCount", users.size(), "SubjectName", s.find("subjects", "Id", c.get("SubjectId")).get("Name"),
                    "States", st, "StatesName", s.find("states", "Key", st).get("Value"), "IsJoin", joined(c, r.opt("uid")) ? 1 : 0,
                    "TeacherName", t.get("Name"), "TeacherHead", t.get("ImageUrl"), "IsShowButton", st == 3 ? 0 : 1));
            a.add(i);
        }
        return obj("Page", r.page(), "TotalPage", pages(all), "Total", all.size(), "Items", a);
    }
}
