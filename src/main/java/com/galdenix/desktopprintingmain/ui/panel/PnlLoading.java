/*
 * A white card with a label and an indeterminate progress bar, centred by a GridBagLayout with no
 * weights. The label starts as "Memuat data", and setLoadingText replaces it so the same card can
 * show each stage of the work. The bar has no value to update.
 */
package com.galdenix.desktopprintingmain.ui.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * The dashboard's loading card, shown while a print request is fetched.
 */
public class PnlLoading extends JPanel {

    private JLabel lblLoading;
    private JProgressBar progressBar;

    public PnlLoading() {
        initComponents();
    }

    private void initComponents() {
        lblLoading = new JLabel();
        progressBar = new JProgressBar();

        setBackground(new Color(255, 255, 255));
        // A preferred size of 520 by 611 sets how large the card asks to be inside its container.
        setPreferredSize(new Dimension(520, 611));
        setLayout(new GridBagLayout());

        lblLoading.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblLoading.setForeground(new Color(8, 176, 205));
        lblLoading.setHorizontalAlignment(SwingConstants.CENTER);
        lblLoading.setText("Memuat data");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 20, 15, 20);
        add(lblLoading, gridBagConstraints);

        // In indeterminate mode the bar animates on its own, so no caller has to report progress.
        progressBar.setIndeterminate(true);
        progressBar.setForeground(new Color(8, 176, 205));
        progressBar.setPreferredSize(new Dimension(300, 10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(progressBar, gridBagConstraints);
    }

    public void setLoadingText(String text) {
        lblLoading.setText(text);
    }
}
