/*
 * A fixed BannerItem with type TYPE_PLACEHOLDER, the title 车主认证 and no remote content.
 */
package internal.client.common;

import internal.core.service.model.BannerItem;

/**
 * The last banner page while the car owner is not verified (or nobody is logged in): a local
 * picture asking to verify the car; a tap opens the verification.
 */
public class PlaceholderBannerItem implements BannerItem {

    @Override
    public int getType() {
        return TYPE_PLACEHOLDER;
    }

    @Override
    public String getTitle() {
        return "车主认证";
    }

    @Override
    public String getImageUrl() {
        // Both URLs are null, so code that displays banners must handle null for this item.
        return null;
    }

    @Override
    public String getLinkUrl() {
        return null;
    }
}
