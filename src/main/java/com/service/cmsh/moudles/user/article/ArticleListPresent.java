/*
 * Sends the article list and delete requests through the model and turns each JSON reply into
 * calls on the list activity. A list reply reaches getArticleListSucess only when code is 1 and
 * data.list parses into a non-empty list. Every other outcome becomes getArticleListFail,
 * including a last page with no rows and a data field that cannot be parsed. A delete reply with
 * code 1 shows a toast and calls deleteArticleListSuccess, which makes the activity request page 1
 * again. Network failures hide the loading view and show the error text; they do not call the fail
 * callbacks.
 */
package com.service.cmsh.moudles.user.article;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * getView() can return null once the view is detached, which is why the list and delete callbacks
 * bail out early.
 */
public class ArticleListPresent extends BasePresenter<ArticleListActivity, ArticleListModel> {

    private static final String TAG ="ArticleListPresent";
    private void log(String msg){
        Log.d(TAG,msg);
    }

    /**
     * Kept so the login-expired message can be read from string resources.
     */
    private Context mContext;
    public ArticleListPresent(ArticleListActivity mContext){
        super();
        this.mContext =mContext;
    }

    @Override
    protected ArticleListModel getModel() {
        return new ArticleListModel();
    }

    //查询发布文章
    public  void getArticleList(int page,int pagesize){
        Map<String,String> params = new HashMap<>();
        // Both paging values are sent as strings, e.g. page 2 and size 8 become pageNum=2 and
        // pageSize=8.
        params.put("pageNum",String.valueOf(page));
        params.put("pageSize",String.valueOf(pagesize));
        String getArticlesPage_url = URLEnum.getArticleListPage.getUrl();

        model.httpPostCache(getArticlesPage_url, params, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject entity) {
                if(getView()==null) {
                    return;
                }
                if(getView()!=null){
                    getView().hideLoading();
                }
                if(entity!=null){
                    //解析 并展示
                    parse_getArticlesPage(entity);
                }
            }
            @Override
            public void onFailed(String errorMsg) {
                if(getView()==null) {
                    return;
                }
                if(getView()!=null){
                    getView().hideLoading();
                }
                if(getView()!=null){
                    getView().showToast(errorMsg);
                }
            }
        });
    }

    //解析 查询发布
    private void parse_getArticlesPage(JSONObject jsonObject) {
        Log.d(TAG, jsonObject.toString());
        int code = jsonObject.optInt("code");
        String msg = StringUtil.parseStr(jsonObject.optString("msg"));
        String data = StringUtil.parseStr(jsonObject.optString("data"));
        // maxNewsNum is read from the top level of the reply, next to code and data, not from
        // inside data.
        int maxNewsNum = jsonObject.optInt("maxNewsNum");
        String dataJson ="";
        try{
            // data is itself a JSON object whose list field holds the rows; if data cannot be
            // parsed, the fail callback fires whatever the code is.
            JSONObject jsonObject1 =new JSONObject(data);
            dataJson = StringUtil.parseStr(jsonObject1.optString("list"));
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
            if(getView()!=null) getView().getArticleListFail();
            return;
        }
        // Only code 1 counts as success; an empty list is passed on as a failure so the activity
        // can show its empty view or the no-more-data toast.
        if (code == 1) {
            try{
                List<WaterAndLifeDTO> dtoList = GsonUtil.jsonStr2List(dataJson, WaterAndLifeDTO.class);
                if(!ListUtil.isEmpty(dtoList)){
                    if(getView()!=null){
                        getView().getArticleListSucess(dtoList,maxNewsNum);
                    }
                }else{
                    if(getView()!=null){
                        getView().getArticleListFail();
                    }
                }
            }catch (Exception e) {
                Log.e(TAG, e.getMessage());
                if(getView()!=null){
                    getView().getArticleListFail();
                }
                return;
            }
        } else{
            if(getView()!=null)getView().getArticleListFail();
        }
    }

    //删除文章
    public void deleteArticle(Integer id) {
        // The loading view is shown before the request and hidden in both the success and the
        // failure callback.
        getView().showLoading("请求中...");
        Map<String,Object> params = new HashMap<>();
        // The id goes in as an Integer in an Object-valued map, and this map is sent through
        // httpPostCache2.
        params.put("id",id);
        String url = URLEnum.deleteArticle.getUrl();
        model.httpPostCache2(url, params, true, new HttpCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject entity) {
                if(getView()==null) {
                    return;
                }
                getView().hideLoading();
                if(entity!=null){ parse_deteteArticle(entity);}

            }
            @Override
            public void onFailed(String errorMsg) {
                if(getView()==null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(errorMsg);
            }
        });
    }
    //解析 删除文章
    private void parse_deteteArticle(JSONObject jsonObject) {
        Log.d(TAG, jsonObject.toString());
        int code = jsonObject.optInt("code");
        String msg = StringUtil.parseStr(jsonObject.optString("msg"));
        // Code 1 means deleted; code -2 tells the user the login has expired and sends them to
        // LoginActivity through readyGoThenKill; any other code shows the server's msg.
        if (code == 1) {
            getView().showToast("删除成功");
            getView().deleteArticleListSuccess();
        } else if(code == -2) {
            getView().showToast(mContext.getString(R.string.loingexpire));
            getView().readyGoThenKill(LoginActivity.class);
        }else{
            getView().showToast(msg);
        }
    }

}
