package core.biz.apollo.service.record;

/**
 * The consume records service the record screens hold; their calls go through {@link RecordApi}.
 */
public class RecordService {
}
