/*
 * Common view of a home banner page, so that one list can hold server pages and the local
 * placeholder alike.
 */
package internal.core.service.model;

/**
 * A page of the home banner: a server banner (type 0 and up) or the car-owner verification
 * placeholder (type -1), which is always kept last.
 */
public interface BannerItem {

    /** The placeholder's type. */
    int TYPE_PLACEHOLDER = -1;

    /**
     * Compare with TYPE_PLACEHOLDER to tell the local page apart from server pages.
     */
    int getType();

    String getTitle();

    /** The picture's address; null for a local picture. */
    String getImageUrl();

    /** The page opened by a tap; null for none. */
    String getLinkUrl();
}
