/*
 * Covers the print queue: printing, preview, removal, and the printer and paper controls. It runs
 * against the local server and a printer named PDF, whose output is counted with printedCount.
 * Each test queues a job with queued or opens an empty dashboard, then presses buttons and waits
 * on the queue size, on dialogs or on new files in the PDF folder. The rejecting-printer case runs
 * the cupsreject and cupsaccept commands on the PDF printer, so these tests need that CUPS queue.
 * Designs and printer state changed in a test are restored in finally blocks.
 */
package com.galdenix.desktopprintingmain.ui.panel;

import static com.galdenix.desktopprintingmain.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.swing.JRViewerToolbar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The print queue: print, preview, remove, and the printer and paper choices.
 */
class PnlPrintingTest {

    @AfterEach
    void tearDown() {
        reset();
    }

    /**
     * Opens a dashboard with one request and waits for its single job panel.
     */
    private static FrmDashboard queued(String type, String id) {
        FrmDashboard frmDashboard = start(request(type, id));
        waitUntil("job", () -> queue(frmDashboard).size() == 1);
        return frmDashboard;
    }

    /**
     * Compares with a count taken before printing, because the PDF folder keeps files from earlier
     * tests.
     */
    private static void waitForPrinted(int before) {
        waitUntil("printed PDF", () -> printedCount() > before);
    }

    @Test
    void printFillsSavesAndPrintsTheJobThenTheLastJobClosesTheWindow() {
        FrmDashboard frmDashboard = queued("sale", "1001");
        // The job's report file is deleted first, so a non-empty file afterwards shows that Print
        // filled and saved it again.
        File report = new File(queue(frmDashboard).get(0).getPrintData().getReport());
        report.delete();
        int before = printedCount();

        press(frmDashboard, "Print");
        // The dialog title is matched exactly as the program spells it.
        press(dialog("Berhssil"), "Close");

        assertTrue(report.length() > 0);
        waitForPrinted(before);
        // With its only job printed, the dashboard closes itself.
        waitUntil("window closed", () -> !frmDashboard.isDisplayable());
    }

    private static void cups(String command) throws Exception {
        // Runs the command with PDF as its argument on the test's console and requires exit status
        // 0.
        assertEquals(0, new ProcessBuilder(command, "PDF").inheritIO().start().waitFor());
    }

