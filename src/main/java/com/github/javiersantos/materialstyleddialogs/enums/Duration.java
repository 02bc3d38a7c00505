/*
 * Three speed settings: normal, fast and slow.
 */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Duration {
    NORMAL, FAST, SLOW
}
