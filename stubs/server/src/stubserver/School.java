// Stands in for a regional school host (the Host that GetPlatform lists, the app's "hosturl"): /Common, /Study,
// /Course/GetList, /SignIn, /Task, /Rank, /ask, /Notice, /Message, /FileService, /FileUpload and /Joke. Every reply is
// computed from the stored data; what the app creates, changes or deletes changes that data.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.*;

class School {

    private final StubServer s;

    static void register(StubServer s) {
        new School(s);
    }

    private School(StubServer s) {
        this.s = s;
        common();
        study();
        sign();
        tasks();
        rank();
        ask();
        notes();
    }

    private void common() {
        s.on("/Common/VerifyMobile", r -> {
            r.user().put("Device", r.opt("keys"));
            return "";
        });
        s.on("/Common/LoginYx", r -> {
            JSONObject u = r.user();
            String refuse = u.getString("Refuse");
            return obj("Rate", 1, "CanLogin", obj("ResultType", refuse == null ? 0 : 1, "Message", refuse == null ? "" : refuse),
                    "User", obj("NickName", u.get("NickName"), "Head", u.get("Head"), "Account", u.get("Account")));
        });
        s.on("/Common/Logout", r -> {
            r.user().remove("Token");
            return "";
        });
        s.on("/Common/ModifyPwd", r -> {
            JSONObject u = r.user();
            if (!r.p("oldpwd").equals(u.getString("Pwd"))) throw new Fail("原密码错误");
            u.put("Pwd", r.p("newpwd"));
            return r.done("密码修改成功");
        });
        s.on("/Common/FeedBack", r -> {
            s.add("suggestions", obj("UserId", r.user().get("UserId"), "Contents", r.p("content"), "Time", now()));
            return r.done("感谢您的反馈！");
        });
        s.on("/Message/GetList", r -> {
            Object id = r.user().get("UserId");
            List<JSONObject> l = s.where("messages", m -> m.getIntValue("UserId") == 0 || m.get("UserId").equals(id));
            l.sort(Comparator.comparing((JSONObject m) -> m.getString("CreatedOn")).reversed());
            JSONArray data = new JSONArray();
            for (JSONObject m : slice(l, r.page())) data.add(copy(m).fluentPut("CreateStr", m.getString("CreatedOn").substring(0, 10)));
            return obj("total", l.size(), "data", data);
        });
        s.on("/FileUpload/UploadLogPost", r -> {
            byte[] log = r.file("file");
            s.files.put("log_" + r.user().get("UserId") + "_" + s.seq.incrementAndGet() + ".txt", log);
            return r.done("ok");
        });
        s.on("/FileService/GetParams", r -> {
            String sd = UUID.randomUUID().toString().replace("-", "");
            r.user().put("Sd", sd);
            return obj("UploadUrl", s.url() + "/FileUpload/Upload", "Sd", sd);
        });
        s.on("/FileUpload/Upload", r -> {
            if (!r.p("sd").equals(r.user().getString("Sd"))) throw new Fail("上传凭证无效");
            byte[] b = r.file("filedata");
            String ext = r.fileNames.get("filedata").replaceAll("^[^.]*", "");
            String name = s.seq.incrementAndGet() + (ext.isEmpty() ? ".jpg" : ext);
            s.files.put(name, b);
            return obj("thumbUrl", s.url() + "/files/" + name);
        });
        s.on("/Joke/GetRandomJoke", r -> {
            List<Object> jokes = new ArrayList<>(s.db.getJSONArray("jokes"));
            Collections.shuffle(jokes);
            JSONArray a = new JSONArray();
            for (Object j : jokes.subList(0, Math.min(3, jokes.size()))) a.add(obj("Content", j));
            JSONArray hours = s.db.getJSONArray("jokeHours");
            return obj("StartTime", hours.get(0), "EndTime", hours.get(1), "Jokes", a, "ExAccounts", new JSONArray());
        });
        s.on("/Joke/PostPopupFB", r -> {
            s.add("popups", obj("UserId", r.user().get("UserId"), "CourseId", r.p("CourseId"), "CourseTime", r.opt("CourseTime"),
                    "PopupTime", r.opt("PopupTime"), "ClickTime", r.opt("ClickTime")));
            return "";
        });
    }

