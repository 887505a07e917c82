package core.biz.apollo.model;

/**
 * A month card category of the category list: the product the detail and submit screens read on.
 */
public class MonthCardCategory extends MonthCardProduct {
}
