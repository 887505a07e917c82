/*
 * Gson-filled. SupporterAdapter uses nickname as the content description and loads gravatar as the
 * avatar.
 */
package lib.topic.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一方立场的支持者：昵称和头像
 */
public class Supporter {

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("gravatar")
    public String gravatar;
}
