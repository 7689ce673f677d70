/*
 * Holds one news item's strings with plain accessors. getEditId returns newsId, so rows in an edit
 * list are keyed by the news id rather than by a separate id field.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import com.eltetor.integrate.ty.common.listener.EditListener;

/**
 * 新闻资讯（按类别代码分页）；在编辑列表中以 newsId 区分。
 */
public class NewsInfo implements EditListener {
    private String newsId;
    private String newsTitle;
    private String newsUrl;
    /**
     * Image address kept as text; nothing here loads it or checks it.
     */
    private String imgUrl;
    private String publicationDate;
    private String parkName;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    /**
     * Two items with the same newsId share one edit id, and a null newsId gives a null edit id.
     */
    @Override
    public String getEditId() {
        return newsId;
    }
}
