/*
 * Two constants naming header variants: with an icon, or with a title.
 */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON,

    HEADER_WITH_TITLE
}
