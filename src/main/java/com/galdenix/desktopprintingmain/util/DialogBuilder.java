/*
 * Static helpers that each create an unshown JFrame as owner, build one modal dialog on it, set a
 * title and any text, and show it. Because the dialogs are modal, each call waits at setVisible
 * until the user closes the dialog. The four message helpers set up the same DlgDefault with a
 * single "Close" button and differ only in icon key and tint. showChoiceDialog and showLoginDialog
 * read the dialog's result after that wait and return it. showPanduanDialog first calls
 * UIHandler.setUI with the Nimbus constant.
 */
package com.galdenix.desktopprintingmain.util;

import com.galdenix.desktopprintingmain.ui.dialog.DlgAbout;
import com.galdenix.desktopprintingmain.ui.dialog.DlgChoice;
import com.galdenix.desktopprintingmain.ui.dialog.DlgDefault;
import com.galdenix.desktopprintingmain.ui.dialog.DlgJasperDownload;
import com.galdenix.desktopprintingmain.ui.dialog.DlgLogin;
import com.galdenix.desktopprintingmain.ui.dialog.DlgPanduan;
import com.galdenix.desktopprintingmain.ui.dialog.DlgReportSupport;
import com.galdenix.desktopprintingmain.ui.dialog.DlgSettting;

import java.awt.Color;

import javax.swing.JFrame;

public class DialogBuilder {

