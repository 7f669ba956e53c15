/*
 * Shows a read-only two-column table of the nota types the program supports, with the design file
 * each one uses. initComponents builds and packs the layout, and setViews then fills the model
 * from the template map in BeeConstants. Each map value goes under "Jenis Nota" and each key under
 * "File Desain". The map is first copied into a TreeMap, so the rows come out sorted by design
 * file name instead of in the source map's order.
 */
package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.IconUtil;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lists the nota types this program can print, with the design file each one uses.
 */
public class DlgReportSupport extends javax.swing.JDialog {

    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tblReport;

    public DlgReportSupport(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setViews();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblReport = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(8, 176, 205));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Jenis Nota yang Didukung");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 20, 20));
        jPanel1.add(jLabel1, java.awt.BorderLayout.NORTH);

        tblReport.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        tblReport.setRowHeight(24);
        // A disabled table allows no selection or editing, so it acts as a plain list.
        tblReport.setEnabled(false);
        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 20, 20, 20));
        // The 550 by 400 size is fixed, so a longer list scrolls instead of making the dialog
        // grow.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(550, 400));
        jScrollPane1.setViewportView(tblReport);
        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void setViews() {
        DefaultTableModel model = new DefaultTableModel(new String[]{"Jenis Nota", "File Desain"}, 0);
        // The TreeMap sorts by key. With keys "b" and "a", the row for "a" comes first, whatever
        // order getMapTemplateTitle gives.
        for (Map.Entry<String, String> entry : new TreeMap<>(BeeConstants.getInstance().getMapTemplateTitle()).entrySet()) {
            // The value goes in the first column and the key in the second, which is the reverse
            // of the map's own order.
            model.addRow(new Object[]{entry.getValue(), entry.getKey()});
        }
        tblReport.setModel(model);
        setIconImage(IconUtil.getInstance().getIconFrame());
    }
}
