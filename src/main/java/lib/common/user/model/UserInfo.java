/*
 * A user's profile as Gson reads it: avatar address, nickname and sex.
 */
package lib.common.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户资料
 */
public class UserInfo {

    @SerializedName("avatar_url")
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @SerializedName("nickname")
    private String nickname;

    /**
     * Sex is kept as the server's text, with no mapping to fixed values.
     */
    @SerializedName("sex")
    private String sex;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }
}
