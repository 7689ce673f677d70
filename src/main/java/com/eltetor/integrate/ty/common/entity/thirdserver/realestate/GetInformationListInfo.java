/*
 * Wraps one list of Topics; the list is stored and returned by reference and is null until
 * setTopics runs.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

import java.util.List;

/**
 * One page of the information list (news, notices, rentals): its topics.
 */
public class GetInformationListInfo {
    private List<Topics> topics;

    public List<Topics> getTopics() {
        return topics;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }
}