    private void study() {
        s.on("/Common/GetSubjectList", r -> {
            JSONArray a = new JSONArray();
            for (Object id : r.user().getJSONArray("Subjects")) a.add(obj("Key", String.valueOf(id), "Value", subject(id).get("Name")));
            return a;
        });
        s.on("/Common/V2GetMyCourse", r -> {
            JSONObject u = r.user();
            JSONArray a = new JSONArray();
            for (Object id : u.getJSONArray("Subjects")) {
                JSONObject sub = subject(id);
                List<JSONObject> ls = s.where("lessons", l -> l.get("SubjectId").equals(id));
                a.add(obj("CategoryId", sub.get("CategoryId"), "SubjectId", id, "GradeName", sub.get("GradeName"), "SubjectName", sub.get("Name"),
                        "SubjectImg", sub.get("Img"), "StudyCount", ls.stream().filter(l -> studied(u, l) > 0).count(), "CourseCount", ls.size()));
            }
            return a;
        });
        s.on("/Common/GetCategoryList", r -> {
            String sid = r.p("subjectId");
            JSONArray a = new JSONArray();
            for (JSONObject c : s.where("chapters", c -> c.getString("SubjectId").equals(sid))) a.add(obj("Key", c.getString("Id"), "Value", c.get("Name")));
            return a;
        });
        s.on("/Common/V2GetSubjectCourse", r -> {
            JSONObject u = r.user(), sub = s.get("subjects", "Id", r.p("sid"), "课程不存在");
            JSONArray knowledges = new JSONArray(), teachers = new JSONArray();
            int count = 0, studied = 0;
            for (JSONObject c : s.where("chapters", c -> c.get("SubjectId").equals(sub.get("Id")))) {
                JSONArray courses = new JSONArray();
                int done = 0;
                for (JSONObject l : s.where("lessons", l -> l.get("ChapterId").equals(c.get("Id")))) {
                    int n = studied(u, l);
                    done += n > 0 ? 1 : 0;
                    courses.add(obj("CourseId", l.get("Id"), "GoodId", 0, "CourseName", l.get("Name"), "IsStudy", n > 0 ? 1 : 0,
                            "CourseGuid", l.get("Vid"), "SubjectId", sub.get("Id"), "Playtimes", n, "CourseImg", sub.get("Img"),
                            "SubjectImg", sub.get("Img"), "BindCourse", sub.get("Name"), "ClassLength", length(l),
                            "TeacherName", teacher(l.get("TeacherId")).get("Name"), "CourseImageUrls", sub.get("Img")));
                }
                knowledges.add(obj("Id", c.get("Id"), "Name", c.get("Name"), "CourseCount", courses.size(), "StudyCount", done, "Courses", courses));
                count += courses.size();
                studied += done;
            }
            for (Object id : sub.getJSONArray("Teachers")) teachers.add(teacher(id));
            return obj("SubjectId", sub.get("Id"), "OldSubjectId", sub.get("OldId"), "GradeName", sub.get("GradeName"), "SubjectName", sub.get("Name"),
                    "CourseCount", count, "StudyCount", studied, "GoodIds", "", "CategoryId", sub.get("CategoryId"),
                    "TeacherInfo", copy(teachers.getJSONObject(0)).fluentPut("ImageUrl", sub.get("Bg")), "TeacherInfos", teachers, "Knowledges", knowledges);
        });
        s.on("/Common/CanCacheVideo", r -> {
            r.user();
            return obj("CacheSum", s.get("subjects", "OldId", r.p("subjectId"), "课程不存在").get("CacheSum"));
        });
        s.on("/Course/GetList", r -> {
            JSONObject u = r.user(), sub = s.get("subjects", "Id", r.p("nsid"), "课程不存在");
            List<JSONObject> l = s.where("lessons", o -> o.get("SubjectId").equals(sub.get("Id")));
            JSONArray data = new JSONArray();
            for (JSONObject o : slice(l, r.page())) data.add(lessonRow(u, o));
            return obj("total", l.size(), "pages", pages(l), "data", data);
        });
        s.on("/Study/GetNearStudy", r -> {
            JSONObject u = r.user();
            List<JSONObject> l = s.where("studies", o -> o.get("UserId").equals(u.get("UserId")) && o.getIntValue("Hidden") == 0);
            l.sort(Comparator.comparing((JSONObject o) -> o.getString("BeginTime")).reversed());
            JSONArray today = new JSONArray(), yesterday = new JSONArray(), before = new JSONArray();
            Set<Object> seen = new HashSet<>();
            for (JSONObject o : l) {
                if (!seen.add(o.get("CourseId"))) continue;
                JSONObject les = lesson(o.get("CourseId")), sub = subject(les.get("SubjectId"));
                String d = o.getString("BeginTime").substring(0, 10);
                (d.equals(day(0)) ? today : d.equals(day(-1)) ? yesterday : before).add(obj("BeginTime", o.get("BeginTime"),
                        "BeginTimeStr", o.getString("BeginTime").substring(11, 16), "StudyTime", o.get("StudyTime"), "CourseTime", les.get("Seconds"),
                        "StudyType", o.getIntValue("StudyType"), "CourseImage", sub.get("Img"), "CourseName", les.get("Name"), "BindCourse", sub.get("Name"),
                        "CourseId", les.get("Id"), "CourseGuid", les.get("Vid"), "IsLike", 0, "SubjectId", sub.get("Id"),
                        "Percentage", Math.min(100, o.getIntValue("StudyTime") * 100 / les.getIntValue("Seconds"))));
            }
            return obj("toDay", today, "yesterDay", yesterday, "beforDay", before);
        });
        s.on("/Study/DelectNearStudyLook", r -> {
            JSONObject u = r.user();
            List<String> ids = Arrays.asList(r.p("courseIds").split(","));
            for (JSONObject o : s.rows("studies"))
                if (o.get("UserId").equals(u.get("UserId")) && ids.contains(o.getString("CourseId"))) o.put("Hidden", 1);
            return "";
        });
        // recordData: the app's offline watch log, a JSON array of rows with CourseId, WatchTime (s) and StartTime.
        s.on("/Study/UpdateCourseStudyV2", r -> {
            JSONObject u = r.user();
            for (Object o : JSON.parseArray(r.p("recordData"))) {
                JSONObject row = (JSONObject) o;
                JSONObject les = lesson(row.get("CourseId"));
                s.add("studies", obj("UserId", u.get("UserId"), "CourseId", les.get("Id"), "BeginTime", row.containsKey("StartTime") ? row.getString("StartTime") : now(),
                        "StudyTime", row.getIntValue("WatchTime"), "StudyType", 1));
                s.add("pops", obj("TeacherId", les.get("TeacherId"), "FromId", u.get("UserId"), "Date", day(0), "Number", 2, "Kind", 1,
                        "Text", "观看了你的课程《" + les.get("Name") + "》"));
            }
            return "";
        });
        s.on("/Common/V2StudentHome", r -> {
            JSONObject u = r.user(), lv = s.find("levels", "Levels", u.get("Level"));
            Set<String> days = new HashSet<>();
            for (JSONObject o : s.where("studies", o -> o.get("UserId").equals(u.get("UserId")))) days.add(o.getString("BeginTime").substring(0, 10));
            int today = minutes(u.get("UserId"), day(0), day(0)), target = lv.getIntValue("Minutes");
            List<Object> words = s.db.getJSONArray("words");
            return obj("WeekStudyTime", minutes(u.get("UserId"), day(-6), day(0)), "ContinuousDays", streak(days),
                    "SystemWord", words.get(LocalDate.now().getDayOfYear() % words.size()), "Target", target, "MyLevel", u.get("Level"),
                    "LevelRule", lv.get("Name") + "：每天学习" + target + "分钟", "DayStudyTime", today, "Completion", Math.min(100, today * 100 / target),
                    "RedDot", underway(u).isEmpty() ? 0 : 1);
        });
        s.on("/Common/V2GetAllLevels", r -> {
            JSONObject u = r.user();
            JSONArray a = new JSONArray();
            for (JSONObject lv : s.rows("levels"))
                a.add(copy(lv).fluentPut("IsOpen", u.getJSONArray("Unlocked").contains(lv.get("Levels")) ? 1 : 0)
                        .fluentPut("IsSelect", lv.get("Levels").equals(u.get("Level")) ? 1 : 0));
            return a;
        });
        s.on("/Common/V2SetMyTarget", r -> {
            JSONObject u = r.user(), lv = s.get("levels", "Levels", r.p("levels"), "目标不存在");
            if (!u.getJSONArray("Unlocked").contains(lv.get("Levels"))) throw new Fail("该目标尚未解锁");
            u.put("Level", lv.get("Levels"));
            return r.done("目标设置成功");
        });
        s.on("/Common/V2UnLockLevels", r -> {
            JSONObject u = r.user(), lv = s.get("levels", "Levels", r.p("levels"), "目标不存在");
            if (u.getJSONArray("Unlocked").contains(lv.get("Levels"))) throw new Fail("该目标已解锁");
            if (u.getIntValue("Integral") < lv.getIntValue("Cost")) throw new Fail("积分不足，解锁需要" + lv.get("Cost") + "积分");
            u.put("Integral", u.getIntValue("Integral") - lv.getIntValue("Cost"));
            u.getJSONArray("Unlocked").add(lv.get("Levels"));
            return r.done("目标解锁成功");
        });
    }

