/*
 * Turns a JRXML template and a JSON data file into a filled JasperReports print. It then either
 * opens the print in a maximised viewer window, or saves it to the report path and sends that
 * saved file, loaded through PDFBox, to the chosen printer. Each public method runs its slow steps
 * in a SwingWorker's doInBackground and handles results and errors in done() on the event thread.
 * print and view cache the filled print on the PrintData, so later calls for the same data skip
 * loading, compiling and filling. Page size and orientation come from PrintAttr; custom sizes are
 * read from preferences in millimetres and converted to points.
 */
package com.galdenix.desktopprintingmain.util;

import com.galdenix.desktopprintingmain.bl.model.PrintAttr;
import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.ui.component.BeeJRViewer;
import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.ui.panel.PnlPrintList;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.printing.Scaling;

public class JasperManager {

    /**
     * Created by the first getInstance call and shared afterwards; resetInstance sets it back to
     * null so the next call builds a new one.
     */
    private static JasperManager jasperManager;

    public static JasperManager getInstance() {
        if (null == jasperManager) {
            jasperManager = new JasperManager();
        }
        return jasperManager;
    }

    /**
     * Code that already holds the old instance keeps using it; only later getInstance calls see
     * the new object.
     */
    public static void resetInstance() {
        jasperManager = null;
    }

