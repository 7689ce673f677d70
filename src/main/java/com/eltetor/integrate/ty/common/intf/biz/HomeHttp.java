/*
 * Two home-screen calls built on ProjectHttp: each stages its form fields with addMapParams, then
 * calls request, which sends them as a POST form and parses the reply's data field into the
 * listener's list type.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;

import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.HotImage;
import com.eltetor.integrate.ty.common.entity.appserver.NewsInfo;

import java.util.List;

/** 首页接口：新闻列表、轮播图片*/
public class HomeHttp extends ProjectHttp {

    public HomeHttp(Context context) {
        super(context);
    }

    /** 按类别代码分页获取新闻*/
    public void getNewsList(String page, String pageNum, String infoCode, RequestListener<List<NewsInfo>> requestListener) {
        // A null argument is dropped by addMapParams, so a call without an infoCode sends only
        // page and pageNum.
        addMapParams(
                "page", page,
                "pageNum", pageNum,
                "infoCode", infoCode
        );
        request(requestListener, "http://pubvalidate.example:8080/myCity/home/interface/getNewsList", true);
    }

    /** 轮播图片*/
    public void getHotImages(RequestListener<List<HotImage>> requestListener) {
        // Takes no parameters, so the POST carries an empty form body.
        request(requestListener, "http://pubvalidate.example:8080/myCity/home/interface/getHotImages", true);
    }
}