    // <editor-fold defaultstate="collapsed" desc="DlgDefault">
    public static void showErrorDialog(String title, String message) {
        // The frame is never made visible; it exists only to own the dialog that follows.
        JFrame frame = new JFrame();
        // Modal dialog: setVisible(true) below does not return until the dialog is closed, so the
        // pack() after it runs only once the dialog is gone; dispose() then frees what it made.
        DlgDefault dlgError = new DlgDefault(frame, true);
        // Passing null places the dialog in the centre of the screen rather than relative to
        // another window.
        dlgError.setLocationRelativeTo(null);
        dlgError.setTitle(title);
        dlgError.setPositivetText("Close");
        dlgError.setMessageText(message);
        // The icon is requested at size 50 and tinted red; the warning, info and success helpers
        // repeat these steps with their own icon key and colour.
        dlgError.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_ERROR, 50, Color.RED));
        dlgError.setVisible(true);
        dlgError.pack();
        dlgError.dispose();
    }

    public static void showWarningDialog(String title, String message) {
        JFrame frame = new JFrame();
        DlgDefault dlgWarning = new DlgDefault(frame, true);
        dlgWarning.setLocationRelativeTo(null);
        dlgWarning.setTitle(title);
        dlgWarning.setPositivetText("Close");
        dlgWarning.setMessageText(message);
        // Amber tint, given as RGB 255, 204, 0.
        dlgWarning.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_WARNING, 50, new Color(255, 204, 0)));
        dlgWarning.setVisible(true);
        dlgWarning.pack();
        dlgWarning.dispose();
    }

    public static void showInfoDialog(String title, String message) {
        JFrame frame = new JFrame();
        DlgDefault dlgInfo = new DlgDefault(frame, true);
        dlgInfo.setLocationRelativeTo(null);
        dlgInfo.setTitle(title);
        dlgInfo.setPositivetText("Close");
        dlgInfo.setMessageText(message);
        // The same RGB 8, 176, 205 tint is used for the help icon in showChoiceDialog.
        dlgInfo.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_INFO, 50, new Color(8, 176, 205)));
        dlgInfo.setVisible(true);
        dlgInfo.pack();
        dlgInfo.dispose();
    }

    public static void showSuccessDialog(String title, String message) {
        JFrame frame = new JFrame();
        DlgDefault dlgInfo = new DlgDefault(frame, true);
        dlgInfo.setLocationRelativeTo(null);
        dlgInfo.setTitle(title);
        dlgInfo.setPositivetText("Close");
        dlgInfo.setMessageText(message);
        dlgInfo.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_SUCCESS, 50, Color.GREEN));
        dlgInfo.setVisible(true);
        dlgInfo.pack();
        dlgInfo.dispose();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DlgChoice">
    public static int showChoiceDialog(String title, String message) {
        // Same owner-frame and centring steps as the message helpers, but with two buttons instead
        // of one.
        JFrame frame = new JFrame();
        DlgChoice dlgChoice = new DlgChoice(frame, true);
        dlgChoice.setLocationRelativeTo(null);
        dlgChoice.setTitle(title);
        dlgChoice.setPositivetText("Ya");
        dlgChoice.setNegativetText("Tidak");
        dlgChoice.setMessageText(message);
        dlgChoice.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_HELP, 50, new Color(8, 176, 205)));
        dlgChoice.setVisible(true);
        dlgChoice.pack();
        dlgChoice.dispose();
        // Read after the modal wait and dispose(); the dialog object is still reachable here, so
        // the caller gets whatever value DlgChoice holds at this point.
        return dlgChoice.getResult();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DlgAbout">
    public static void showAboutDialog() {
        // Takes no arguments: the title is fixed and no message or icon is set here.
        JFrame frame = new JFrame();
        DlgAbout dlgAbout = new DlgAbout(frame, true);
        dlgAbout.setLocationRelativeTo(null);
        dlgAbout.setTitle("About");
        dlgAbout.setVisible(true);
        dlgAbout.pack();
        dlgAbout.dispose();
    }
    // </editor-fold>  

    // <editor-fold defaultstate="collapsed" desc="DlgReportSupport">
    public static void showReportSupportDialog() {
        JFrame frame = new JFrame();
        DlgReportSupport dlgReportSupport = new DlgReportSupport(frame, true);
        dlgReportSupport.setLocationRelativeTo(null);
        dlgReportSupport.setTitle("Report Support");
        dlgReportSupport.setVisible(true);
        dlgReportSupport.pack();
        dlgReportSupport.dispose();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DlgPanduan">
    public static void showPanduanDialog() {
        // Runs before the frame and dialog are created, so whatever UIHandler.setUI sets is
        // already in place while they are built.
        UIHandler.setUI(BeeConstants.UI_NIMBUS);

        JFrame frame = new JFrame();
        DlgPanduan dlgPanduan = new DlgPanduan(frame, true);
        dlgPanduan.setLocationRelativeTo(null);
        dlgPanduan.setTitle("Panduan");
        // The method ends as soon as the modal wait returns; no step follows the dialog closing.
        dlgPanduan.setVisible(true);

    }
    // </editor-fold> 

    // <editor-fold defaultstate="collapsed" desc="DlgJasperDownload">

    public static void showDownloadJasperDialog(String apiKey) {
        // apiKey goes only to the DlgJasperDownload constructor; this method does not read it.
        JFrame frame = new JFrame();
        DlgJasperDownload dlgJasperDownload = new DlgJasperDownload(frame, true, apiKey);
        dlgJasperDownload.setLocationRelativeTo(null);
        dlgJasperDownload.setTitle("Download Template Desain Nota");
        dlgJasperDownload.setVisible(true);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DlgLocalSetting">
    public static void showLocalSettingDialog() {
        JFrame frame = new JFrame();
        DlgSettting dlgLocalSetting = new DlgSettting(frame, true);
        dlgLocalSetting.setLocationRelativeTo(null);
        dlgLocalSetting.setTitle("Local Setting");
        dlgLocalSetting.setVisible(true);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DlgLogin">
    public static String showLoginDialog() {
        // The returned String is whatever DlgLogin.getResult holds once the modal wait ends and
        // the dialog has been disposed.
        JFrame frame = new JFrame();
        DlgLogin dlgLogin = new DlgLogin(frame, true);
        dlgLogin.setLocationRelativeTo(null);
        dlgLogin.setTitle("Login Beecloud");
        dlgLogin.setVisible(true);
        dlgLogin.dispose();
        return dlgLogin.getResult();
    }
    // </editor-fold>

}
