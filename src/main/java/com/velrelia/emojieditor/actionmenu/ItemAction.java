/*
 * Actions a tap in the action menu reports to its listener.
 */
package com.velrelia.emojieditor.actionmenu;

public enum ItemAction {
    DELETE,
    MIRROR,
    UNSELECT,

}
