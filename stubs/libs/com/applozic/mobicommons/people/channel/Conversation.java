/*
 * Stand-in for Applozic chat's Conversation, which no registry serves.
 */
package com.applozic.mobicommons.people.channel;

public class Conversation {

    private String topicId;
    private String userId;
    private String topicDetail;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * This stub has no topicDetail getter; Applozic's Conversation has one.
     */
    public void setTopicDetail(String topicDetail) {
        this.topicDetail = topicDetail;
    }
}
