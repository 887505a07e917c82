/*
 * Chooses a round scale-bar length for a zoom level and formats it: getScaleInfo computes the
 * length, and formatScale turns the metres into the label.
 */
package core.app.map.util;

/**
 * The map's scale bar: the length it stands for at a zoom level, and its text.
 */
public class MapUtils {

    /** The length of the scale bar in metres (length and meters are the same value). */
    public static class MapScaleInfo {
        public final int length;
        public final int meters;

        public MapScaleInfo(int metres) {
            this.length = metres;
            this.meters = metres;
        }
    }

    /**
     * The round length (1, 2 or 5 times a power of ten metres) nearest below what 100 pixels
     * cover at the equator at this zoom (256-pixel tiles): 100 m at zoom 17, 500 km at zoom 3.
     */
    public static MapScaleInfo getScaleInfo(float zoom) {
        // Metres spanned by 100 px; at zoom 10 that is 15654303.392 / 1024 ≈ 15287 m.
        double metres = 100 * 156543.03392 / Math.pow(2, zoom);
        double power = Math.pow(10, Math.floor(Math.log10(metres)));
        int[] steps = {5, 2, 1};
        // Takes the largest of 5, 2 and 1 times the power of ten that fits. At zoom 10 the power
        // is 10000, so 50000 and 20000 are too long and 10000 is chosen.
        for (int step : steps) {
            if (step * power <= metres) {
                // At zoom 25 the span is about 0.47 m and 0.2 m is chosen; Math.max raises that to
                // 1 before the int cast.
                return new MapScaleInfo((int) Math.max(1, step * power));
            }
        }
        return new MapScaleInfo((int) Math.max(1, power));
    }

    /** "500米" or "2公里". */
    public static String formatDistance(int metres) {
        // Integer division truncates: 1500 reads "1公里", while 999 reads "999米".
        return metres >= 1000 ? metres / 1000 + "公里" : metres + "米";
    }

    public static String formatScale(int metres) {
        return formatDistance(metres);
    }
}
