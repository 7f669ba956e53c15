package com.galdenix.desktopprintingmain.ui.component;

import com.galdenix.desktopprintingmain.bl.model.PrintAttr;
import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.util.JasperManager;

import java.awt.event.ActionListener;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerToolbar;

/**
 * The report preview; its print button prints on the dashboard's printer and paper.
 */
public class BeeJRViewer extends JRViewer {

    private final PrintAttr printAttr;
    private final PrintData printData;
    private final JasperPrint jasperPrint;

    public BeeJRViewer(JasperPrint jasperPrint, PrintAttr printAttr, PrintData printData) {
        super(jasperPrint);
        // The print button's lambda reads this field when pressed, by which time the constructor
        // has set it.
        this.jasperPrint = jasperPrint;
        this.printAttr = printAttr;
        this.printData = printData;
    }

    /**
     * Runs inside the JRViewer constructor, before this class's fields are set; the print button
     * reads them only when it is pressed.
     */
    @Override
    protected JRViewerToolbar createToolbar() {
        return new JRViewerToolbar(viewerContext) {
            {
                // Dropping JRViewer's own listeners keeps one press from also starting the
                // viewer's default print.
                for (ActionListener listener : btnPrint.getActionListeners()) {
                    btnPrint.removeActionListener(listener);
                }
                btnPrint.addActionListener(e -> JasperManager.getInstance().printPreview(printAttr, jasperPrint, printData));
            }
        };
    }
}
