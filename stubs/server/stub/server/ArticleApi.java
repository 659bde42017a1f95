/*
 * The stand-in backend's article endpoints (URLEnum's /api/v1/app-article/... paths); see
 * StubServer.
 */
package stub.server;

import com.google.gson.JsonObject;

class ArticleApi {

    private static final String API = "/api/v1/app-article";

    static void register(final StubServer s) {
        s.route(API + "/getArticlePageV1", req -> StubServer.pageData(s.select("articles", a -> true), "createTime", req, "list"));
        s.route(API + "/publishArticle", req -> {
            JsonObject article = new JsonObject();
            article.addProperty("id", s.newId());
            article.addProperty("author", StubServer.str(req.user, "nickName"));
            fill(article, req);
            s.table("articles").add(article);
            return article;
        });
        s.route(API + "/editArticle", req -> fill(s.findById("articles", req.get("id")), req));
        s.route(API + "/deleteArticle", req -> s.table("articles").remove(s.findById("articles", req.get("id"))));
    }

    /**
     * Takes the editor's fields; the time it sends as createDateTime is the article's createTime.
     */
    private static JsonObject fill(JsonObject article, StubServer.Request req) throws StubServer.Refusal {
        for (String field : new String[]{"title", "imgUrl", "htmlUrl", "createDateTime"}) {
            if (req.get(field).isEmpty()) {
                throw new StubServer.Refusal(0, "缺少" + field);
            }
        }
        article.addProperty("title", req.get("title"));
        article.addProperty("imgUrl", req.get("imgUrl"));
        article.addProperty("htmlUrl", req.get("htmlUrl"));
        article.addProperty("createTime", req.get("createDateTime"));
        article.addProperty("aticleType", req.getInt("aticleType", 1));
        return article;
    }
}
