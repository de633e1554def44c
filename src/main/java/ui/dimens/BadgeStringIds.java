/*
 * Holds one int identifier, assigned exactly once by the static block below.
 */
package ui.dimens;

public final class BadgeStringIds {
    public static final int mtrl_badge_content_description;
    static {
        mtrl_badge_content_description = 2131689472; // mtrl_badge_content_description
    }
}
