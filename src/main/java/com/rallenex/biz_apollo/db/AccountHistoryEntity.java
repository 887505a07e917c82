/*
 * Holds one stored account entry, made of an id, a phone number and a code, with plain getters and
 * setters. It is the entity behind AccountHistoryEntityDao.
 */
package com.rallenex.biz_apollo.db;

public class AccountHistoryEntity {

    /**
     * A boxed Long, so it can be null before a row id is known.
     */
    private Long id;

    private String phoneNum;

    private String uucode;

    public AccountHistoryEntity(Long id, String phoneNum, String uucode) {
        this.id = id;
        this.phoneNum = phoneNum;
        this.uucode = uucode;
    }

    /**
     * Sets only the id and leaves phoneNum and uucode null.
     */
    public AccountHistoryEntity(Long id) {
        this.id = id;
    }

    public AccountHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUucode() {
        return this.uucode;
    }

    public void setUucode(String uucode) {
        this.uucode = uucode;
    }
}
