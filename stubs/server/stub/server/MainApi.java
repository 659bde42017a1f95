/*
 * The stand-in backend's main-server endpoints (URLEnum's /api/v1/... paths); see StubServer.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.List;

class MainApi {

    private static final String API = "/api/v1";

    static void register(final StubServer s) {
        s.route(API + "/user/login", req -> {
            for (JsonObject user : s.select("users", u -> StubServer.str(u, "phone").equals(req.get("phone")) && !u.has("deleted"))) {
                if (!StubServer.str(user, "password").equals(req.get("password"))) {
                    break;
                }
                String token = s.newToken();
                s.sessions.put(token, user);
                JsonObject data = new JsonObject();
                for (String field : new String[]{"phone", "userName", "nickName", "role", "headUrl"}) {
                    data.add(field, user.get(field));
                }
                data.addProperty("token", token);
                return data;
            }
            throw new StubServer.Refusal(0, "手机号或密码错误");
        });
        s.route(API + "/managercenter/user-permission/getOnePermission", req -> req.user.get("onePermissions"));
        s.route(API + "/managercenter/user-permission/getTwoPermission", req -> req.user.get("twoPermissions"));
        s.route(API + "/usercenter/android-version/getNewestVersion", req -> {
            JsonObject newest = null;
            for (JsonObject v : s.select("versions", v -> v.get("versionCode").getAsInt() > req.getInt("version", 0))) {
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = v;
                }
            }
            return newest;
        });
        s.route(API + "/num/serviceUnprocessedNum", req -> {
            String engineer = req.get("engineerUserId");
            JsonObject data = new JsonObject();
            data.addProperty("userAfterServiceUnprocessedNum", s.select("afterServices", r -> "未处理".equals(StubServer.str(r, "status"))).size());
            String[] kinds = {"install", "repair"};
            for (int type = 1; type <= 2; type++) {
                final String t = String.valueOf(type);
                List<JsonObject> orders = s.select("installs", r -> StubServer.str(r, "type").equals(t)
                        && (engineer.isEmpty() || StubServer.str(r, "engineerPhone").equals(engineer)));
                data.addProperty(kinds[type - 1] + "SubmitNum", orders.stream().filter(r -> "待派单".equals(StubServer.str(r, "status"))).count());
                data.addProperty(kinds[type - 1] + "SendedNum", orders.stream().filter(r -> "已派单".equals(StubServer.str(r, "status"))).count());
            }
            data.addProperty("feedbackUnprocessedNum", s.select("feedbacks", r -> "1".equals(StubServer.str(r, "type")) && "未处理".equals(StubServer.str(r, "status"))).size());
            data.addProperty("complaintUnprocessedNum", s.select("feedbacks", r -> "2".equals(StubServer.str(r, "type")) && "未处理".equals(StubServer.str(r, "status"))).size());
            data.addProperty("userQuestionNum", s.select("questions", r -> "未回复".equals(StubServer.str(r, "status"))).size());
            return data;
        });
        s.route(API + "/dev/warn/union/findPageDeviceWaterPurifierWarnData",
                req -> StubServer.pageData(s.select("warnings", r -> true), "warnTime", req, "list"));
        s.route(API + "/sys/user/updateImg", req -> {
            byte[] picture = req.files.get("file");
            if (picture == null || picture.length == 0) {
                throw new StubServer.Refusal(0, "没有收到图片");
            }
            String name = "head_" + req.get("userName") + "_" + s.newId() + ".jpg";
            s.files.put(name, picture);
            String url = "http://" + req.host + "/files/" + name;
            req.user.addProperty("headUrl", url);
            return url;
        });
        s.route(API + "/sys/user/updateNickName", req -> {
            if (req.get("nickName").isEmpty()) {
                throw new StubServer.Refusal(0, "昵称不能为空");
            }
            req.user.addProperty("nickName", req.get("nickName"));
            return null;
        });
        s.route(API + "/sys/user/updatePassword", req -> {
            if (!StubServer.str(req.user, "password").equals(req.get("oldPassword"))) {
                throw new StubServer.Refusal(0, "原密码错误");
            }
            req.user.addProperty("password", req.get("newPassword"));
            return null;
        });
        s.route(API + "/user/delete", req -> {
            req.user.addProperty("deleted", true);
            s.sessions.values().removeIf(user -> user == req.user);
            return null;
        });
        s.route(API + "/managercenter/shop-gray/get", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("serverAddress", "http://" + req.host);
            return data;
        });
    }
}
