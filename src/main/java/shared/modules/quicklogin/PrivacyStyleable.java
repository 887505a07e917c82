/*
 * Holds the PrivacyTextView attribute array, so its index order matters to whoever reads the
 * attributes.
 */
package shared.modules.quicklogin;

import com.zaltelin.R;

/**
 * The attributes of PrivacyTextView, by index: 0 prefix, 1 suffix, 2/3 first link text/url,
 * 4/5 second link text/url, 6/7 link text/url.
 */
public class PrivacyStyleable {

    public static final int[] attrs = R.styleable.PrivacyTextView;
}
