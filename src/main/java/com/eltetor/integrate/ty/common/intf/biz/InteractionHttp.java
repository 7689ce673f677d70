/*
 * Interaction-section calls split across two servers: the feedback calls use one base path and the
 * hotline and petition calls use another. Every call is a POST form sent through
 * ProjectHttp.request, with results parsed into the listener's generic type. Fields are staged
 * with addMapParams immediately before each request, because request clears the staged map.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;

import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.entity.appserver.FeedbackReply;
import com.eltetor.integrate.ty.common.entity.appserver.FeedbackType;
import com.eltetor.integrate.ty.common.entity.appserver.HotlineType;
import com.eltetor.integrate.ty.common.entity.appserver.Petition;
import com.eltetor.integrate.ty.common.entity.appserver.PetitionProblem;

import java.util.List;

/** 互动接口：反馈台(反馈、类型、回复、追问与评价)、热线分类、信访指南与常见问题*/
public class InteractionHttp extends ProjectHttp {

    /**
     * Base path for the four feedback calls only; everything else in this class uses URL below.
     */
    private static final String FEEDBACK_URL = "http://feedback.example:8080/app/gpiFeedback/interface/";

    private static final String URL = "http://pubvalidate.example:8080/myCity/interaction/interface/";

    public InteractionHttp(Context context) {
        super(context);
    }

    /** 反馈列表*/
    public void getFeedbackList(String page, String pageNum, RequestListener<List<Feedback>> requestListener) {
        addMapParams(
                "page", page,
                "pageNum", pageNum
        );
        request(requestListener, FEEDBACK_URL + "getFeedbackList", true);
    }

    /** 反馈类型*/
    public void getFeedbackTypes(RequestListener<List<FeedbackType>> requestListener) {
        request(requestListener, FEEDBACK_URL + "getFeedbackTypes", true);
    }

    /** 一条反馈的回复列表*/
    public void getFeedbackReplyList(String feedbackId, String page, String pageNum, RequestListener<List<FeedbackReply>> requestListener) {
        addMapParams(
                "feedbackId", feedbackId,
                "page", page,
                "pageNum", pageNum
        );
        // Replies are paged per feedback, so feedbackId must come from an item returned by
        // getFeedbackList.
        request(requestListener, FEEDBACK_URL + "getFeedbackReplyList", true);
    }

    /** 追问(score 为空)或评价(score 为 1 到 5 星)*/
    public void askAgainOrEvaluate(String feedbackId, String content, String score, RequestListener<String> requestListener) {
        // When score is null, addMapParams leaves it out and only feedbackId and content are sent;
        // an empty string, by contrast, would still be sent as an empty score field.
        addMapParams(
                "feedbackId", feedbackId,
                "content", content,
                "score", score
        );
        request(requestListener, FEEDBACK_URL + "askAgainOrEvaluate", true);
    }

    /** 热线分类*/
    public void getHotlineTypeList(RequestListener<List<HotlineType>> requestListener) {
        // The three calls below take no parameters and post an empty form.
        request(requestListener, URL + "getHotlineTypeList", true);
    }

    /** 信访指南*/
    public void getPetitionList(RequestListener<List<Petition>> requestListener) {
        request(requestListener, URL + "getPetitionList", true);
    }

    /** 信访常见问题*/
    public void getPetitionProblemList(RequestListener<List<PetitionProblem>> requestListener) {
        request(requestListener, URL + "getPetitionProblemList", true);
    }
}
