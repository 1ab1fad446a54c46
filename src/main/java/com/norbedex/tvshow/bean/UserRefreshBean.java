/*
 * Entity that greenDAO stores in USER_REFRESH_BEAN, and also a Gson target for server replies;
 * DialogUtils parses the redeem reply into it. id, code and msg map to their own columns. The
 * nested DataBean goes through DataConverter into a single text column as JSON, and comes back the
 * same way when a row is read. The four-argument constructor is the one
 * UserRefreshBeanDao.readEntity calls. The empty one gives Gson and the setters a bare instance to
 * fill.
 */
package com.norbedex.tvshow.bean;

import com.google.gson.Gson;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * The account/me reply, stored as the one cached user row; data is kept as a JSON text column.
 */
@Entity
public class UserRefreshBean {
    /**
     * Null until the row is inserted; UserRefreshBeanDao.updateKeyAfterInsert then writes the new
     * row id back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private int code;
    private String msg;
    /**
     * Stored as TEXT. A null DataBean becomes a NULL column, and a NULL column reads back as null.
     */
    @Convert(converter = DataConverter.class, columnType = String.class)
    private DataBean data;

    public UserRefreshBean(Long id, int code, String msg, DataBean data) {
        this.id = id;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public UserRefreshBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String headImgUrl;
        private String vipType;
        private String vipExpiresAt;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public String getVipExpiresAt() {
            return vipExpiresAt;
        }
    }

    public static class DataConverter implements PropertyConverter<DataBean, String> {
        @Override
        public DataBean convertToEntityProperty(String databaseValue) {
            // Uses a new Gson on each call. JSON such as {"nickname":"a"} yields a DataBean with
            // only nickname set and the other three fields null.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, DataBean.class);
        }

        @Override
        public String convertToDatabaseValue(DataBean entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
