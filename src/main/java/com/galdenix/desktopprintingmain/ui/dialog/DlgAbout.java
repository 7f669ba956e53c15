/*
 * Builds a fixed two-label panel and shows the local version. It starts a version check thread
 * with this dialog as its target. The check reports through one of three public methods, each of
 * which posts a message dialog on the event thread, because the checking thread calls them from
 * outside it.
 */
package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.bl.api.get.GetCheckVersion;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.IconUtil;

import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the program's name and version, and asks the server whether a newer version exists.
 */
public class DlgAbout extends javax.swing.JDialog {

    private JLabel lblName;
    private JLabel lblVersion;
    private JPanel jPanel1;

    public DlgAbout(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setViews();
    }

    /**
     * GridBag layout with the name in row 0 and the version in row 1. The version text is filled
     * later in setViews.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        lblName = new JLabel();
        lblVersion = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(350, 150));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        lblName.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        lblName.setForeground(new java.awt.Color(8, 176, 205));
        lblName.setText("Desktop Printing");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(20, 30, 10, 30);
        jPanel1.add(lblName, gridBagConstraints);

        lblVersion.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        lblVersion.setForeground(new java.awt.Color(8, 176, 205));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 20, 30);
        jPanel1.add(lblVersion, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void setViews() {
        lblVersion.setText("Versi " + BeeConstants.PROGRAM_VERSION);
        setIconImage(IconUtil.getInstance().getIconFrame());
        // The wait cursor signals that the check is running. Nothing in this class sets it back.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The check runs on its own thread, so the dialog can appear before the server answers.
        new GetCheckVersion(this).start();
    }

    /**
     * Posted through invokeLater so the message dialog is built on the event thread even when the
     * checking thread calls this.
     */
    public void showDialogUpdated() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                DialogBuilder.showInfoDialog("Versi Terbaru", "Anda sudah menggunakan versi terbaru.");
            }
        });
    }

    public void showDialogDownload() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                DialogBuilder.showInfoDialog("Versi Baru", "Versi baru tersedia di server. Harap unduh versi terbaru.");
            }
        });
    }

    /**
     * Same hand-off as the other two results, for a check that could not be completed.
     */
    public void showDialogFailed() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                DialogBuilder.showErrorDialog("Gagal Memeriksa Versi", "Versi terbaru gagal diperiksa. Harap periksa koneksi anda.");
            }
        });
    }
}
