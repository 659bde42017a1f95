/*
 * The stand-in backend's member-service endpoints: after-sales, feedback and complaints, install
 * and repair orders, member questions and the user look-up; see StubServer.
 */
package stub.server;

import com.google.gson.JsonObject;

class ServiceApi {

    private static final String AFTER = "/api/v1/app/user-after-service";
    private static final String SERVICE = "/api/v1/app/user-service";

    static void register(final StubServer s) {
        s.route(AFTER + "/findPage", req -> StubServer.pageData(s.select("afterServices", r -> true), "createTime", req, "list"));
        s.route(AFTER + "/Save", req -> handle(s.findById("afterServices", req.get("id")), req));
        s.route(SERVICE + "/feedbackFindPageV1", req -> StubServer.pageData(
                s.select("feedbacks", r -> StubServer.str(r, "type").equals(req.get("type"))), "createTime", req, "list"));
        s.route(SERVICE + "/feedbackSave", req -> handle(s.findById("feedbacks", req.get("id")), req));
        s.route(SERVICE + "/installRepairFindPageV1", req -> StubServer.pageData(s.select("installs",
                r -> StubServer.str(r, "type").equals(req.get("type"))
                        && (req.get("engineerUserId").isEmpty() || StubServer.str(r, "engineerPhone").equals(req.get("engineerUserId")))),
                "applyTime", req, "list"));
        s.route(SERVICE + "/userQuestionFindPage", req -> StubServer.pageData(s.select("questions", r -> true), "createTime", req, "list"));
        s.route(AFTER + "/getUserAfterServiceControllerByPhone", req -> {
            for (JsonObject member : s.select("members", m -> StubServer.str(m, "phone").equals(req.get("phone")))) {
                return member;
            }
            throw new StubServer.Refusal(0, "没有手机号为" + req.get("phone") + "的用户");
        });
    }

    /**
     * The record is processed from now on, with the handling and who handled it.
     */
    private static JsonObject handle(JsonObject record, StubServer.Request req) throws StubServer.Refusal {
        if (req.get("content").isEmpty()) {
            throw new StubServer.Refusal(0, "处理内容不能为空");
        }
        record.addProperty("status", "已处理");
        record.addProperty("handleContent", req.get("content"));
        record.addProperty("handleNickname", req.get("handleNickname"));
        return record;
    }
}
