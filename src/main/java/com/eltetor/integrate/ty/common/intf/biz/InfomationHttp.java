/*
 * Information-section endpoints that all hang off one base path and all go through
 * ProjectHttp.request as POST forms. The list calls take page and pageNum. The comment calls also
 * key on an info or comment id. The two add calls return the server's data field as a plain
 * String. Because addMapParams and request share one staged parameter map per instance, each
 * method stages its fields and sends them in one go.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;

import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.entity.appserver.CommentReply;
import com.eltetor.integrate.ty.common.entity.appserver.HotEvent;
import com.eltetor.integrate.ty.common.entity.appserver.HotTopic;
import com.eltetor.integrate.ty.common.entity.appserver.NoticeInfo;
import com.eltetor.integrate.ty.common.entity.appserver.PolicyInter;

import java.util.List;

/** 资讯接口：热点事项、热点专题、通知公告、政策解读、评论与回复*/
public class InfomationHttp extends ProjectHttp {

    /**
     * Each endpoint is this prefix plus a literal suffix, so renaming a Java method here does not
     * change the path it hits.
     */
    private static final String URL = "http://pubvalidate.example:8080/myCity/information/interface/";

    public InfomationHttp(Context context) {
        super(context);
    }

    /** 热点事项列表*/
    public void getHotEventList(String page, String pageNum, RequestListener<List<HotEvent>> requestListener) {
        // Page and pageNum are passed as strings and forwarded unchanged; any null one is simply
        // omitted from the form.
        addMapParams(
                "page", page,
                "pageNum", pageNum
        );
        request(requestListener, URL + "getHotEventList", true);
    }

    /** 热点事项轮播图*/
    public void getHotEventBanners(RequestListener<List<HotEvent>> requestListener) {
        // Sends an empty form, since nothing is staged before the request.
        request(requestListener, URL + "getHotEventBanners", true);
    }

    /** 热点专题列表*/
    public void getHotTopicList(String page, String pageNum, RequestListener<List<HotTopic>> requestListener) {
        addMapParams(
                "page", page,
                "pageNum", pageNum
        );
        request(requestListener, URL + "getHotTopicList", true);
    }

    /** 通知公告列表*/
    public void getNoticeInfoList(String page, String pageNum, RequestListener<List<NoticeInfo>> requestListener) {
        addMapParams(
                "page", page,
                "pageNum", pageNum
        );
        request(requestListener, URL + "getNoticeInfoList", true);
    }

    /** 政策解读列表*/
    public void getPolicyList(String page, String pageNum, RequestListener<List<PolicyInter>> requestListener) {
        addMapParams(
                "page", page,
                "pageNum", pageNum
        );
        request(requestListener, URL + "getPolicyList", true);
    }

    /** 资讯的评论列表*/
    public void getComment(String infoId, String page, String pageNum, RequestListener<List<Comment>> requestListener) {
        // Comments are listed per info item, and replies per comment id, so getCommentReply needs
        // an id taken from a Comment returned here.
        addMapParams(
                "infoId", infoId,
                "page", page,
                "pageNum", pageNum
        );
        request(requestListener, URL + "getComment", true);
    }

    /** 发表评论*/
    public void addComment(String infoId, String userId, String content, RequestListener<String> requestListener) {
        // The result is typed String, so ProjectHttp.parseData hands back data as text; non-string
        // data is re-serialized as JSON.
        addMapParams(
                "infoId", infoId,
                "userId", userId,
                "content", content
        );
        request(requestListener, URL + "addComment", true);
    }

    /** 评论的回复列表*/
    public void getCommentReply(String commentId, String page, String pageNum, RequestListener<List<CommentReply>> requestListener) {
        // Uses the same paging fields as the other lists, plus the parent comment id.
        addMapParams(
                "commentId", commentId,
                "page", page,
                "pageNum", pageNum
        );
        request(requestListener, URL + "getCommentReply", true);
    }

    /** 回复评论*/
    public void addCommentReply(String commentId, String userId, String content, RequestListener<String> requestListener) {
        // Mirrors addComment, but keyed on commentId instead of infoId.
        addMapParams(
                "commentId", commentId,
                "userId", userId,
                "content", content
        );
        request(requestListener, URL + "addCommentReply", true);
    }
}