    private void sign() {
        s.on("/SignIn/Calendar", r -> {
            JSONObject u = r.user();
            Map<String, String> signs = signs(u);
            JSONArray days = new JSONArray(), plans = new JSONArray();
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            for (int d = 1; d <= first.lengthOfMonth(); d++) days.add(obj("Day", d, "Sign", signs.containsKey(first.withDayOfMonth(d).toString()) ? 1 : 0));
            for (JSONObject p : s.rows("plans"))
                plans.add(obj("PlanId", p.get("PlanId"), "Title", p.get("Title"), "Header", p.get("Header"), "ChallengeCount", members(p).size(),
                        "UserStatus", userStatus(p, u), "PlanStatus", day(0).compareTo(p.getString("Begin")) < 0 ? 10
                                : day(0).compareTo(p.getString("End")) <= 0 ? 20 : 30));
            return obj("ContinuityDay", streak(signs.keySet()), "ActivityRules", s.db.getJSONObject("texts").get("signRules"),
                    "TodaySign", signs.containsKey(day(0)) ? 1 : 0, "YesterdaySign", signs.containsKey(day(-1)) ? 1 : 0,
                    "Calendars", days, "StudyPlans", plans);
        });
        s.on("/SignIn/Sign", r -> {
            JSONObject u = r.user();
            if (signs(u).containsKey(day(0))) throw new Fail("今天已经签到过了");
            int n = s.db.getIntValue("signIntegral");
            addSign(u, day(0));
            s.add("integrals", obj("UserId", u.get("UserId"), "Date", day(0), "Number", n));
            u.put("Integral", u.getIntValue("Integral") + n);
            return r.done("签到成功，积分+" + n);
        });
        s.on("/SignIn/IsRepairSign", r -> r.done("补签将消耗" + canRepair(r.user()) + "积分"));
        s.on("/SignIn/RepairSign", r -> {
            JSONObject u = r.user();
            u.put("Integral", u.getIntValue("Integral") - canRepair(u));
            addSign(u, day(-1));
            return r.done("补签成功");
        });
        s.on("/SignIn/YesterdayIsSign", r -> {
            JSONObject u = r.user();
            if (signs(u).containsKey(day(-1))) throw new Fail("昨天已签到，分享成功");
            addSign(u, day(-1));
            return r.done("分享成功，已为你补签昨天");
        });
        s.on("/SignIn/Share", r -> s.url() + "/files/sign_share_" + r.user().get("UserId") + ".png");
        s.on("/Task/GetSignExplain", r -> {
            r.user();
            return obj("explain", s.db.getJSONObject("texts").get("signExplain"));
        });
        s.on("/SignIn/PayOrSign", r -> {
            JSONObject u = r.user(), p = plan(r);
            boolean joined = members(p).contains(u.get("UserId"));
            return obj("PlanId", p.get("PlanId"), "PlanName", p.get("Title"), "PlanContent", p.get("PlanContent"), "PlanRule", p.get("PlanRule"),
                    "PlanAmount", p.get("PlanAmount"), "TotalAmount", total(p), "ChallengeCount", members(p).size(),
                    "IsSign", joined && !signs(u).containsKey(day(0)) ? 1 : 0, "IsPay", joined ? 1 : 0);
        });
        s.on("/SignIn/MyRecord", r -> {
            JSONObject u = r.user(), p = plan(r);
            Map<String, String> signs = signs(u);
            JSONArray days = new JSONArray();
            for (LocalDate d = LocalDate.parse(p.getString("Begin")); d.toString().compareTo(p.getString("End")) <= 0 && !d.isAfter(LocalDate.now()); d = d.plusDays(1))
                days.add(obj("Sign", signs.containsKey(d.toString()) ? 1 : 0, "Date", d.toString(), "Time", signs.getOrDefault(d.toString(), "")));
            return obj("PlanAmount", p.get("PlanAmount"), "TotalAmount", total(p), "SignDay", days.stream().filter(d -> ((JSONObject) d).getIntValue("Sign") == 1).count(),
                    "Calendars", days);
        });
        s.on("/SignIn/MoneyRecord", r -> {
            JSONObject u = r.user();
            List<JSONObject> l = s.where("moneys", m -> m.get("UserId").equals(u.get("UserId")));
            l.sort(Comparator.comparing((JSONObject m) -> m.getString("Date")).reversed());
            JSONArray a = new JSONArray();
            for (JSONObject m : l)
                a.add(obj("PlanName", s.find("plans", "PlanId", m.get("PlanId")).get("Title"), "DateStr", m.get("Date"), "Amount", m.get("Amount"), "Types", m.get("Types")));
            return a;
        });
    }

