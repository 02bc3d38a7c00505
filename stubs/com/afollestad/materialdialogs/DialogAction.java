// Stand-in for material-dialogs (see MaterialDialog): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * Only POSITIVE here; the library's enum also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
