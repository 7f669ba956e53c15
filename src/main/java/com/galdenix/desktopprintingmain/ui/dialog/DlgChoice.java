package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.util.BeeConstants;

import javax.swing.JButton;

/**
 * Question dialog with a positive and a negative button; getResult tells which one closed it.
 */
public class DlgChoice extends DlgDefault {

    private JButton btnNegative;

    public DlgChoice(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Added after the positive button, so the panel's default flow layout puts it to the
        // right.
        btnNegative = new JButton();
        initButton(btnNegative, BeeConstants.DIALOG_COMMAND_NEGATIVE);
        // Re-packed because the button row grew.
        pack();
    }

    public void setNegativetText(String text) {
        btnNegative.setText(text);
    }

    /**
     * 0 when the dialog was closed without either button.
     */
    public int getResult() {
        return result;
    }
}
