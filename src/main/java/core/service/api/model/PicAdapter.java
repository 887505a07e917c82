package core.service.api.model;

/**
 * Holder type of the record detail's unused picture adapter field; the grid is GridAdapter.
 */
public class PicAdapter {
}
