/*
 * One row of the print queue, built for a single job id and its PrintData and owned by a
 * PnlPrinting parent. The row shows the job's position, name and id, plus two icon buttons. The
 * view button opens a preview from the job's design file using the parent's current print
 * settings, and the remove button asks the parent to drop the job by its id. printData runs a real
 * print and shows the parent's loading card. donePrinting hides that card again and removes the
 * job only when it was printed. The design file path is worked out again from the job's type and
 * company each time it is needed.
 */
package com.galdenix.desktopprintingmain.ui.panel;

import com.galdenix.desktopprintingmain.bl.model.PrintAttr;
import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.FileManager;
import com.galdenix.desktopprintingmain.util.IconUtil;
import com.galdenix.desktopprintingmain.util.JasperManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One job in the print queue: its order number, title and id, with buttons to preview it and to
 * take it out of the queue.
 */
public class PnlPrintList extends JPanel {

    private final PnlPrinting parent;
    /**
     * The key the parent uses to remove this row. Both the remove button and a successful print
     * pass it.
     */
    private final int jobID;
    private final PrintData printData;

    private ActionListener actionListener;

    private JButton btnRemove;
    private JButton btnView;
    private JLabel lblId;
    private JLabel lblOrder;
    private JLabel lblTitle;

    public PnlPrintList(PnlPrinting parent, int jobID, PrintData printData) {
        this.parent = parent;
        this.jobID = jobID;
        this.printData = printData;
        initComponents();
        initListeners();
        addListeners();
        setViews();
    }

    private void initComponents() {
        lblOrder = new JLabel();
        lblTitle = new JLabel();
        lblId = new JLabel();
        btnView = new JButton();
        btnRemove = new JButton();

        setBackground(new Color(255, 255, 255));
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(8, 176, 205)));
        // A width of 32767 lets the row stretch across the list, while the 40 pixel height cap
        // keeps each row thin in layouts that honour the maximum size.
        setMaximumSize(new Dimension(32767, 40));
        setLayout(new GridBagLayout());

        lblOrder.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblOrder.setForeground(new Color(8, 176, 205));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        add(lblOrder, gridBagConstraints);

        lblTitle.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblTitle.setForeground(new Color(8, 176, 205));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Only the title has horizontal weight, so it takes all the spare width and pushes the id
        // and the buttons to the right edge.
        gridBagConstraints.weightx = 1.0;
        add(lblTitle, gridBagConstraints);

        lblId.setFont(new Font("Arial", Font.PLAIN, 14));
        lblId.setForeground(new Color(8, 176, 205));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        add(lblId, gridBagConstraints);

        initButton(btnView, "Lihat");
        add(btnView, new GridBagConstraints());

        initButton(btnRemove, "Hapus");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        add(btnRemove, gridBagConstraints);
    }

    /**
     * Each button shows only its icon, with no border, no filled background and no focus ring. Its
     * text appears only as a tooltip.
     */
    private void initButton(JButton button, String toolTip) {
        button.setBackground(new Color(255, 255, 255));
        button.setToolTipText(toolTip);
        button.setBorder(null);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setPreferredSize(new Dimension(30, 30));
    }

    private void initListeners() {
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == btnView) {
                    doView();
                } else if (e.getSource() == btnRemove) {
                    parent.removeJobFromList(jobID);
                }
            }
        };
    }

    private void addListeners() {
        btnView.addActionListener(actionListener);
        btnRemove.addActionListener(actionListener);
    }

    private void setViews() {
        lblTitle.setText(printData.getName());
        lblId.setText(printData.getId());
        btnView.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_VIEW, 20, new Color(8, 176, 205)));
        btnRemove.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_REMOVE, 20, new Color(230, 0, 0)));
    }

    private String getJasperPath() {
        // The job's type selects a design file name from BeeConstants, and FileManager places it
        // under the design folder and the company name. For example, company X gives "design
        // folder/X/file for that type".
        return FileManager.getJasperFile(printData.getCmpName(), BeeConstants.getInstance().getMapJasperFile().get(printData.getType())).getAbsolutePath();
    }

    private void doView() {
        // The wait cursor is set on the whole dashboard window, and this class does not reset it.
        FrmDashboard.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The preview uses parent.initPrintAttr(), which gives the settings chosen at the moment
        // of the click rather than any stored in the row.
        JasperManager.getInstance().view(getJasperPath(), parent.initPrintAttr(), this);
    }

    public void printData(PrintAttr printAttr) {
        // The text is set before the card is shown, so the card appears already showing the new
        // stage.
        parent.setLoadingText("Menyiapkan data");
        parent.showLoadingPnl(true);
        JasperManager.getInstance().print(getJasperPath(), printAttr, this);
    }

    public void setLoadingText(String text) {
        parent.setLoadingText(text);
    }

    /**
     * Ends the loading strip; a printed job leaves the queue.
     */
    public void donePrinting(boolean isPrinted) {
        parent.showLoadingPnl(false);
        // A print that fails or is not done keeps the job in the queue, so it can be tried again.
        if (isPrinted) {
            parent.removeJobFromList(jobID);
        }
    }

    public void setLblorder(int order) {
        // For example, order 3 shows as "3.".
        lblOrder.setText(order + ".");
    }

    public PrintData getPrintData() {
        return printData;
    }
}
