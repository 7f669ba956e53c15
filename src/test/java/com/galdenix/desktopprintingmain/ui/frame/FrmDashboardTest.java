/*
 * Exercises the dashboard's menu dialogs by clicking through them with Harness's menu, dialog and
 * press helpers, against the local server and its copied data. Each test opens the dashboard with
 * an empty request string and waits for dialogs by title. Swing state is read only through edt.
 * Server files and system properties changed by a test are restored in finally blocks, and reset
 * in tearDown closes every window and rewrites the design folder preference that Local Setting
 * changes.
 */
package com.galdenix.desktopprintingmain.ui.frame;

import static com.galdenix.desktopprintingmain.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

import java.awt.Cursor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The dashboard's menus: Local Setting, template download, About, Report Support and Panduan.
 */
class FrmDashboardTest {

    @AfterEach
    void tearDown() {
        reset();
    }

    private static boolean hasLabel(JDialog dialog, String text) {
        // Matches a substring of any JLabel in the dialog, skipping labels whose text is null.
        return !findAll(dialog, JLabel.class, l -> l.getText() != null && l.getText().contains(text)).isEmpty();
    }

    @Test
    void localSettingSavesTheDesignFolderAndWarnsWhenItIsGone() throws Exception {
        Path folder = Files.createTempDirectory("chosen");
        FrmDashboard frmDashboard = start("");
        menu(frmDashboard, "Local Setting");
        JDialog setting = dialog("Local Setting");
        press(setting, "Browse");
        // Browse opens a chooser dialog. Setting the file and approving it on the event thread
        // acts like a user picking the folder.
        JFileChooser chooser = find(dialog("Pilih Lokasi Desain"), JFileChooser.class, c -> true);
        edt(() -> {
            chooser.setSelectedFile(folder.toFile());
            chooser.approveSelection();
            return null;
        });
        // The text field is filled only after the chooser closes, so it is polled.
        waitUntil("path shown", () -> find(setting, JTextField.class, t -> true).getText().equals(folder.toString()));
        press(setting, "Save");
        press(dialog("Simpan Berhasil"), "Close");
        waitUntil("setting closed", () -> !setting.isShowing());
        assertEquals(folder.toString(), PreferencesHelper.getInstance().get("PREFERENCES_PATH_DESIGN", ""));

        // Once the saved folder is deleted, reopening Local Setting shows the Peringatan warning
        // first. The field still shows the saved path afterwards.
        Files.delete(folder);
        menu(frmDashboard, "Local Setting");
        press(dialog("Peringatan"), "Close");
        assertEquals(folder.toString(), edt(() -> find(dialog("Local Setting"), JTextField.class, t -> true).getText()));
    }

    /**
     * Opens the login through the template menu. The username field is the text field that is not
     * a JPasswordField, because JPasswordField extends JTextField and would otherwise match first.
     * The login dialog is returned so that callers can read its labels.
     */
    private static JDialog login(FrmDashboard frmDashboard, String username, String password) {
        menu(frmDashboard, "Template Desain Nota");
        JDialog login = dialog("Login Beecloud");
        edt(() -> {
            find(login, JTextField.class, t -> !(t instanceof JPasswordField)).setText(username);
            find(login, JPasswordField.class, t -> true).setText(password);
            return null;
        });
        press(login, "Login");
        return login;
    }

