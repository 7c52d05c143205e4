package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import server.BackendServer.Reply;

/** Login, account and feedback calls. */
class UserApi {
    static final String DES_KEY = "YOUR_KEY";
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Store st = s.store();

        // LoginActivity.checkMethod
        s.on("/api/user/schoolLogin", r -> {
            JSONObject u = st.user(r.get("username"));
            if (u == null || !u.getString("password").equals(decryptDES(r.get("password")))) {
                return Reply.fail("用户名或密码错误");
            }
            u.put("sign", Base64.getEncoder().encodeToString((u.getString("LoginName") + ":" + System.currentTimeMillis())
                    .getBytes(StandardCharsets.UTF_8)));
            u.put("platform", r.get("platform"));
            u.put("deviceid", r.get("deviceid"));
            u.put("version", r.get("version"));
            u.put("last_login", Store.now());
            return Reply.ok("登录成功", publicUser(u, r));
        });

        // MyDataActivity.uploadData (type 1 avatar, 2 name, 3 sex), UpdatePwdActivity.uploadData (type 4 password)
        s.on("/api/user/user_center", r -> {
            JSONObject u = st.find("users", "PID", r.get("user_id"));
            if (u == null) return Reply.fail("用户不存在");
            switch (r.get("type")) {
                case "1":
                    byte[] img = r.files.containsKey("avatar") ? r.files.get("avatar").bytes : r.bytes("avatar");
                    if (img == null || img.length == 0) return Reply.fail("头像格式错误");
                    boolean png = img.length > 3 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
                    u.put("avatar", st.saveFile("avatar_" + u.getString("PID") + (png ? ".png" : ".jpg"), img));
                    break;
                case "2":
                    if (r.get("user_name").trim().isEmpty()) return Reply.fail("昵称不能为空");
                    u.put("UserName", r.get("user_name").trim());
                    break;
                case "3":
                    if (!r.get("sex").equals("1") && !r.get("sex").equals("2")) return Reply.fail("性别错误");
                    u.put("sex", r.get("sex").equals("1") ? "男" : "女");
                    break;
                case "4":
                    if (!u.getString("password").equals(r.get("old_password"))) return Reply.fail("旧密码不正确");
                    String pwd = r.get("new_password");
                    if (pwd.length() < 6 || pwd.length() > 12) return Reply.fail("新密码须6-12位");
                    if (!pwd.equals(r.get("cof_password"))) return Reply.fail("两次输入的新密码不一致");
                    u.put("password", pwd);
                    break;
                default:
                    return Reply.fail("未知的操作类型");
            }
            return Reply.ok("修改成功", publicUser(u, r));
        });

        // ForgetPwdActivity.send: a code per phone, at most 5 per phone; the app reads it back as "auth"
        // MainActivity.checkVersion: the newest release the stand-in holds
        s.on("/api/tool/version", r -> {
            List<JSONObject> l = st.list("versions");
            if (l.isEmpty()) return Reply.fail("无版本信息");
            return Reply.ok("获取成功", Collections.max(l, Comparator.comparingInt(v -> v.getIntValue("version_code"))));
        });

        s.on("/api/tool/sendSms", r -> {
            String phone = r.get("iphone");
            if (st.find("users", "iphone", phone) == null) return Reply.fail("该手机号未注册");
            JSONObject sms = st.find("sms", "iphone", phone);
            if (sms == null) sms = st.add("sms", "id", new JSONObject(true).fluentPut("iphone", phone).fluentPut("count", 0));
            if (sms.getIntValue("count") >= 5) return Reply.fail("同号码验证码超出发送上限5条");
            int code = 100000 + RANDOM.nextInt(900000);
            sms.put("code", String.valueOf(code));
            sms.put("count", sms.getIntValue("count") + 1);
            sms.put("used", false);
            sms.put("time", Store.now());
            return Reply.ok("发送成功", new JSONObject(true).fluentPut("auth", code));
        });

        // ForgetPwdActivity.submit: needs the unused code last sent to that phone
        s.on("/api/user/forgetPassword", r -> {
            String phone = r.get("iphone");
            JSONObject u = st.find("users", "iphone", phone);
            JSONObject sms = st.find("sms", "iphone", phone);
            if (u == null) return Reply.fail("该手机号未注册");
            if (sms == null || sms.getBooleanValue("used")) return Reply.fail("请先获取验证码");
            String code = r.get("code");
            if (!code.equals(sms.getString("code"))) return Reply.fail("验证码不匹配");
            if (r.get("password").length() < 6) return Reply.fail("密码不能少于六位");
            sms.put("used", true);
            u.put("password", r.get("password"));
            return Reply.ok("密码已修改", "");
        });

        // FeedBackActivity.uploadData
        s.on("/api/suggestion/addsuggestion", r -> {
            if (r.get("content").trim().isEmpty()) return Reply.fail("反馈内容不能为空");
            JSONObject rec = st.add("suggestions", "id", new JSONObject(true)
                    .fluentPut("content", r.get("content"))
                    .fluentPut("iphone", r.get("iphone"))
                    .fluentPut("account_id", r.get("account_id"))
                    .fluentPut("account_name", r.get("account_name"))
                    .fluentPut("pid", r.get("pid"))
                    .fluentPut("create_time", Store.now()));
            return Reply.ok("提交成功，感谢您的反馈", rec);
        });
    }

    /** The user as the app reads it after login: everything but the password, links made absolute. */
    static JSONObject publicUser(JSONObject u, Req r) {
        JSONObject c = Store.without(u, "password", "platform", "deviceid", "version", "last_login");
        c.put("avatar", r.url(u.getString("avatar")));
        return c;
    }

    /** Reverse of the app's Des.encryptDES: DES/CBC/PKCS5Padding, key and IV the key's bytes, Base64. */
    static String decryptDES(String text) {
        try {
            byte[] key = DES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
