/*
 * End-to-end checks of program start, driven through DesktopPrinting.main and the Harness helpers.
 * One test starts with a print request, checks the queued job's labels and that the design file is
 * back in place. It then runs a second JVM with another request, expects that process to exit with
 * 0, and expects the job to appear in the first process's queue. The other tests check that an
 * empty argument opens menu mode, that a request opens print mode with a close confirmation, and
 * that badly formed requests add no jobs.
 */
package com.galdenix.desktopprintingmain;

import static com.galdenix.desktopprintingmain.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.ui.panel.PnlPrintList;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The start: a print request at start, a second start while running, menu mode and print mode.
 */
class DesktopPrintingTest {

    @AfterEach
    void tearDown() {
        // Runs after every test, so the state left by one start does not carry into the next.
        reset();
    }

    private static FrmDashboard shownDashboard() {
        // Waits until a FrmDashboard is actually showing before the singleton is read on the event
        // thread.
        waitUntil("dashboard", () -> java.util.stream.Stream.of(java.awt.Window.getWindows())
                .anyMatch(w -> w instanceof FrmDashboard && w.isShowing()));
        return edt(FrmDashboard::getInstance);
    }

    private static boolean hasLabel(PnlPrintList job, String text) {
        return !Harness.findAll(job, JLabel.class, l -> text.equals(l.getText())).isEmpty();
    }

    @Test
    void requestAtStartQueuesTheJobAndASecondStartJoinsTheQueue() throws Exception {
        // Deleting the design first means the later file check proves that the start itself put
        // the file back.
        Files.deleteIfExists(DESIGN.resolve(COMPANY).resolve("InvoicePenjualan.jrxml"));
        DesktopPrinting.main(new String[]{request("sale", "1001")});
        FrmDashboard frmDashboard = shownDashboard();
        waitUntil("first job", () -> queue(frmDashboard).size() == 1);
        PnlPrintList job = queue(frmDashboard).get(0);
        assertTrue(edt(() -> hasLabel(job, "Invoice Penjualan") && hasLabel(job, "1001")));
        assertTrue(Files.isRegularFile(DESIGN.resolve(COMPANY).resolve("InvoicePenjualan.jrxml")));

        // The second start uses the same Java and class path but runs as a separate process, so it
        // meets the first instance that is already running.
        Process second = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), DesktopPrinting.class.getName(), request("so", "2001"))
                .inheritIO().start();
        assertEquals(0, second.waitFor());
        waitUntil("second job", () -> queue(frmDashboard).size() == 2);
        assertTrue(edt(() -> queue(frmDashboard).stream().anyMatch(p -> hasLabel(p, "Invoice Order Penjualan") && hasLabel(p, "2001"))));
    }

    @Test
    void menuModeHasNoPrintButtonAndClosesWithoutAsking() {
        FrmDashboard frmDashboard = start("");
        assertFalse(frmDashboard.isPrintMode());
        // In menu mode the Print button exists but is hidden.
        assertFalse(edt(() -> find(frmDashboard, JButton.class, b -> "Print".equals(b.getText())).isVisible()));
        edt(() -> {
            frmDashboard.dispatchEvent(new WindowEvent(frmDashboard, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        assertFalse(edt(frmDashboard::isDisplayable));
    }

    @Test
    void printModeAsksBeforeClosing() {
        FrmDashboard frmDashboard = start(request("sale", "1002"));
        waitUntil("job", () -> queue(frmDashboard).size() == 1);
        // The close event is posted with invokeLater, so the test thread stays free to find and
        // press the confirmation while it is open.
        SwingUtilities.invokeLater(() -> frmDashboard.dispatchEvent(new WindowEvent(frmDashboard, WindowEvent.WINDOW_CLOSING)));
        press(dialog("Keluar"), "Tidak");
        waitUntil("choice closed", () -> !isShowing("Keluar"));
        assertTrue(edt(frmDashboard::isShowing));

        SwingUtilities.invokeLater(() -> frmDashboard.dispatchEvent(new WindowEvent(frmDashboard, WindowEvent.WINDOW_CLOSING)));
        press(dialog("Keluar"), "Ya");
        waitUntil("dashboard closed", () -> !frmDashboard.isDisplayable());
    }

    @Test
    void requestWithWrongNumberOfPartsAddsNothing() {
        FrmDashboard frmDashboard = start(request("sale", "1001"));
        waitUntil("job", () -> queue(frmDashboard).size() == 1);
        edt(() -> {
            // A request with two slash-separated parts and one with four are both rejected, so the
            // first job stays the map's only entry.
            frmDashboard.initData("abcdefghsale/1002");
            frmDashboard.initData("abcdefghsale/1002/" + KEY + "/extra");
            return null;
        });
        assertEquals(1, DesktopPrinting.getInstance().getMapSize());
    }
}