    private void tasks() {
        s.on("/Task/GetMyIntegral", r -> obj("Integral", r.user().get("Integral")));
        s.on("/Task/LatelyTask", r -> {
            List<JSONObject> l = underway(r.user());
            l.sort(Comparator.comparing(t -> t.getString("EndTime")));
            return l.isEmpty() ? null : task(l.get(0));
        });
        s.on("/Task/TaskDetails", r -> {
            JSONObject u = r.user(), t = s.get("tasks", "TaskId", r.p("taskid"), "任务不存在");
            if (!t.get("UserId").equals(u.get("UserId"))) throw new Fail("任务不存在");
            return task(t);
        });
        s.on("/Task/UnderwayTask", r -> tasks(underway(r.user())));
        s.on("/Task/HistoryTask", r -> {
            JSONObject u = r.user();
            List<JSONObject> now = underway(u);
            return tasks(s.where("tasks", t -> t.get("UserId").equals(u.get("UserId")) && !now.contains(t)));
        });
        s.on("/Task/GetTaskExplain", r -> {
            r.user();
            JSONObject t = s.db.getJSONObject("texts");
            return obj("Explain1", t.get("task1"), "Explain2", t.get("task2"), "Explain3", t.get("task3"));
        });
    }

    private void rank() {
        String[] kinds = {"Duration", "Integral", "Popularity"};
        for (int k = 1; k <= 3; k++) {
            int kind = k;
            s.on("/Rank/" + kinds[k - 1], r -> {
                JSONObject u = r.user();
                String[] p = period(r.i("tp"));
                Map<Integer, List<JSONObject>> byScore = new java.util.TreeMap<>(Comparator.reverseOrder());
                for (JSONObject who : people(kind)) {
                    int n = score(kind, who.get("UserId"), p[0], p[1]);
                    if (n > 0) byScore.computeIfAbsent(n, x -> new ArrayList<>()).add(who);
                }
                JSONArray ranks = new JSONArray();
                JSONObject self = null;
                for (Map.Entry<Integer, List<JSONObject>> e : byScore.entrySet()) {
                    ranks.add(obj("Index", ranks.size() + 1, "Number", e.getKey(), "Users", e.getValue()));
                    for (JSONObject who : e.getValue())
                        if (kind != 3 && who.get("UserId").equals(u.get("UserId"))) self = obj("Index", ranks.size(), "Number", e.getKey(), "Users", who);
                }
                return obj("RankDate", p[0] + "~" + p[1], "SelfRanks", self, "OtherRanks", ranks);
            });
        }
        s.on("/Rank/RankRule", r -> {
            r.user();
            String text = s.db.getJSONObject("texts").getString("rank" + r.p("tp"));
            if (text == null) throw new Fail("没有该排行榜");
            return text;
        });
        s.on("/Rank/Share", r -> "/files/rank_share_" + r.user().get("UserId") + "_" + r.i("tp") + ".png");
        s.on("/Rank/StudyWeekLine", line(1, false));
        s.on("/Rank/IntegralWeekLine", line(2, false));
        s.on("/Rank/StudyMonthLine", line(1, true));
        s.on("/Rank/IntegralMonthLine", line(2, true));
        s.on("/Rank/PopularityDetails", r -> {
            r.user();
            JSONObject t = s.get("teachers", "Id", r.p("teacherId"), "老师不存在");
            String[] p = period(r.i("tp"));
            List<JSONObject> pops = s.where("pops", o -> o.get("TeacherId").equals(t.get("Id"))
                    && o.getString("Date").compareTo(p[0]) >= 0 && o.getString("Date").compareTo(p[1]) <= 0);
            JSONArray records = new JSONArray();
            for (JSONObject o : pops) records.add(obj("UserName", s.find("users", "UserId", o.get("FromId")).get("RealName"), "Text", o.get("Text"), "Popularity", o.get("Number")));
            int tasks = 0, ok = 0, courses = 0, comments = 0;
            for (JSONObject task : s.where("tasks", o -> o.get("TeacherId").equals(t.get("Id")))) {
                JSONObject v = task(task);
                tasks++;
                ok += v.getIntValue("Progress") == 100 ? 1 : 0;
                courses += v.getIntValue("CourseNum");
                comments += task.getJSONArray("Comments").size();
            }
            return obj("User", obj("UserId", t.get("Id"), "UserName", t.get("Name"), "Header", t.get("ImageUrl")),
                    "Course", pops.stream().filter(o -> o.getIntValue("Kind") == 1).count(), "Comment", pops.stream().filter(o -> o.getIntValue("Kind") == 2).count(),
                    "Popularity", score(3, t.get("Id"), p[0], p[1]),
                    "TeachRecord", obj("Task", tasks, "OkTask", ok, "Course", courses, "Comment", comments, "Popularity", score(3, t.get("Id"), "0", "9")),
                    "StudyRecords", records);
        });
        for (boolean week : new boolean[]{true, false}) {
            s.on(week ? "/Common/GetWeekRankings" : "/Common/GetAllRankings", r -> {
                JSONObject u = r.user();
                String from = week ? day(-6) : "0";
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject who : people(1)) {
                    int n = minutes(who.get("UserId"), from, day(0));
                    if (n > 0) l.add(obj("UserId", who.get("UserId"), "UserName", who.get("UserName"), "UserHead", who.get("Header"), "Minutes", n));
                }
                l.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("Minutes")).reversed());
                int mine = l.indexOf(l.stream().filter(o -> o.get("UserId").equals(u.get("UserId"))).findFirst().orElse(null));
                return obj("Rankings", l.subList(0, Math.min(100, l.size())), "MyRanking", mine < 0 ? 101 : mine + 1,
                        "MyMinutes", minutes(u.get("UserId"), from, day(0)));
            });
        }
        s.on("/Common/GetMyStudyStatistic", r -> {
            r.user();
            JSONObject who = s.get("users", "UserId", r.p("userid"), "用户不存在");
            Map<String, Integer> perDay = new LinkedHashMap<>();
            for (JSONObject o : s.where("studies", o -> o.get("UserId").equals(who.get("UserId"))))
                perDay.merge(o.getString("BeginTime").substring(0, 10), o.getIntValue("StudyTime") / 60, Integer::sum);
            JSONArray near = new JSONArray();
            for (int d = -6; d <= 0; d++) near.add(obj("Day", day(d).substring(5), "StudyTime", perDay.getOrDefault(day(d), 0)));
            return obj("Head", who.get("Head"), "UserName", who.get("RealName"), "MaxDayTime", perDay.values().stream().max(Integer::compare).orElse(0),
                    "AllTime", minutes(who.get("UserId"), "0", day(0)), "StudyLevelImg", s.find("levels", "Levels", who.get("Level")).get("Imgs"), "NearDay", near);
        });
    }

    private void ask() {
        s.on("/ask/GetList", r -> {
            JSONObject u = r.user();
            int state = r.opt("State").isEmpty() ? 0 : r.i("State"), approve = r.opt("approveState").isEmpty() ? 0 : r.i("approveState");
            String sid = r.opt("SubjectId");
            List<JSONObject> l = s.where("questions", q -> q.get("UserId").equals(u.get("UserId"))
                    && (state == 0 || (state == 1) == answered(q)) && (approve == 0 || q.getIntValue("ApproveState") == approve)
                    && (sid.isEmpty() || "0".equals(sid) || sid.equals(q.getString("SubjectId"))));
            Collections.reverse(l);
            int page = r.i("Page");
            JSONArray items = new JSONArray();
            for (JSONObject q : slice(l, page)) {
                List<JSONObject> replies = replies(q);
                JSONObject last = replies.isEmpty() ? null : replies.get(replies.size() - 1);
                items.add(question(q).fluentPut("ReplayCount", replies.size()).fluentPut("CreateByHead", u.get("Head"))
                        .fluentPut("LastReplyTime", last == null ? "" : last.get("CreateTime"))
                        .fluentPut("LastReplyCreateByName", last == null ? "" : author(last).get("Name"))
                        .fluentPut("QuestionCount", replies.stream().filter(o -> o.containsKey("UserId")).count()));
            }
            return obj("Page", page, "TotalPage", pages(l), "TotalCount", l.size(), "Items", items);
        });
        s.on("/ask/Detail", r -> {
            r.user();
            JSONObject q = s.get("questions", "Id", r.p("Id"), "问题不存在");
            List<JSONObject> all = new ArrayList<>();
            all.add(question(q).fluentPut("Head", s.find("users", "UserId", q.get("UserId")).get("Head")).fluentPut("Audios", ""));
            for (JSONObject o : replies(q)) {
                JSONObject a = author(o);
                all.add(obj("Id", o.get("Id"), "QuestionId", q.get("Id"), "Head", a.get("Head"), "CreateByText", a.get("Name"),
                        "CreateTimeText", o.getString("CreateTime").substring(0, 16), "ContentTxt", o.get("Contents"), "ImageUrls", o.get("ImageUrls"),
                        "Audios", o.getString("Audios") == null ? "" : o.get("Audios"), "ApproveState", 2, "Reason", "",
                        "IsTeacher", o.containsKey("TeacherId"), "QuestionCommentList", new JSONArray()));
            }
            int page = r.i("Page");
            return obj("Page", page, "TotalPage", pages(all), "TotalCount", all.size(), "Items", slice(all, page));
        });
        s.on("/ask/Delete", r -> {
            JSONObject q = own(r);
            s.db.getJSONArray("questions").remove(q);
            return r.done("删除成功");
        });
        s.on("/ask/Create", r -> {
            JSONObject u = r.user();
            s.add("questions", obj("Id", s.seq.incrementAndGet(), "UserId", u.get("UserId"), "SubjectId", subject(r.p("SubjectId")).get("Id"),
                    "CategoryId", r.opt("QuestionCategoryId").isEmpty() ? 0 : r.i("QuestionCategoryId"), "Title", r.p("Title"),
                    "Contents", r.p("Contents"), "ImageUrls", urls(r), "IsAnonymous", "1".equals(r.opt("IsAnonymous")) ? 1 : 0,
                    "ApproveState", 4, "Reason", "", "CreateTime", now(), "Replies", new JSONArray()));
            return r.done("提问成功，请等待老师解答");
        });
        s.on("/ask/AddLots", r -> {
            JSONObject q = own(r);
            q.getJSONArray("Replies").add(obj("Id", s.seq.incrementAndGet(), "UserId", q.get("UserId"), "Contents", r.p("Contents"),
                    "ImageUrls", new JSONArray(), "Audios", "", "CreateTime", now()));
            return r.done("追问成功");
        });
    }

    private void notes() {
        s.on("/Notice/GetNoticeBySubject", r -> {
            JSONObject u = r.user();
            String sid = r.p("sid");
            Map<Object, JSONObject> latest = new LinkedHashMap<>();
            for (JSONObject n : notes(u))
                if (lesson(n.get("CourseId")).getString("SubjectId").equals(sid)) latest.put(n.get("CourseId"), n);
            JSONArray a = new JSONArray();
            for (JSONObject n : latest.values()) a.add(note(u, n));
            return a;
        });
        s.on("/Notice/GetNoticeCount", r -> {
            JSONObject u = r.user();
            JSONArray a = new JSONArray();
            for (Object id : u.getJSONArray("Subjects")) {
                JSONObject sub = subject(id);
                a.add(obj("SubjectId", id, "SubjectName", sub.get("Name"), "SubjectImg", sub.get("Img"), "UserId", u.get("UserId"),
                        "Count", notes(u).stream().filter(n -> lesson(n.get("CourseId")).get("SubjectId").equals(id)).count(), "CourseImg", sub.get("Img")));
            }
            return a;
        });
        s.on("/Notice/V2GetList", r -> {
            JSONObject u = r.user(), les = lesson(r.p("cid"));
            List<JSONObject> l = notes(u);
            l.removeIf(n -> !n.get("CourseId").equals(les.get("Id")));
            JSONArray data = new JSONArray();
            for (JSONObject n : slice(l, r.page())) data.add(note(u, n));
            return obj("total", l.size(), "pages", pages(l), "course", lessonRow(u, les), "data", data);
        });
        s.on("/Notice/DeleteByCourseIds", r -> deleteNotes(r, "CourseId", r.p("cids")));
        s.on("/Notice/DeleteNoticeList", r -> deleteNotes(r, "Id", r.p("ids")));
        s.on("/Notice/EditNotice", r -> {
            JSONObject u = r.user(), n = s.get("notes", "Id", r.p("Id"), "笔记不存在");
            if (!n.get("UserId").equals(u.get("UserId"))) throw new Fail("笔记不存在");
            n.put("Info", r.p("Info"));
            return r.done("保存成功");
        });
    }

    // ---- helpers ----

    private JSONObject lesson(Object id) {
        return s.get("lessons", "Id", id, "课程不存在");
    }

    private JSONObject subject(Object id) {
        return s.get("subjects", "Id", id, "科目不存在");
    }

    private JSONObject teacher(Object id) {
        return s.find("teachers", "Id", id);
    }

    private static String length(JSONObject lesson) {
        int sec = lesson.getIntValue("Seconds");
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    /** How many times the user has studied the lesson. */
    private int studied(JSONObject u, JSONObject lesson) {
        return studies(u.get("UserId"), lesson.get("Id")).size();
    }

    private List<JSONObject> studies(Object uid, Object lessonId) {
        return s.where("studies", o -> o.get("UserId").equals(uid) && o.get("CourseId").equals(lessonId));
    }

    /** The sum of valueField over table's rows of id (by key) dated from..to (inclusive). */
    private int sum(String table, String key, Object id, String dateField, String valueField, String from, String to) {
        int n = 0;
        for (JSONObject o : s.rows(table)) {
            String d = o.getString(dateField).substring(0, 10);
            if (String.valueOf(o.get(key)).equals(String.valueOf(id)) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) n += o.getIntValue(valueField);
        }
        return n;
    }

    private int minutes(Object uid, String from, String to) {
        return sum("studies", "UserId", uid, "BeginTime", "StudyTime", from, to) / 60;
    }

    /** 1 study minutes, 2 points earned, 3 a teacher's popularity. */
    private int score(int kind, Object id, String from, String to) {
        return kind == 1 ? minutes(id, from, to) : kind == 2 ? sum("integrals", "UserId", id, "Date", "Number", from, to)
                : sum("pops", "TeacherId", id, "Date", "Number", from, to);
    }

    /** Students for the study and points boards, teachers for popularity. */
    private List<JSONObject> people(int kind) {
        List<JSONObject> l = new ArrayList<>();
        if (kind == 3) for (JSONObject t : s.rows("teachers")) l.add(obj("UserId", t.get("Id"), "UserName", t.get("Name"), "Header", t.get("ImageUrl")));
        else for (JSONObject u : s.where("users", u -> u.getIntValue("LogType") == 1)) l.add(obj("UserId", u.get("UserId"), "UserName", u.get("RealName"), "Header", u.get("Head")));
        return l;
    }

    /** tp 2: this month so far; otherwise this week so far. */
    private static String[] period(int tp) {
        LocalDate now = LocalDate.now();
        return new String[]{(tp == 2 ? now.withDayOfMonth(1) : now.with(DayOfWeek.MONDAY)).toString(), now.toString()};
    }

    /** Days in a row up to today (or up to yesterday when today is not there yet). */
    private static int streak(Set<String> days) {
        int n = 0;
        for (int d = days.contains(day(0)) ? 0 : -1; days.contains(day(d)); d--) n++;
        return n;
    }

    private JSONObject lessonRow(JSONObject u, JSONObject les) {
        JSONObject sub = subject(les.get("SubjectId")), t = teacher(les.get("TeacherId"));
        List<JSONObject> st = studies(u.get("UserId"), les.get("Id"));
        st.sort(Comparator.comparing(o -> o.getString("BeginTime")));
        return obj("Id", les.get("Id"), "UserId", u.get("UserId"), "CourseId", les.get("Id"), "StudyCount", st.size(), "DoExercisesCount", 0,
                "ShareCount", 0, "FeedBackCount", 0, "IsLike", 0, "BeginStudyTime", st.isEmpty() ? "" : st.get(0).get("BeginTime"),
                "LastStudyTime", st.isEmpty() ? "" : st.get(st.size() - 1).get("BeginTime"), "CreateTime", "", "IsDel", 0,
                "SubjectId", sub.get("Id"), "SubjectName", sub.get("Name"), "title", les.get("Name"), "TypeName", s.find("chapters", "Id", les.get("ChapterId")).get("Name"),
                "BindCourse", sub.get("Name"), "CourseGuid", les.get("Vid"), "CourseImageUrls", sub.get("Img"), "TeacherName", t.get("Name"),
                "CourseTime", les.get("Seconds"), "ClassLength", length(les), "GoodId", 0,
                "TeacherInfo", obj("Id", t.get("Id"), "SubjectName", t.get("Subject"), "TeacherName", t.get("Name"), "Photo", t.get("ImageUrl"),
                        "CourseType", "录播", "School", t.get("SchoolName"), "WorkTime", t.get("Experience"), "Description", t.get("Introductions")));
    }

    private List<JSONObject> notes(JSONObject u) {
        List<JSONObject> l = s.where("notes", n -> n.get("UserId").equals(u.get("UserId")));
        l.sort(Comparator.comparing(n -> n.getString("CreateTime")));
        return l;
    }

    private JSONObject note(JSONObject u, JSONObject n) {
        JSONObject les = lesson(n.get("CourseId"));
        return copy(n).fluentPutAll(obj("SubjectId", les.get("SubjectId"), "SubjectName", subject(les.get("SubjectId")).get("Name"), "Title", les.get("Name"),
                "IsDel", 0, "CreateTimeStr", n.getString("CreateTime").substring(0, 16), "CourseInfo", lessonRow(u, les)));
    }

    private Object deleteNotes(Req r, String key, String ids) {
        JSONObject u = r.user();
        List<String> l = Arrays.asList(ids.split(","));
        s.db.getJSONArray("notes").removeIf(n -> ((JSONObject) n).get("UserId").equals(u.get("UserId")) && l.contains(((JSONObject) n).getString(key)));
        return r.done("删除成功");
    }

    /** One user's day-by-day study minutes (kind 1) or points (kind 2) over last or this week or month (tp 0 or 1). */
    private Handler line(int kind, boolean month) {
        return r -> {
            r.user();
            JSONObject who = s.get("users", "UserId", r.p("stuid"), "用户不存在");
            LocalDate from = month ? LocalDate.now().withDayOfMonth(1).minusMonths(1 - r.i("tp"))
                    : LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1 - r.i("tp"));
            JSONArray data = new JSONArray();
            int max = 0, sum = 0;
            for (LocalDate d = from; d.isBefore(month ? from.plusMonths(1) : from.plusWeeks(1)); d = d.plusDays(1)) {
                int n = score(kind, who.get("UserId"), d.toString(), d.toString());
                data.add(obj("Day", d.toString().substring(5), "Number", n));
                max = Math.max(max, n);
                sum += n;
            }
            return obj("SingleIntegral", max, "TotalIntegral", sum, "Datas", data);
        };
    }

    private Map<String, String> signs(JSONObject u) {
        Map<String, String> m = new java.util.TreeMap<>();
        for (JSONObject o : s.where("signs", o -> o.get("UserId").equals(u.get("UserId")))) m.put(o.getString("Date"), o.getString("Time"));
        return m;
    }

    private void addSign(JSONObject u, String date) {
        s.add("signs", obj("UserId", u.get("UserId"), "Date", date, "Time", now().substring(11)));
    }

    /** The points a make-up of yesterday costs, if the user may make it up. */
    private int canRepair(JSONObject u) {
        int cost = s.db.getIntValue("repairIntegral");
        if (signs(u).containsKey(day(-1))) throw new Fail("昨天已签到，无需补签");
        if (u.getIntValue("Integral") < cost) throw new Fail("积分不足，补签需要" + cost + "积分");
        return cost;
    }

    private JSONObject plan(Req r) {
        return s.get("plans", "PlanId", r.p("PlanId"), "活动不存在");
    }

    private List<Object> members(JSONObject p) {
        List<Object> l = new ArrayList<>();
        for (JSONObject m : s.where("planUsers", m -> m.get("PlanId").equals(p.get("PlanId")))) l.add(m.get("UserId"));
        return l;
    }

    private int total(JSONObject p) {
        return p.getIntValue("Pool") + p.getIntValue("PlanAmount") * members(p).size();
    }

    /** 1 may join; 10 in the challenge; 20 succeeded (signed every day); 30 failed (missed a day). */
    private int userStatus(JSONObject p, JSONObject u) {
        if (!members(p).contains(u.get("UserId"))) return 1;
        Map<String, String> signs = signs(u);
        LocalDate end = LocalDate.parse(p.getString("End"));
        boolean over = end.isBefore(LocalDate.now());
        for (LocalDate d = LocalDate.parse(p.getString("Begin")); !d.isAfter(over ? end : LocalDate.now().minusDays(1)); d = d.plusDays(1))
            if (!signs.containsKey(d.toString())) return 30;
        return over ? 20 : 10;
    }

    private JSONObject task(JSONObject t) {
        JSONArray courses = new JSONArray();
        int done = 0, seconds = 0;
        for (Object id : t.getJSONArray("Courses")) {
            JSONObject les = lesson(id);
            List<JSONObject> st = studies(t.get("UserId"), id);
            String date = st.stream().map(o -> o.getString("BeginTime").substring(0, 10)).min(String::compareTo).orElse("");
            done += st.isEmpty() ? 0 : 1;
            seconds += les.getIntValue("Seconds");
            courses.add(obj("CourseId", id, "CourseName", les.get("Name"), "Progress", st.isEmpty() ? 0 : 100, "IsComplete", st.isEmpty() ? 0 : 1,
                    "CompleteDate", date, "CourseGuid", les.get("Vid"), "SubjectId", les.get("SubjectId"), "BaseSubjectId", subject(les.get("SubjectId")).get("OldId")));
        }
        return obj("TaskId", t.get("TaskId"), "TaskName", t.get("TaskName"), "Progress", courses.isEmpty() ? 100 : done * 100 / courses.size(),
                "EndTime", t.get("EndTime"), "Level", t.get("Level"), "Score", t.get("Score"), "RewardScore", t.get("RewardScore"),
                "CourseTime", (seconds + 59) / 60 + "分钟", "CourseNum", courses.size(), "IsStart", t.get("IsStart"),
                "TaskCourses", courses, "TaskComments", t.get("Comments"));
    }

    /** The user's tasks not yet done whose end date has not passed. */
    private List<JSONObject> underway(JSONObject u) {
        return s.where("tasks", t -> t.get("UserId").equals(u.get("UserId")) && t.getString("EndTime").compareTo(day(0)) >= 0
                && task(t).getIntValue("Progress") < 100);
    }

    private JSONArray tasks(List<JSONObject> l) {
        JSONArray a = new JSONArray();
        for (JSONObject t : l) a.add(task(t));
        return a;
    }

    private List<JSONObject> replies(JSONObject q) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : q.getJSONArray("Replies")) l.add((JSONObject) o);
        return l;
    }

    private boolean answered(JSONObject q) {
        return replies(q).stream().anyMatch(o -> o.containsKey("TeacherId"));
    }

    /** Name and head of who wrote a reply: a teacher, or the asking student (a follow-up question). */
    private JSONObject author(JSONObject reply) {
        if (reply.containsKey("TeacherId")) {
            JSONObject t = teacher(reply.get("TeacherId"));
            return obj("Name", t.get("Name"), "Head", t.get("ImageUrl"));
        }
        JSONObject u = s.find("users", "UserId", reply.get("UserId"));
        return obj("Name", u.get("RealName"), "Head", u.get("Head"));
    }

    private JSONObject question(JSONObject q) {
        JSONObject u = s.find("users", "UserId", q.get("UserId")), c = s.find("chapters", "Id", q.get("CategoryId"));
        int approve = q.getIntValue("ApproveState");
        return obj("Id", q.get("Id"), "Title", q.get("Title"), "Contents", q.get("Contents"), "ContentTxt", q.get("Contents"),
                "ImageUrls", q.get("ImageUrls"), "SubjectText", subject(q.get("SubjectId")).get("Name"), "CategoryText", c == null ? "" : c.get("Name"),
                "CreateTimeText", q.getString("CreateTime").substring(0, 16), "CreateBy", q.get("UserId"),
                "CreateByText", q.getIntValue("IsAnonymous") == 1 ? "匿名" : u.get("RealName"), "IsAnonymous", q.get("IsAnonymous"),
                "StateText", answered(q) ? "已回答" : "待回答", "ApproveState", approve,
                "ApproveStateText", approve == 2 ? "已审核" : approve == 3 ? "已退回" : "待审核", "Reason", q.get("Reason"));
    }

    /** The signed-in user's own question named by Id. */
    private JSONObject own(Req r) {
        JSONObject u = r.user(), q = s.get("questions", "Id", r.p("Id"), "问题不存在");
        if (!q.get("UserId").equals(u.get("UserId"))) throw new Fail("只能操作自己的问题");
        return q;
    }

    private static JSONArray urls(Req r) {
        JSONArray a = new JSONArray();
        for (String u : r.opt("ImageUrls").split(",")) if (!u.isEmpty()) a.add(u);
        return a;
    }
}
