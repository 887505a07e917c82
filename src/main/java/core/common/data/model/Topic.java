package core.common.data.model;

import lib.topic.data.model.TopicDetail;

/**
 * 往期话题列表的一项（与话题详情同一份数据，带两方立场）
 */
public class Topic extends TopicDetail {
}
