package com.galdenix.desktopprintingmain.util;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Switches the Swing look and feel by its display name; a name that is not installed here changes
 * nothing.
 */
public class UIHandler {

    public static void setUI(String name) {
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            // The name must match the display name exactly, for example "Nimbus". A null name
            // throws.
            if (name.equals(info.getName())) {
                try {
                    UIManager.setLookAndFeel(info.getClassName());
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                    System.out.println(ex.getMessage());
                }
                // Only the first match is tried. When it fails, the message is printed and the
                // current look and feel stays.
                return;
            }
        }
    }
}
