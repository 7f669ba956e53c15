/*
 * A fixed help dialog. The constructor builds a white panel with a heading and a four-step
 * numbered guide, then setViews sets the window icon and packs. The guide covers choosing the
 * design folder, downloading nota templates, how notas from the web system reach the print queue,
 * and printing, previewing or removing them. Nothing is read or saved, and the text never changes.
 */
package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.util.IconUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A short guide to using the program.
 */
public class DlgPanduan extends javax.swing.JDialog {

    private JLabel jLabel1;
    private JLabel lblGuide;
    private JPanel jPanel1;

    public DlgPanduan(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setViews();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        lblGuide = new JLabel();

        // Closing disposes the dialog rather than hiding it, so each time it is opened it needs a
        // new instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(8, 176, 205));
        jLabel1.setText("Panduan Desktop Printing");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 10, 20));
        jPanel1.add(jLabel1, java.awt.BorderLayout.NORTH);

        lblGuide.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        lblGuide.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 20, 20, 20));
        // Swing renders this as html, so the ordered list numbers the steps and each "&gt;" shows
        // as a ">" between menu names.
        lblGuide.setText("<html><ol>"
                + "<li>Buka menu Setting &gt; Local Setting, pilih folder lokasi desain dengan Browse, lalu tekan Save.</li>"
                + "<li>Buka menu Download &gt; Template Desain Nota, login, pilih template yang diperlukan, lalu tekan Download.</li>"
                + "<li>Cetak nota dari sistem web: nota akan masuk ke Antrian Cetak.</li>"
                + "<li>Pilih printer, ukuran dan orientasi kertas, lalu tekan Print. Tombol mata menampilkan pratinjau nota, tombol hapus mengeluarkan nota dari antrian.</li>"
                + "</ol></html>");
        // The fixed preferred size gives the html label room to wrap its lines, because pack sizes
        // the window from this value.
        lblGuide.setPreferredSize(new java.awt.Dimension(480, 220));
        jPanel1.add(lblGuide, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
    }

    private void setViews() {
        setIconImage(IconUtil.getInstance().getIconFrame());
        // pack runs after the content exists, so the window fits the 480 by 220 guide plus the
        // heading above it.
        pack();
    }
}
