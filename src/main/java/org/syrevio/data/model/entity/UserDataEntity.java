package org.syrevio.data.model.entity;

/**
 * The signed-in user, stored as JSON.
 */
public class UserDataEntity {
    private String id;

    public String getId() {
        return id;
    }
}
