package internal.core.service.common.banner;

/**
 * The home page's banner source; the banners are read through BannerApi, so it holds no state.
 */
public class BannerRepository {
}