    @Test
    void templateDownloadListsTheDesignsWithTheirDatesAndDownloadsTheChosenOnes() throws Exception {
        FrmDashboard frmDashboard = start("");
        login(frmDashboard, "budi", "budi123");
        JDialog download = dialog("Download Template Desain Nota");
        JTable table = find(download, JTable.class, t -> true);
        // The table is expected to hold one row per template title the program knows.
        int designs = BeeConstants.getInstance().getMapTemplateTitle().size();
        waitUntil("designs listed", () -> table.getRowCount() == designs);
        assertTrue(edt(() -> hasLabel(download, COMPANY)));

        File company = DESIGN.resolve(COMPANY).toFile();
        // listFiles gives null when the company folder does not exist yet, and the loop then runs
        // over an empty array.
        for (File old : company.listFiles() == null ? new File[0] : company.listFiles()) {
            old.delete();
        }
        edt(() -> {
            // Column 2 holds the file name and column 3 the date. InvoiceOrderPenjualan.jrxml must
            // show a date in yyyy-MM-dd HH:mm:ss form and is ticked in column 0, while
            // InvoicePembelian.jrxml shows "-".
            for (int row = 0; row < table.getRowCount(); row++) {
                String file = (String) table.getValueAt(row, 2);
                if (file.equals("InvoiceOrderPenjualan.jrxml")) {
                    assertTrue(((String) table.getValueAt(row, 3)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
                    table.setValueAt(true, row, 0);
                } else if (file.equals("InvoicePembelian.jrxml")) {
                    assertEquals("-", table.getValueAt(row, 3));
                }
            }
            return null;
        });
        press(download, "Download");
        press(dialog("Download Berhasil"), "Close");
        // Only the ticked design is written, so the emptied folder ends up holding exactly that
        // file.
        assertArrayEquals(new String[]{"InvoiceOrderPenjualan.jrxml"}, company.list());
    }

    @Test
    void loginWithTwoDatabasesAsksForOneAndWrongPasswordShowsTheServersMessage() {
        FrmDashboard frmDashboard = start("");
        // A wrong password leaves the login open with the server's message as a label. The dialog
        // is disposed before the second login.
        JDialog login = login(frmDashboard, "sari", "salah");
        waitUntil("message", () -> hasLabel(login, "Username atau password salah"));
        edt(() -> {
            login.dispose();
            return null;
        });

        JDialog second = login(frmDashboard, "sari", "sari123");
        JList<?> databases = find(second, JList.class, l -> true);
        // This user has two databases, so a list appears. Choosing index 1 and pressing Pilih
        // leads to the download dialog showing CV Sentosa.
        waitUntil("databases", () -> databases.getModel().getSize() == 2);
        edt(() -> {
            databases.setSelectedIndex(1);
            return null;
        });
        press(second, "Pilih");
        JDialog download = dialog("Download Template Desain Nota");
        waitUntil("company", () -> hasLabel(download, "CV Sentosa"));
    }

    @Test
    void aboutSaysWhetherANewerVersionIsOnTheServerOrThatTheCheckFailed() throws Exception {
        FrmDashboard frmDashboard = start("");
        menu(frmDashboard, "About");
        // About shows the program version, and then a second dialog gives the result of the
        // version check. Versi Terbaru appears with the copied version.txt, and Versi Baru appears
        // once version.txt says 2.8.0.
        assertTrue(edt(() -> hasLabel(dialog("About"), BeeConstants.PROGRAM_VERSION)));
        press(dialog("Versi Terbaru"), "Close");
        edt(() -> {
            dialog("About").dispose();
            return null;
        });

        Path version = DATA.resolve("version.txt");
        String current = Files.readString(version);
        try {
            Files.writeString(version, "2.8.0");
            menu(frmDashboard, "About");
            press(dialog("Versi Baru"), "Close");
        } finally {
            Files.writeString(version, current);
        }
        edt(() -> {
            dialog("About").dispose();
            return null;
        });

        String provision = System.getProperty("beedtp.provision");
        try {
            // An unknown path under the provision URL makes the check fail. resetService follows
            // each change of the property, including the restore in finally.
            System.setProperty("beedtp.provision", provision + "unknown/");
            ApiUtils.resetService();
            menu(frmDashboard, "About");
            press(dialog("Gagal Memeriksa Versi"), "Close");
            // After the failure, the About dialog's cursor must be back to the default.
            assertEquals(Cursor.DEFAULT_CURSOR, edt(() -> dialog("About").getCursor().getType()));
        } finally {
            System.setProperty("beedtp.provision", provision);
            ApiUtils.resetService();
        }
    }

    @Test
    void reportSupportListsTheSupportedTypesAndPanduanOpens() {
        FrmDashboard frmDashboard = start("");
        menu(frmDashboard, "Report Support");
        JTable table = find(dialog("Report Support"), JTable.class, t -> true);
        // One row per template title. The loop checks that column 0 holds the title and column 1
        // the file name for Invoice Penjualan.
        assertEquals(BeeConstants.getInstance().getMapTemplateTitle().size(), edt(table::getRowCount));
        assertTrue(edt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if ("Invoice Penjualan".equals(table.getValueAt(row, 0)) && "InvoicePenjualan.jrxml".equals(table.getValueAt(row, 1))) {
                    return true;
                }
            }
            return false;
        }));

        menu(frmDashboard, "Panduan");
        assertTrue(edt(() -> hasLabel(dialog("Panduan"), "Local Setting")));
    }
}
