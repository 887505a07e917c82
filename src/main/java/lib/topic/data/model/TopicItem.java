package lib.topic.data.model;

/**
 * 话题一侧列出的立场
 */
public class TopicItem extends Viewpoint {
}
