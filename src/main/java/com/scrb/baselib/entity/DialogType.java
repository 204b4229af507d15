/*
 * Enum of three dialog kinds: NORMAL_DIALOG, ONLY_BTN_DIALOG and EDITTEXT_DIALOG.
 */
package com.scrb.baselib.entity;

public enum DialogType {
    NORMAL_DIALOG, ONLY_BTN_DIALOG, EDITTEXT_DIALOG
}
