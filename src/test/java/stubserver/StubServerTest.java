package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The stand-in server's core rules over real HTTP, on its own instance. */
public class StubServerTest {

    private static StubServer server;

    @BeforeClass
    public static void start() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** POSTs the fields as multipart/form-data (as the app's OkHttp calls do) or url-encoded. */
    private static JSONObject post(String path, boolean multipart, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (multipart) b.append("--XyZ\r\nContent-Disposition: form-data; name=\"").append(kv[i]).append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
            else b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        if (multipart) b.append("--XyZ--\r\n");
        c.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=XyZ" : "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void platformListsTheThreeRegionsOnThisServer() throws Exception {
        JSONArray regions = post("/Common/GetPlatform", true, "timestamp", "1").getJSONArray("AppendData");
        assertEquals(3, regions.size());
        assertEquals("温州", regions.getJSONObject(0).getString("Name"));
        assertEquals("台州", regions.getJSONObject(2).getString("Name"));
        assertEquals(server.url(), regions.getJSONObject(1).getString("Host"));
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        JSONObject ok = post("/Common/Login", true, "name", "stu02", "pwd", "123456");
        assertEquals(0, ok.getIntValue("ResultType"));
        assertEquals("1002", ok.getJSONObject("AppendData").getString("UserId"));
        JSONObject bad = post("/Common/Login", true, "name", "stu02", "pwd", "654321");
        assertNotEquals(0, bad.getIntValue("ResultType"));
        assertEquals("用户名或密码错误", bad.getString("Message"));
    }

    @Test
    public void aCreatedQuestionIsListedAndABadUidRefused() throws Exception {
        JSONObject created = post("/ask/Create", true, "uid", "1004", "SubjectId", "15", "QuestionCategoryId", "5",
                "Title", "加速度的方向", "Contents", "减速时加速度朝哪？", "ImageUrls", "", "IsAnonymous", "0");
        assertEquals(0, created.getIntValue("ResultType"));
        JSONObject list = post("/ask/GetList", false, "uid", "1004", "approveState", "0", "State", "2", "SubjectId", "0", "Page", "1")
                .getJSONObject("AppendData");
        assertEquals(1, list.getIntValue("TotalCount"));
        assertEquals("加速度的方向", list.getJSONArray("Items").getJSONObject(0).getString("Title"));
        assertNotEquals(0, post("/ask/GetList", false, "uid", "999", "Page", "1").getIntValue("ResultType"));
    }
}
