/*
 * Callback pair for a two-button dialog; implement both.
 */
package com.alnevex.nutil.base.listener;

/**
 * The two buttons of a confirm dialog: the left one cancels, the right one confirms.
 */
public interface DialogButtonListener {
    void onConfirm();

    void onCancel();
}
