/*
 * Turns icon indexes into Font Awesome glyph icons through a single instance that is made lazily.
 * The constructor registers the icon font once, before getIcon or getIconFrame can build anything
 * from it, so callers go through getInstance. getIcon maps an index to a glyph and renders it at
 * the given size and colour. getIconFrame renders the print glyph as the 32 pixel window image in
 * the accent colour.
 */
package com.galdenix.desktopprintingmain.util;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Icon;

import jiconfont.IconCode;
import jiconfont.icons.font_awesome.FontAwesome;
import jiconfont.swing.IconFontSwing;

/**
 * Builds the program's icons from the Font Awesome icon font, by the BeeConstants.ICON_* indexes.
 */
public class IconUtil {

    private static IconUtil iconUtil;

    public static IconUtil getInstance() {
        // The first call creates the instance and later calls reuse it, so the font is registered
        // only once.
        if (null == iconUtil) {
            iconUtil = new IconUtil();
        }
        return iconUtil;
    }

    private IconUtil() {
        IconFontSwing.register(FontAwesome.getIconFont());
    }

    public Icon getIcon(int index, int size, Color color) {
        return IconFontSwing.buildIcon(getIconCode(index), size, color);
    }

    public Image getIconFrame() {
        return IconFontSwing.buildImage(FontAwesome.PRINT, 32, new Color(8, 176, 205));
    }

    private IconCode getIconCode(int index) {
        switch (index) {
            case BeeConstants.ICON_PRINT:
                return FontAwesome.PRINT;
            case BeeConstants.ICON_SAVE:
                return FontAwesome.FLOPPY_O;
            case BeeConstants.ICON_ERROR:
                return FontAwesome.TIMES_CIRCLE;
            case BeeConstants.ICON_WARNING:
                return FontAwesome.EXCLAMATION_TRIANGLE;
            case BeeConstants.ICON_INFO:
                return FontAwesome.INFO_CIRCLE;
            case BeeConstants.ICON_HELP:
                return FontAwesome.QUESTION_CIRCLE;
            case BeeConstants.ICON_SUCCESS:
                return FontAwesome.CHECK_CIRCLE;
            case BeeConstants.ICON_VIEW:
                return FontAwesome.EYE;
            case BeeConstants.ICON_REMOVE:
                return FontAwesome.TRASH;
            // An index outside the known constants gets a plain circle instead of failing.
            default:
                return FontAwesome.CIRCLE;
        }
    }
}