    /**
     * Loads and compiles the JRXML at path, then fills it with the logo under "IMG" and the JSON
     * file stream under "JSON_INPUT_STREAM". Any failure is printed and thrown on, so the callers'
     * done() shows the font or error dialog.
     */
    private JasperPrint prepare(String path, PrintData printData) throws Exception {
        // The stream is handed to Jasper as a parameter and closed once the report is filled.
        try (FileInputStream jsonInputStream = new FileInputStream(new File(printData.getData()))) {
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("IMG", printData.getLogo());
            parameter.put("JSON_INPUT_STREAM", jsonInputStream);

            // The template is read and compiled on every call; print and view avoid repeating this
            // by caching the filled result on PrintData.
            JasperDesign jasperDesign = JRXmlLoader.load(new File(path));
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);

            // Filling reads the JSON stream, so it has to run inside the try while that stream is
            // still open.
            return JasperFillManager.fillReport(jasperReport, parameter);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Queues the dialog with invokeLater, so this method returns at once even though the dialog is
     * modal. When called from done(), which is already on the event thread, the dialog opens only
     * after done() has finished, so parent.donePrinting runs first.
     */
    private void showDialog(String title, String msg, boolean isError) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (isError) {
                    DialogBuilder.showErrorDialog(title, msg);
                } else {
                    DialogBuilder.showSuccessDialog(title, msg);
                }
            }
        });
    }

    /**
     * Called from doInBackground, off the event thread; invokeLater moves the panel update onto
     * the event thread.
     */
    private void setLoadingText(PnlPrintList parent) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                parent.setLoadingText("Sedang mencetak data");
            }
        });
    }

    public void print(String path, PrintAttr printAttr, PnlPrintList parent) {
        SwingWorker<JasperPrint, Void> worker = new SwingWorker<JasperPrint, Void>() {
            // Written in doInBackground and read in done() after get() has returned, so done()
            // sees the printer's answer.
            boolean isSucces = false;

            @Override
            protected JasperPrint doInBackground() throws Exception {
                JasperPrint jasperPrint = parent.getPrintData().getJasperPrint();
                // The first call for this PrintData fills the report and caches it; later calls
                // reuse the cached print and skip the template file.
                if (parent.getPrintData().getJasperPrint() == null) {
                    jasperPrint = prepare(path, parent.getPrintData());
                    parent.getPrintData().setJasperPrint(jasperPrint);
                }
                // A null print skips both saving and printing; done() then shows no dialog and
                // reports false to the panel.
                if (null != jasperPrint) {
                    // The finally block prints even when saveReport throws; that exception still
                    // leaves doInBackground afterwards, so done() goes to its catch branch.
                    try {
                        FileManager.saveReport(jasperPrint, parent.getPrintData().getReport());
                    } finally {
                        setLoadingText(parent);
                        // Prints the saved report file, not jasperPrint itself, so the save above
                        // must come first.
                        // The flag is set only when the printer took the job; printer errors
                        // leave it false.
                        isSucces = DirectPrintToPrinter(printAttr, parent.getPrintData());
                    }
                }
                return jasperPrint;
            }

            @Override
            protected void done() {
                try {
                    // get() rethrows anything thrown in doInBackground wrapped in an
                    // ExecutionException, which is why the catch below inspects getCause().
                    JasperPrint jasperPrint = get();
                    if (null != jasperPrint) {
                        if (isSucces) {
                            // Called directly rather than through showDialog, so done() waits here
                            // until the user closes the success dialog, and only then does
                            // donePrinting run.
                            DialogBuilder.showSuccessDialog("Berhssil", "Nota berhasil dicetak!");
                        } else {
                            showDialog("Error", "Gagal ketika akan mencetak data.", true);
                        }
                    }
                } catch (Exception e) {
                    if (e.getCause() instanceof JRFontNotFoundException) {
                        // Splits the message on double quotes and takes the second piece. For a
                        // message such as Font "Arial" is not available, the pieces are Font,
                        // Arial and is not available, so the dialog names Arial.
                        String[] error = e.getCause().getMessage().split("\"");
                        showDialog("Error", "Tidak dapat menemuukan font \"" + error[1] + "\" pada komputer anda.\nHarap install terlebih dahulu.", true);
                    } else {
                        showDialog("Error", "Terjadi error saat menyiapkan data.", true);
                    }
                }

                // Runs on every path: success, printer failure and preparation errors all end here
                // with the flag's final value.
                parent.donePrinting(isSucces);
            }
        };
        worker.execute();
    }

    /**
     * Prints a JasperPrint the caller already has: no template is loaded, nothing is cached on
     * PrintData, and no panel is told when printing ends.
     */
    public void printPreview(PrintAttr printAttr, JasperPrint jasperPrint, PrintData printData) {
        SwingWorker<JasperPrint, Void> worker = new SwingWorker<JasperPrint, Void>() {
            boolean isSucces = false;

            @Override
            protected JasperPrint doInBackground() throws Exception {
                try {
                    // Same order as in print: save first, then print the saved file; the finally
                    // block still prints when the save throws.
                    FileManager.saveReport(jasperPrint, printData.getReport());
                } finally {
                    isSucces = DirectPrintToPrinter(printAttr, printData);
                }
                return jasperPrint;
            }

            @Override
            protected void done() {
                try {
                    JasperPrint jasperPrint = get();
                    // Only a non-null print that came back without an exception leads to a dialog
                    // here.
                    if (null != jasperPrint) {
                        if (isSucces) {
                            DialogBuilder.showSuccessDialog("Berhssil", "Nota berhasil dicetak!");
                        } else {
                            showDialog("Error", "Gagal ketika akan mencetak data.", true);
                        }
                    }
                } catch (Exception e) {
                    if (e.getCause() instanceof JRFontNotFoundException) {
                        String[] error = e.getCause().getMessage().split("\"");
                        showDialog("Error", "Tidak dapat menemuukan font \"" + error[1] + "\" pada komputer anda.\nHarap install terlebih dahulu.", true);
                    } else {
                        showDialog("Error", "Terjadi error saat menyiapkan data.", true);
                    }
                }
            }
        };
        worker.execute();
    }

    public void view(String path, PrintAttr printAttr, PnlPrintList parent) {
        SwingWorker<JasperPrint, Void> worker = new SwingWorker<JasperPrint, Void>() {
            @Override
            protected JasperPrint doInBackground() throws Exception {
                JasperPrint jasperPrint = parent.getPrintData().getJasperPrint();
                if (parent.getPrintData().getJasperPrint() == null) {
                    jasperPrint = prepare(path, parent.getPrintData());
                    parent.getPrintData().setJasperPrint(jasperPrint);
                }
                return jasperPrint;
            }

            @Override
            protected void done() {
                // Restored before anything else, so the cursor is reset whether the print was made
                // or preparation failed.
                FrmDashboard.getInstance().setCursor(Cursor.DEFAULT_CURSOR);
                try {
                    JasperPrint jasperPrint = get();
                    if (null != jasperPrint) {
                        BeeJRViewer viewer = new BeeJRViewer(jasperPrint, printAttr, parent.getPrintData());
                        // Opens the viewer at 75 percent zoom.
                        viewer.setZoomRatio(0.75f);

                        JFrame jasperViewer = new JFrame();
                        // Closing the viewer disposes only this window and leaves the rest of the
                        // application running.
                        jasperViewer.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jasperViewer.getContentPane().setLayout(new BorderLayout());
                        jasperViewer.getContentPane().add(viewer, BorderLayout.CENTER);
                        jasperViewer.setVisible(true);
                        jasperViewer.setLocationRelativeTo(null);
                        jasperViewer.pack();
                        // OR-ing MAXIMIZED_BOTH into the current state keeps any other state bits
                        // and fills the screen, after pack() has given the frame its preferred
                        // size.
                        jasperViewer.setExtendedState(jasperViewer.getExtendedState() | JFrame.MAXIMIZED_BOTH);
                    }
                } catch (Exception e) {
                    if (e.getCause() instanceof JRFontNotFoundException) {
                        String[] error = e.getCause().getMessage().split("\"");
                        showDialog("Error", "Tidak dapat menemukan font \"" + error[1] + "\" pada komputer anda.", true);
                    } else {
                        showDialog("Error", "Terjadi error saat menyiapkan data.", true);
                    }
                }
            }
        };
        worker.execute();
    }

    /**
     * Reads the report file saved by FileManager.saveReport as a PDF. Returns null when it cannot
     * be read; the caller then prints nothing, and closes the document after printing.
     */
    private PDDocument loadReportAsPdf(PrintData printData) {
        // Same path that saveReport writes to in print and printPreview, so this reads the file
        // just saved.
        File reportFile = new File(printData.getReport());
        try (FileInputStream reportInputStream = new FileInputStream(reportFile)) {
            // The document is returned still open; only the input stream is closed when the try
            // ends.
            return PDDocument.load(reportInputStream);
        } catch (IOException ex) {
            Logger.getLogger(JasperManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Returns whether the printer took the job; a report that cannot be read or a printer error
     * gives false.
     */
    private boolean DirectPrintToPrinter(PrintAttr printAttr, PrintData printData) {
        PDDocument doc = loadReportAsPdf(printData);
        if (doc == null) {
            return false;
        }
        // The print request asks for portrait, while the Book built below carries the orientation
        // chosen in PrintAttr.
        PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
        attr.add(OrientationRequested.PORTRAIT);

        // try-with-resources on the existing variable closes the document after printing or after
        // an error.
        try (doc) {
            PrinterJob printerJob = PrinterJob.getPrinterJob();
            printerJob.setPageable(getPageFormat(doc, printerJob, printAttr.getPaperSize(), printAttr.getPaperOrientation()));
            // A print service the job cannot use makes this throw PrinterException, which the
            // catch turns into false.
            printerJob.setPrintService(printAttr.getPrintService());
            printerJob.print(attr);
            // True means only that print() returned without throwing.
            return true;
        } catch (PrinterException | IOException ex) {
            Logger.getLogger(JasperManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    private Book getPageFormat(PDDocument doc, PrinterJob printerJob, String paperSize, String orientation) {
        // Starts from the printer's default page so the format's other settings are kept; only
        // size, margins and orientation change below.
        PageFormat pageFormat = printerJob.defaultPage();
        Paper paper = pageFormat.getPaper();

        double[] size = getPaperSize(paperSize);
        paper.setSize(size[0], size[1]);
        // The printable area covers the whole sheet from the origin, so no margins are left; for
        // A4 that is 595.44 by 841.68 points.
        paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
        pageFormat.setPaper(paper);

        // Any value other than the portrait constant, not only a landscape one, gives landscape.
        if (orientation.equals(BeeConstants.PRINT_ORIENTATION_POTRAIT)) {
            pageFormat.setOrientation(PageFormat.PORTRAIT);
        } else {
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
        }

        Book book = new Book();
        // One PDFPrintable covers every page with the same format; SCALE_TO_FIT scales each PDF
        // page to the printable area, which here is the full sheet.
        book.append(new PDFPrintable(doc, Scaling.SCALE_TO_FIT), pageFormat, doc.getNumberOfPages());
        return book;
    }

    /**
     * Returns width then height in points (1/72 inch), the unit Paper uses. A5 and A5 continuous
     * give the same size, and demy is wider than it is tall. A name that matches no case leaves
     * both values at 0.
     */
    private double[] getPaperSize(String paperSize) {
        double[] size = new double[2];
        // w h
        switch (paperSize) {
            case BeeConstants.PAPER_SIZE_DEMY:
                size[0] = 606.24;
                size[1] = 388.08;
                break;
            case BeeConstants.PAPER_SIZE_B5:
                size[0] = 498.96;
                size[1] = 708.48;
                break;
            case BeeConstants.PAPER_SIZE_A4:
                size[0] = 595.4399999999999;
                size[1] = 841.68;
                break;
            case BeeConstants.PAPER_SIZE_F4:
                size[0] = 595.4399999999999;
                size[1] = 935.28;
                break;
            case BeeConstants.PAPER_SIZE_A5_CONTINUOUS:
                size[0] = 595.4399999999999;
                size[1] = 419.76;
                break;
            case BeeConstants.PAPER_SIZE_A5:
                size[0] = 595.4399999999999;
                size[1] = 419.76;
                break;
            case BeeConstants.PAPER_SIZE_CUSTOM:
                // Stored in millimetres; a missing key reads as 0, which leaves that side at 0.
                double width = PreferencesHelper.getInstance().getDouble(BeeConstants.PREFERENCES_CUSTOM_WIDTH, 0);
                double height = PreferencesHelper.getInstance().getDouble(BeeConstants.PREFERENCES_CUSTOM_HEIGHT, 0);
                // Converts millimetres to points, rounded to two decimals: 210 mm gives 210 / 25.4
                // * 72 = 595.2756; times 100 is 59527.56, rounded to 59528, then divided by 100 is
                // 595.28. Zero or negative input stays 0.
                size[0] = width > 0 ? Math.round((width / 25.4) * 72 * 100) / 100D : 0;
                size[1] = height > 0 ? Math.round((height / 25.4) * 72 * 100) / 100D : 0;
                break;
            default:
                break;
        }
        return size;
    }
}
