package core.biz.apollo.model;

import app.apollo.biz.model.CardProductInfo;

/**
 * The product as the submit screen reads it (the same product the category screen passes on).
 */
public class MonthCardProduct extends CardProductInfo {
}
