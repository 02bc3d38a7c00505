package com.github.javiersantos.materialstyleddialogs.a;

/**
 * Animation speed options.
 */
public enum a_2 {
    NORMAL, FAST, SLOW
}
