/*
 * Stand-in for Applozic chat's Contact, which no registry serves.
 */
package com.applozic.mobicommons.people.contact;

public class Contact {

    private String userId;
    private String fullName;
    private Short contactType;
    private String imageURL;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only userId can be read back in this stub; Applozic's Contact has getters for these fields.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setContactType(Short contactType) {
        this.contactType = contactType;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