    @Test
    void brokenDesignOrRejectingPrinterShowsAnErrorAndKeepsTheJob() throws Exception {
        FrmDashboard frmDashboard = queued("sale", "1001");
        Path design = DESIGN.resolve(COMPANY).resolve("InvoicePenjualan.jrxml");
        String original = Files.readString(design);
        try {
            // A lone unclosed jasperReport element makes the design unusable, which must lead to
            // the data-preparation error.
            Files.writeString(design, "<jasperReport>");
            press(frmDashboard, "Print");
            find(dialog("Error"), JLabel.class, l -> l.getText() != null && l.getText().contains("Terjadi error saat menyiapkan data."));
            press(dialog("Error"), "Close");
            waitUntil("error closed", () -> !isShowing("Error"));
        } finally {
            Files.writeString(design, original);
        }

        // Java keeps the first accepting state it reads of a printer: read it while the queue
        // accepts, so that the spooler is what refuses and later prints in this run still work.
        for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
            service.getAttribute(PrinterIsAcceptingJobs.class);
        }
        int before = printedCount();
        // While the queue rejects jobs, Print must show the printing error, keep the job queued
        // and add no PDF. cupsaccept in finally reopens the printer for later tests.
        cups("cupsreject");
        try {
            press(frmDashboard, "Print");
            find(dialog("Error"), JLabel.class, l -> l.getText() != null && l.getText().contains("Gagal ketika akan mencetak data."));
            press(dialog("Error"), "Close");
        } finally {
            cups("cupsaccept");
        }
        assertEquals(1, queue(frmDashboard).size());
        assertEquals(before, printedCount());
    }

    @Test
    void previewShowsTheReportAndPrintsFromIt() {
        FrmDashboard frmDashboard = queued("so", "2002");
        int before = printedCount();

        // Preview and remove are found by tooltip because they have no text. doClick runs later so
        // that a window opened by the click does not block this thread.
        SwingUtilities.invokeLater(find(frmDashboard, JButton.class, b -> "Lihat".equals(b.getToolTipText()))::doClick);
        // The preview is the showing JFrame that contains a JRViewerToolbar. It is polled for
        // first and then fetched on the event thread.
        waitUntil("preview", () -> Stream.of(Window.getWindows()).anyMatch(w -> w instanceof JFrame && w.isShowing()
                && !findAll((JFrame) w, JRViewerToolbar.class, t -> true).isEmpty()));
        JFrame viewer = edt(() -> (JFrame) Stream.of(Window.getWindows()).filter(w -> w instanceof JFrame && w.isShowing()
                && !findAll((JFrame) w, JRViewerToolbar.class, t -> true).isEmpty()).findFirst().get());
        // The viewer's print button is found by a tooltip containing "print" in any case. Printing
        // from the preview leaves the job in the queue.
        JButton print = find(viewer, JButton.class, b -> b.getToolTipText() != null && b.getToolTipText().toLowerCase().contains("print"));
        SwingUtilities.invokeLater(print::doClick);
        press(dialog("Berhssil"), "Close");

        waitForPrinted(before);
        assertEquals(1, queue(frmDashboard).size());
    }

    @Test
    void removeTakesTheJobOutOfTheQueue() {
        FrmDashboard frmDashboard = queued("sale", "1002");
        edt(() -> {
            frmDashboard.initData(request("so", "2001"));
            return null;
        });
        waitUntil("second job", () -> queue(frmDashboard).size() == 2);

        PnlPrintList first = queue(frmDashboard).get(0);
        // Removing one of two jobs keeps the other job and keeps the window open, whereas printing
        // the last job closes it.
        SwingUtilities.invokeLater(find(first, JButton.class, b -> "Hapus".equals(b.getToolTipText()))::doClick);
        waitUntil("one job left", () -> queue(frmDashboard).size() == 1);
        assertFalse(queue(frmDashboard).contains(first));
        assertTrue(edt(frmDashboard::isDisplayable));
    }

    @Test
    void printerAndPaperAreKeptForTheNextStart() {
        FrmDashboard frmDashboard = queued("sale", "1001");
        @SuppressWarnings("unchecked")
        JComboBox<String> paper = find(frmDashboard, JComboBox.class, c -> c.getItemCount() == 7);
        edt(() -> {
            paper.setSelectedItem("Kertas B5");
            return null;
        });
        press(frmDashboard, "Print");
        press(dialog("Berhssil"), "Close");
        waitUntil("window closed", () -> !frmDashboard.isDisplayable());

        // A new dashboard has to show Kertas B5 as its paper, and the saved printer name has to be
        // PDF.
        FrmDashboard next = start("");
        @SuppressWarnings("unchecked")
        JComboBox<String> nextPaper = find(next, JComboBox.class, c -> c.getItemCount() == 7);
        assertEquals("Kertas B5", edt(nextPaper::getSelectedItem));
        assertEquals("PDF", PreferencesHelper.getInstance().get("PREFERENCES_PRINTER_NAME", ""));
    }

    @Test
    void continuousPaperForcesPortraitAndCustomPaperShowsTheSizeFields() {
        FrmDashboard frmDashboard = start("");
        @SuppressWarnings("unchecked")
        JComboBox<String> paper = find(frmDashboard, JComboBox.class, c -> c.getItemCount() == 7);
        JRadioButton landscape = find(frmDashboard, JRadioButton.class, r -> "Landscape".equals(r.getText()));
        JRadioButton portrait = find(frmDashboard, JRadioButton.class, r -> "Potrait".equals(r.getText()));
        JLabel widthLabel = find(frmDashboard, JLabel.class, l -> "Lebar (mm)".equals(l.getText()));

        // Choosing continuous A5 after Landscape forces Potrait, disables Landscape and hides the
        // panel that holds the width label. Kertas Custom enables Landscape again and shows that
        // panel.
        edt(() -> {
            landscape.setSelected(true);
            paper.setSelectedItem("Kertas A5 (continuous)");
            return null;
        });
        assertTrue(edt(portrait::isSelected));
        assertFalse(edt(landscape::isEnabled));
        assertFalse(edt(() -> widthLabel.getParent().isVisible()));

        edt(() -> {
            paper.setSelectedItem("Kertas Custom");
            return null;
        });
        assertTrue(edt(landscape::isEnabled));
        assertTrue(edt(() -> widthLabel.getParent().isVisible()));
    }
}
