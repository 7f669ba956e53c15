/*
 * Lists the design files and lets the user download a ticked subset. setViews starts GetUserData
 * with this dialog. setCmpName, getAllLastUpdateJasper and loadData are the public steps for the
 * company name, the date lookup and filling the table. Downloads run as a chain: doDownload queues
 * the ticked file names, and downloadNext starts one RequestJasper. Each request calls
 * doneDownload on the event thread, which starts the next one. When the queue is empty, a single
 * summary dialog appears.
 */
package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.DesktopPrinting;
import com.galdenix.desktopprintingmain.bl.api.get.GetAllLastUpdateJasper;
import com.galdenix.desktopprintingmain.bl.api.get.GetLastUpdateJasper;
import com.galdenix.desktopprintingmain.bl.api.get.GetUserData;
import com.galdenix.desktopprintingmain.bl.api.request.RequestJasper;
import com.galdenix.desktopprintingmain.bl.model.net.LastUpdateJasper;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.IconUtil;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Lists the report designs with their dates on the server; the chosen ones are downloaded, one
 * after another, into "design folder/company/".
 */
public class DlgJasperDownload extends javax.swing.JDialog {

    private JButton btnDownload;
    private JLabel jLabel1;
    private JLabel lblCompany;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTable tblJasper;

    /**
     * Column 0 holds a Boolean tick and column 2 holds the file name that is sent to
     * RequestJasper.
     */
    private DefaultTableModel tableModel;
    private final String apiKey;
    private String cmpName;
    /**
     * Queue of file names still to fetch in the current batch. doDownload and doneDownload both
     * touch it on the event thread, doneDownload through RequestJasper's invokeLater.
     */
    private final List<String> listDownload = new ArrayList<>();
    /**
     * Once set, this stays true for the rest of the batch, so one failed file turns the final
     * message into a warning.
     */
    private boolean isDownloadFailed;

    private final EventListeners eventListeners = new EventListeners();

    public DlgJasperDownload(java.awt.Frame parent, boolean modal, String apiKey) {
        super(parent, modal);
        this.apiKey = apiKey;
        initComponents();
        addListeners();
        setViews();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        lblCompany = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblJasper = new JTable();
        btnDownload = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 10, 20));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(8, 176, 205));
        jLabel1.setText("Template Desain Nota");
        jPanel2.add(jLabel1, java.awt.BorderLayout.NORTH);

        lblCompany.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        lblCompany.setForeground(new java.awt.Color(8, 176, 205));
        lblCompany.setText("Memuat data...");
        jPanel2.add(lblCompany, java.awt.BorderLayout.SOUTH);
        jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);

        tblJasper.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        tblJasper.setRowHeight(24);
        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 20, 10, 20));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 400));
        jScrollPane1.setViewportView(tblJasper);
        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        btnDownload.setBackground(new java.awt.Color(8, 176, 205));
        btnDownload.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        btnDownload.setForeground(new java.awt.Color(255, 255, 255));
        btnDownload.setText("Download");
        btnDownload.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 20, 8, 20));
        btnDownload.setContentAreaFilled(false);
        btnDownload.setFocusPainted(false);
        btnDownload.setOpaque(true);
        // Stays disabled until loadData has filled the table, so a download cannot start on an
        // empty list.
        btnDownload.setEnabled(false);
        jPanel1.add(btnDownload, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void addListeners() {
        btnDownload.addActionListener(eventListeners);
        btnDownload.addChangeListener(eventListeners);
    }

    private void setViews() {
        // Declaring column 0 as Boolean makes the table render it as a checkbox. isCellEditable
        // keeps every other column read-only.
        tableModel = new DefaultTableModel(new String[]{"Pilih", "Jenis Nota", "File Desain", "Tanggal Server"}, 0) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 0 ? Boolean.class : String.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 0;
            }
        };
        tblJasper.setModel(tableModel);
        tblJasper.getColumnModel().getColumn(0).setMaxWidth(50);
        setIconImage(IconUtil.getInstance().getIconFrame());
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The wait cursor stays on until loadData resets it.
        new GetUserData(apiKey, this).start();
    }

    public void setCmpName(String cmpName) {
        // The field is set at once, so getCmpName sees the name right away. Only the label update
        // waits for the event thread.
        this.cmpName = cmpName;
        SwingUtilities.invokeLater(() -> lblCompany.setText("Perusahaan: " + cmpName));
    }

    public String getCmpName() {
        return cmpName;
    }

    public void getAllLastUpdateJasper() {
        new GetAllLastUpdateJasper(apiKey, this).start();
    }

    /**
     * One row per design file, dated through the lookup of the print-time template check.
     */
    public void loadData(LastUpdateJasper.Data data) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Map<String, String> mapJasperFile = BeeConstants.getInstance().getMapJasperFile();
                // Copying into a TreeMap orders the rows by file name.
                for (Map.Entry<String, String> entry : new TreeMap<>(BeeConstants.getInstance().getMapTemplateTitle()).entrySet()) {
                    String lastUpdate = null;
                    // Reverse lookup from a file name to a print type. The first type mapped to
                    // this file supplies the date. If no type matches, or the lookup gives null,
                    // the row shows "-".
                    for (Map.Entry<String, String> typeEntry : mapJasperFile.entrySet()) {
                        if (typeEntry.getValue().equals(entry.getKey())) {
                            lastUpdate = GetLastUpdateJasper.getLastUpdate(typeEntry.getKey(), data);
                            break;
                        }
                    }
                    tableModel.addRow(new Object[]{false, entry.getValue(), entry.getKey(), lastUpdate == null ? "-" : lastUpdate});
                }
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                btnDownload.setEnabled(true);
            }
        });
    }

    private void doDownload() {
        listDownload.clear();
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            // Every row is added with false in column 0, so this cast never meets null.
            if ((Boolean) tableModel.getValueAt(row, 0)) {
                listDownload.add((String) tableModel.getValueAt(row, 2));
            }
        }
        // With nothing ticked, the button stays enabled and no request is made.
        if (listDownload.isEmpty()) {
            DialogBuilder.showWarningDialog("Peringatan", "Pilih template yang akan diunduh.");
            return;
        }
        // The flag is cleared and the button disabled before the first request, so a second click
        // cannot start a parallel chain.
        isDownloadFailed = false;
        btnDownload.setEnabled(false);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        downloadNext();
    }

    /**
     * One download at a time, because ApiClient keeps a single template request.
     */
    private void downloadNext() {
        if (!listDownload.isEmpty()) {
            // remove(0) fetches files in table order. The return keeps the summary below from
            // showing until the list is empty.
            new RequestJasper(apiKey, listDownload.remove(0), this).start();
            return;
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btnDownload.setEnabled(true);
        // For example, with three files ticked and the second cancelled in its retry dialog, the
        // third is still downloaded and this warning appears at the end.
        if (isDownloadFailed) {
            DialogBuilder.showWarningDialog("Download Gagal", "Sebagian template gagal diunduh.");
        } else {
            DialogBuilder.showSuccessDialog("Download Berhasil", "Template desain nota berhasil diunduh.");
        }
    }

    /**
     * Called on the event thread when one download ended, saved or given up.
     */
    public void doneDownload(boolean isSaved) {
        // A file that was saved never clears the flag, which keeps an earlier failure visible.
        if (!isSaved) {
            isDownloadFailed = true;
        }
        downloadNext();
    }

    private class EventListeners implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == btnDownload) {
                doDownload();
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() == btnDownload) {
                DesktopPrinting.changeBtnColor(btnDownload);
            }
        }
    }
}
