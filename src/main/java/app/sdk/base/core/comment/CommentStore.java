package app.sdk.base.core.comment;

/**
 * 我的评价页持有的评论仓库；数据都经 CommentService 取
 */
public class CommentStore {
}
