package com.github.javiersantos.materialstyleddialogs.a;

/**
 * Dialog header styles.
 */
public enum b_2 {
    HEADER_WITH_ICON,

    HEADER_WITH_TITLE
}
