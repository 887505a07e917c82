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
}
