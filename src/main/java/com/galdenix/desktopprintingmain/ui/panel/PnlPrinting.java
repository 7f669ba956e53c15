/*
 * Builds the desktop printing panel: a settings box for printer, paper and orientation, a queue of
 * pending jobs, a Print button and a hidden loading strip. The constructor must create components,
 * then build listeners, then register them, then set up views, because setup selects a stored
 * paper index and that selection fires the paper combo's listener. Available print services and
 * stored preferences fill the combos, and the printer combo and service list are kept
 * index-aligned so the chosen row maps to a PrintService. Jobs arrive through addJobToList and
 * leave through removeJobFromList, both keyed by job ID in a map that also drives row numbering.
 * Pressing Print saves the settings, builds a PrintAttr and hands it to one queued job row, and
 * removing the last job destroys the dashboard frame.
 */
package com.galdenix.desktopprintingmain.ui.panel;

import com.galdenix.desktopprintingmain.DesktopPrinting;
import com.galdenix.desktopprintingmain.bl.model.PrintAttr;
import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Swing panel hosted by FrmDashboard; it owns the job rows and the print settings, and builds
 * PrintAttr from the user's current choices.
 */
public class PnlPrinting extends JPanel {

    /**
     * Dashboard that hosts this panel; setViews asks it whether print mode is on to decide if the
     * Print button stays visible.
     */
    private final FrmDashboard parent;

    // <editor-fold defaultstate="collapsed" desc="Private variable declaration">
    private ActionListener actionListener;
    /**
     * These listener fields are built in initListeners and registered in addListeners; one action
     * listener serves both the Print button and the paper combo, and one key listener serves both
     * size fields.
     */
    private ChangeListener changeListener;
    private KeyListener keyListener;

    /**
     * Job rows keyed by job ID. Because it is a HashMap, the row doPrint picks and the numbers
     * reorderJobList assigns follow the map's iteration order, not insertion order. When its size
     * reaches zero on removal, the dashboard frame is destroyed.
     */
    private Map<Integer, PnlPrintList> mapPnlPrintList;
    /**
     * Index-aligned with cmbBoxPrinter: loadPrinter appends to both in the same step, so combo row
     * i names entry i here, which initPrintAttr relies on.
     */
    private List<PrintService> serviceList;

    /**
     * Size text shown under each paper name in the open combo list, indexed like the combo rows;
     * read from BeeConstants in loadPaperSize.
     */
    private String[] listPaperSize;
    /**
     * Paper list from BeeConstants; only its length is used, to find which combo row counts as the
     * custom entry.
     */
    private String[] listPaper;
    private JButton btnPrint;
    private ButtonGroup buttonGroup1;
    private JComboBox<String> cmbBoxPaper;
    private JComboBox<String> cmbBoxPrinter;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane2;
    private JLabel lblLoading;
    /**
     * Holds the width and height fields; visible only while the last paper entry is selected, see
     * showCustomSizePanel.
     */
    private JPanel pnlCustomSize;
    /**
     * Vertical stack of PnlPrintList rows inside the queue scroll pane; its children mirror the
     * values of mapPnlPrintList.
     */
    private JPanel pnlListJob;
    /**
     * Status strip in the bottom grid row; starts hidden and is toggled by showLoadingPnl.
     */
    private JPanel pnlLoading;
    private JRadioButton radBtnLandscape;
    private JRadioButton radBtnPotrait;
    private JTextField tfHeight;
    private JTextField tfWidth;

    // </editor-fold>
    public PnlPrinting(FrmDashboard parent) {
        // parent must be set before setViews runs, since setViews reads its print mode.
        this.parent = parent;
        // Components come first, because the listeners built next compare event sources against
        // these fields.
        initComponents();
        initListeners();
        // Registered before setViews so that selecting the stored paper index in loadPaperSize
        // fires actionListener, which brings the landscape button and the custom-size panel in
        // line with that paper.
        addListeners();
        setViews();
    }

    // <editor-fold defaultstate="collapsed" desc="inisiate component">
    private void initComponents() {
        // Every child is created before any is configured, because later steps nest components in
        // one another (the custom-size panel into the settings box, the job list into the scroll
        // pane).
        jPanel2 = new JPanel();
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel6 = new JPanel();
        cmbBoxPrinter = new JComboBox<>();
        jLabel4 = new JLabel();
        cmbBoxPaper = new JComboBox<>();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        radBtnPotrait = new JRadioButton();
        radBtnLandscape = new JRadioButton();
        pnlCustomSize = new JPanel();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        tfWidth = new JTextField();
        tfHeight = new JTextField();
        jPanel7 = new JPanel();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        pnlLoading = new JPanel();
        lblLoading = new JLabel();
        jPanel8 = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane2 = new JScrollPane();
        pnlListJob = new JPanel();
        jPanel3 = new JPanel();
        btnPrint = new JButton();

        // Minimum, preferred and maximum are all 520 by 611, so any layout that honours these
        // hints keeps the panel at that fixed size.
        setMaximumSize(new Dimension(520, 611));
        setMinimumSize(new Dimension(520, 611));
        setPreferredSize(new Dimension(520, 611));
        setLayout(new BorderLayout());

        // jPanel1 is the white content grid: row 0 is the banner, row 1 the title, row 2 the
        // settings box, row 3 the job queue, row 4 the Print button in column 1, and row 5 the
        // loading strip.
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setMinimumSize(new Dimension(490, 631));
        jPanel1.setPreferredSize(new Dimension(490, 631));
        jPanel1.setLayout(new GridBagLayout());

        jPanel6.setBackground(new Color(255, 255, 255));
        // Font style 1 here and below is Font.BOLD. Inside the settings box, columns 0 and 1 hold
        // printer and orientation, and column 2 holds the paper choice and the custom-size panel.
        jPanel6.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(8, 176, 205), 2, true), "Setting", TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", 1, 14), new Color(8, 176, 205))); // NOI18N
        jPanel6.setMaximumSize(new Dimension(450, 190));
        jPanel6.setMinimumSize(new Dimension(450, 190));
        jPanel6.setPreferredSize(new Dimension(450, 190));
        jPanel6.setRequestFocusEnabled(false);
        jPanel6.setLayout(new GridBagLayout());

        cmbBoxPrinter.setFont(new Font("Arial", Font.PLAIN, 14));
        cmbBoxPrinter.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        cmbBoxPrinter.setMaximumSize(new Dimension(300, 30));
        cmbBoxPrinter.setMinimumSize(new Dimension(250, 30));
        cmbBoxPrinter.setOpaque(false);
        cmbBoxPrinter.setPreferredSize(new Dimension(250, 30));
        // Before each add this variable gets a fresh GridBagConstraints, so no setting from the
        // previous component carries over. The printer combo spans columns 0 and 1 in row 1,
        // stretched horizontally.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 20, 15, 20);
        jPanel6.add(cmbBoxPrinter, gridBagConstraints);

        jLabel4.setBackground(new Color(255, 255, 255));
        jLabel4.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel4.setForeground(new Color(8, 176, 205));
        jLabel4.setText("Ukuran Kertas");
        jLabel4.setMaximumSize(new Dimension(48, 20));
        jLabel4.setMinimumSize(new Dimension(48, 20));
        jLabel4.setPreferredSize(new Dimension(48, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 5, 20);
        jPanel6.add(jLabel4, gridBagConstraints);

        cmbBoxPaper.setFont(new Font("Arial", Font.PLAIN, 14));
        // Seven paper entries. Index 2 is the continuous A5 paper checked by disableLandscape. The
        // renderer and showCustomSizePanel treat the last index of BeeConstants' paper list as the
        // custom entry, so that list's length has to match these seven items for "Kertas Custom"
        // to get the custom handling.
        cmbBoxPaper.setModel(new DefaultComboBoxModel<>(new String[]{"Kertas A4", "Kertas A5", "Kertas A5 (continuous)", "Kertas B5", "Kertas F4", "Kertas Demy", "Kertas Custom"}));
        cmbBoxPaper.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        cmbBoxPaper.setMaximumSize(new Dimension(150, 30));
        cmbBoxPaper.setMinimumSize(new Dimension(150, 30));
        cmbBoxPaper.setOpaque(false);
        cmbBoxPaper.setPreferredSize(new Dimension(150, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 15, 0);
        jPanel6.add(cmbBoxPaper, gridBagConstraints);

        jLabel6.setBackground(new Color(255, 255, 255));
        jLabel6.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel6.setForeground(new Color(8, 176, 205));
        jLabel6.setText("Printer");
        jLabel6.setMaximumSize(new Dimension(48, 20));
        jLabel6.setMinimumSize(new Dimension(48, 20));
        jLabel6.setPreferredSize(new Dimension(48, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 20, 5, 20);
        jPanel6.add(jLabel6, gridBagConstraints);

        jLabel7.setBackground(new Color(255, 255, 255));
        jLabel7.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel7.setForeground(new Color(8, 176, 205));
        jLabel7.setText("Orientasi Kertas");
        jLabel7.setMaximumSize(new Dimension(48, 20));
        jLabel7.setMinimumSize(new Dimension(48, 20));
        jLabel7.setPreferredSize(new Dimension(48, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 20, 5, 0);
        jPanel6.add(jLabel7, gridBagConstraints);

        radBtnPotrait.setBackground(new Color(255, 255, 255));
        // Both radio buttons join buttonGroup1, so selecting one clears the other; portrait starts
        // selected.
        buttonGroup1.add(radBtnPotrait);
        radBtnPotrait.setFont(new Font("Arial", Font.PLAIN, 14));
        radBtnPotrait.setForeground(new Color(8, 176, 205));
        radBtnPotrait.setSelected(true);
        radBtnPotrait.setText("Potrait");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The radios span grid rows 3 and 4 with weighty 1.0, so they take the spare vertical
        // space at the bottom of the settings box.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 20, 30, 0);
        jPanel6.add(radBtnPotrait, gridBagConstraints);

        radBtnLandscape.setBackground(new Color(255, 255, 255));
        buttonGroup1.add(radBtnLandscape);
        radBtnLandscape.setFont(new Font("Arial", Font.PLAIN, 14));
        radBtnLandscape.setForeground(new Color(8, 176, 205));
        radBtnLandscape.setText("Landscape");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 30, 20);
        jPanel6.add(radBtnLandscape, gridBagConstraints);

        pnlCustomSize.setBackground(new Color(255, 255, 255));
        pnlCustomSize.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        pnlCustomSize.setMaximumSize(new Dimension(150, 75));
        pnlCustomSize.setMinimumSize(new Dimension(150, 75));
        pnlCustomSize.setPreferredSize(new Dimension(150, 75));
        pnlCustomSize.setLayout(new GridBagLayout());

        jLabel3.setFont(new Font("Arial", Font.PLAIN, 14));
        jLabel3.setForeground(new Color(8, 176, 205));
        jLabel3.setText("Lebar (mm)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);
        pnlCustomSize.add(jLabel3, gridBagConstraints);

        jLabel5.setFont(new Font("Arial", Font.PLAIN, 14));
        jLabel5.setForeground(new Color(8, 176, 205));
        jLabel5.setText("Panjang (mm)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 10);
        pnlCustomSize.add(jLabel5, gridBagConstraints);

        tfWidth.setFont(new Font("Arial", Font.PLAIN, 14));
        tfWidth.setHorizontalAlignment(SwingConstants.RIGHT);
        // The starting text "0" is replaced by the stored custom width in loadPaperSize.
        tfWidth.setText("0");
        tfWidth.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        tfWidth.setMaximumSize(new Dimension(60, 26));
        tfWidth.setMinimumSize(new Dimension(60, 26));
        tfWidth.setPreferredSize(new Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        pnlCustomSize.add(tfWidth, gridBagConstraints);

        tfHeight.setFont(new Font("Arial", Font.PLAIN, 14));
        tfHeight.setHorizontalAlignment(SwingConstants.RIGHT);
        tfHeight.setText("0");
        tfHeight.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        tfHeight.setMaximumSize(new Dimension(60, 26));
        tfHeight.setMinimumSize(new Dimension(60, 26));
        tfHeight.setName(""); // NOI18N
        tfHeight.setPreferredSize(new Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        pnlCustomSize.add(tfHeight, gridBagConstraints);

        // The custom-size panel sits in column 2, starting at row 2 and spanning three rows, below
        // the paper combo.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 10, 20);
        jPanel6.add(pnlCustomSize, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 20, 0, 20);
        jPanel1.add(jPanel6, gridBagConstraints);

        jPanel7.setBackground(new Color(8, 176, 205));
        jPanel7.setMaximumSize(new Dimension(450, 100));
        jPanel7.setMinimumSize(new Dimension(450, 100));
        jPanel7.setPreferredSize(new Dimension(450, 100));
        jPanel7.setLayout(new GridBagLayout());

        jPanel4.setBackground(new Color(0, 0, 0));
        jPanel4.setLayout(new BorderLayout());

        jLabel1.setBackground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 24));
        jLabel1.setForeground(new Color(0, 153, 204));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // getResource looks the image up at the classpath root by this exact name, spaces
        // included.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/Beecloud Biru Putih 256.png"))); // NOI18N
        jLabel1.setMaximumSize(new Dimension(450, 140));
        jLabel1.setMinimumSize(new Dimension(450, 140));
        jLabel1.setPreferredSize(new Dimension(450, 140));
        jPanel4.add(jLabel1, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jPanel7.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jPanel7, gridBagConstraints);

        jLabel2.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel2.setForeground(new Color(8, 176, 205));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Desktop Printing");
        jLabel2.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 20, 0, 20);
        jPanel1.add(jLabel2, gridBagConstraints);

        pnlLoading.setBackground(new Color(8, 176, 205));
        pnlLoading.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        pnlLoading.setMaximumSize(new Dimension(32767, 35));
        pnlLoading.setMinimumSize(new Dimension(10, 35));
        pnlLoading.setPreferredSize(new Dimension(100, 35));
        pnlLoading.setLayout(new BorderLayout());
        // Hidden from the start; lblLoading keeps its placeholder text until setLoadingText
        // replaces it.
        pnlLoading.setVisible(false);

        lblLoading.setBackground(new Color(0, 0, 0));
        lblLoading.setForeground(new Color(255, 255, 255));
        lblLoading.setText("jLabel3");
        lblLoading.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));
        lblLoading.setOpaque(true);
        pnlLoading.add(lblLoading, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(pnlLoading, gridBagConstraints);

        jPanel8.setBackground(new Color(255, 255, 255));
        jPanel8.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(8, 176, 205), 2, true), "Antrian Cetak", TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", 1, 14), new Color(8, 176, 205))); // NOI18N
        jPanel8.setMaximumSize(new Dimension(450, 150));
        jPanel8.setMinimumSize(new Dimension(450, 150));
        jPanel8.setPreferredSize(new Dimension(450, 150));
        jPanel8.setRequestFocusEnabled(false);
        jPanel8.setLayout(new GridBagLayout());

        jPanel5.setBackground(new Color(255, 255, 255));
        jPanel5.setLayout(new BorderLayout());

        jScrollPane2.setBackground(new Color(255, 255, 255));
        jScrollPane2.setBorder(null);

        pnlListJob.setBackground(new Color(255, 255, 255));
        // BoxLayout on Y_AXIS stacks job rows top to bottom, and the surrounding scroll pane lets
        // the list grow past the queue box's fixed 150-pixel height.
        pnlListJob.setLayout(new BoxLayout(pnlListJob, BoxLayout.Y_AXIS));
        jScrollPane2.setViewportView(pnlListJob);

        jPanel5.add(jScrollPane2, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel8.add(jPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 20, 20, 20);
        jPanel1.add(jPanel8, gridBagConstraints);

        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setMaximumSize(new Dimension(100, 35));
        jPanel3.setMinimumSize(new Dimension(100, 35));
        jPanel3.setPreferredSize(new Dimension(100, 35));
        jPanel3.setLayout(new BorderLayout());

        btnPrint.setBackground(new Color(8, 176, 205));
        btnPrint.setFont(new Font("Arial", Font.BOLD, 16));
        btnPrint.setForeground(new Color(255, 255, 255));
        btnPrint.setText("Print");
        btnPrint.setBorder(null);
        btnPrint.setBorderPainted(false);
        // With content fill and border painting off and opaque on, the button shows as a flat
        // block of its background color. changeListener passes each of its state changes to
        // DesktopPrinting.changeBtnColor.
        btnPrint.setContentAreaFilled(false);
        btnPrint.setFocusPainted(false);
        btnPrint.setMaximumSize(new Dimension(100, 35));
        btnPrint.setMinimumSize(new Dimension(100, 35));
        btnPrint.setOpaque(true);
        btnPrint.setPreferredSize(new Dimension(100, 35));
        jPanel3.add(btnPrint, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The Print button sits in column 1 of row 4, on the right under the queue box.
        gridBagConstraints.insets = new Insets(0, 20, 5, 22);
        jPanel1.add(jPanel3, gridBagConstraints);

        add(jPanel1, BorderLayout.CENTER);
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="initiate event listener">
    private void initListeners() {
        // Dispatches on the event source by reference: the Print button starts printing, and the
        // paper combo refreshes the controls that depend on the chosen paper.
        actionListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == btnPrint) {
                    doPrint();

                } else if (e.getSource() == cmbBoxPaper) {
                    // Orientation is updated first and custom-size visibility second; both read
                    // the combo's current selected index.
                    disableLandscape();
                    showCustomSizePanel();
                }
            }
        };

        changeListener = new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                if (e.getSource() == btnPrint) {
                    // Runs on each button model change, such as press and release, letting
                    // DesktopPrinting restyle the button each time.
                    DesktopPrinting.changeBtnColor(btnPrint);
                }
            }
        };

        // Digit filter for the width and height fields. keyTyped supplies the typed character, and
        // consuming it keeps it out of the field, so only digits and backspace get through.
        // Example: typing "2", "x", "1" leaves "21".
        keyListener = new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isDigit(c) && (c != KeyEvent.VK_BACK_SPACE)) {
                    e.consume();
                }
            }
        };
    }//</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="add listener">
    private void addListeners() {
        // The action listener goes on the Print button and the paper combo, the change listener on
        // the Print button only, and the digit filter on both size fields.
        btnPrint.addActionListener(actionListener);
        cmbBoxPaper.addActionListener(actionListener);
        btnPrint.addChangeListener(changeListener);
        tfWidth.addKeyListener(keyListener);
        tfHeight.addKeyListener(keyListener);
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="set initial views">
    private void setViews() {
        // Both collections are created here, so serviceList exists before loadPrinter fills it.
        // Because addJobToList needs mapPnlPrintList, jobs can only be added once construction has
        // finished.
        serviceList = new ArrayList<>();
        mapPnlPrintList = new HashMap<>();

        // Outside print mode the Print button is hidden, leaving this panel no path to doPrint.
        if (!parent.isPrintMode()) {
            btnPrint.setVisible(false);
        }

        loadPrinter();
        loadPaperSize();
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="load setting">
    private void loadPrinter() {
        cmbBoxPrinter.setRenderer(new DefaultListCellRenderer());
        // Stored printer name, or empty if none was stored. An empty name matches no service, so
        // the combo keeps its first printer, which addItem selects automatically when adding to an
        // empty combo.
        String defaultPrinter = (String) PreferencesHelper.getInstance()
                .get(BeeConstants.PREFERENCES_PRINTER_NAME, "");

        // Null flavor and null attributes ask for every print service the platform reports.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);

        for (PrintService service : services) {
            String name = service.getName();
            // Case-sensitive substring checks drop any service whose name contains "Fax",
            // "Microsoft" or "OneNote". A skipped service enters neither list, which keeps combo
            // rows and serviceList aligned.
            if (!name.contains("Fax") && !name.contains("Microsoft") && !name.contains("OneNote")) {
                serviceList.add(service);
                cmbBoxPrinter.addItem(name);

                if (name.equals(defaultPrinter)) {
                    // The item just added is the last one, so getItemCount() - 1 is its index. If
                    // several names equal the stored one, the last match stays selected.
                    cmbBoxPrinter.setSelectedIndex(cmbBoxPrinter.getItemCount() - 1);
                }
            }
        }
    }

    private void loadPaperSize() {
        // The renderer installed below reads these arrays on every paint, so they are assigned
        // before it is installed.
        listPaper = BeeConstants.getListPaper();
        listPaperSize = BeeConstants.getListPaperSize();

        // Restores the last custom width and height, each defaulting to "0".
        tfWidth.setText((String) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_CUSTOM_WIDTH, "0"));
        tfHeight.setText((String) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_CUSTOM_HEIGHT, "0"));

        // Draws each open-list row as two-line HTML: the bold paper name, with its size from
        // listPaperSize underneath.
        cmbBoxPaper.setRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList<?> list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {

                super.getListCellRendererComponent(list, value, index, isSelected,
                        cellHasFocus);

                // The index is -1 when the renderer paints the closed combo's selected value, so
                // that display keeps the plain item text, such as "Kertas A4".
                if (value != null && index >= 0) {
                    // The last entry of BeeConstants' paper list gets no size line and keeps its
                    // full text.
                    if (index == listPaper.length - 1) {
                        String text = (String) value;
                        text = "<html><font size = 4><b>" + text + "</b></font><br></html>";
                        setText(text);
                    } else {
                        // substring(7) drops the seven-character "Kertas " prefix, so "Kertas F4"
                        // is drawn as "F4" with listPaperSize[index] beneath it. Every non-last
                        // entry therefore needs that prefix and a matching size entry.
                        String text = ((String) value).substring(7);
                        text = "<html><font size = 4><b>" + text + "</b></font><br><font size = 3>" + listPaperSize[index] + "</font></html>";
                        setText(text);
                    }
                }
                return this;
            }
        });

        //default paper size
        int index = (Integer) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_PAPER_SIZE, -1);
        // -1 is the default when nothing was stored. A stored index of 0 or more is reselected,
        // and setSelectedIndex fires actionListener, which runs disableLandscape and
        // showCustomSizePanel, so the else branch only has to cover the no-preference case.
        if (index >= 0) {
            cmbBoxPaper.setSelectedIndex(index);
        } else {
            // With no stored paper the first entry stays selected, so its custom-size panel is
            // hidden here.
            showCustomSizePanel();
        }
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="event function">
    //landscape
    private void disableLandscape() {
        // Index 2 is "Kertas A5 (continuous)" in the combo model; for that paper, orientation is
        // forced to portrait and landscape cannot be chosen. Any other paper re-enables landscape
        // but leaves the current radio choice unchanged.
        if (cmbBoxPaper.getSelectedIndex() == 2) {
            radBtnPotrait.setSelected(true);
            radBtnLandscape.setEnabled(false);
        } else {
            radBtnLandscape.setEnabled(true);
        }
    }

    //custome size paper
    private void showCustomSizePanel() {
        // Example: with a seven-entry BeeConstants list, only index 6 shows the width and height
        // panel, and every other index hides it.
        if (cmbBoxPaper.getSelectedIndex() == BeeConstants.getListPaper().length - 1) {
            pnlCustomSize.setVisible(true);
        } else {
            pnlCustomSize.setVisible(false);
        }
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="public function">
    //show or hide loading panel
    public void showLoadingPnl(boolean show) {
        // Only toggles visibility; the text is set separately with setLoadingText.
        pnlLoading.setVisible(show);
    }

    //set loading text
    public void setLoadingText(String text) {
        lblLoading.setText(text);
    }

    public void addJobToList(int jobID, PrintData printData) {
        // Builds a row panel from this panel, the job ID and the job's data, and the next line
        // appends it to the bottom of the visible stack.
        mapPnlPrintList.put(jobID, new PnlPrintList(this, jobID, printData));
        pnlListJob.add(mapPnlPrintList.get(jobID));

        // Renumbers every row, so labels run from 1 to the new count after the addition.
        reorderJobList();
    }

    public void removeJobFromList(int jobID) {
        // Removes the row from the visible stack, then the job's data from DesktopPrinting, then
        // the map entry. The finally block runs even if one of these steps throws.
        try {
            pnlListJob.remove(mapPnlPrintList.get(jobID));
            DesktopPrinting.getInstance().removeMapPrintData(jobID);
            mapPnlPrintList.remove(jobID);

            // Redraws the queue area so the removed row disappears.
            pnlListJob.repaint();
        } finally {
            //if no job remains in the list, the dashboard frame
            // can be closed (disposed)
            if (mapPnlPrintList.size() == 0) {
                FrmDashboard.DestroyFrm();
            } else {
                reorderJobList();
            }

        }
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="private function">
    private void doPrint() {
        // Settings are saved before the job is handed over, so the current choices are restored
        // next time whatever happens during printing.
        saveSetting();
        PrintAttr printAttr = initPrintAttr();
        // Only one job is printed per press: the first row the map's iterator yields receives the
        // attributes. With an empty queue nothing is printed.
        Iterator<PnlPrintList> iterator = mapPnlPrintList.values().iterator();
        if(iterator.hasNext()){
            PnlPrintList pnlPrintList = iterator.next();
            pnlPrintList.printData(printAttr);
        }
    }

    private String getSelectedOrientation() {
        // Landscape is returned whenever portrait is not selected; since portrait starts selected
        // and the button group allows one choice, one of the two is always selected.
        if (radBtnPotrait.isSelected()) {
            return BeeConstants.PRINT_ORIENTATION_POTRAIT;
        } else {
            return BeeConstants.PRINT_ORIENTATION_LANDSCAPE;
        }
    }

    private int formatSize(String value) {
        // Empty text counts as 0. The key filter admits only digits, but pasted text can still be
        // non-numeric, or too large for an int; such text counts as 0 as well.
        try {
            // Example: "210" gives 210, and "" gives 0.
            return value.equals("") ? 0 : Integer.valueOf(value);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private void saveSetting() {
        // The printer is stored by its display name, the same value loadPrinter compares with
        // service names. The paper is stored by its combo index, which loadPaperSize reselects.
        PreferencesHelper.getInstance().save(BeeConstants.PREFERENCES_PRINTER_NAME, cmbBoxPrinter.getSelectedItem());
        PreferencesHelper.getInstance().save(BeeConstants.PREFERENCES_PAPER_SIZE, cmbBoxPaper.getSelectedIndex());
        // Width and height are stored as numbers produced by formatSize, so empty text is stored
        // as 0.
        PreferencesHelper.getInstance().save(BeeConstants.PREFERENCES_CUSTOM_WIDTH, formatSize(tfWidth.getText()));
        PreferencesHelper.getInstance().save(BeeConstants.PREFERENCES_CUSTOM_HEIGHT, formatSize(tfHeight.getText()));
    }

    /**
     * Builds print attributes from the current selections. It is public, so callers outside this
     * panel can build the same attributes.
     */
    public PrintAttr initPrintAttr() {
        PrintAttr printAttr = new PrintAttr();
        // The combo's selected index indexes serviceList directly, relying on the alignment that
        // loadPrinter keeps.
        printAttr.setPrintService(serviceList.get(cmbBoxPrinter.getSelectedIndex()));
        // Paper size is passed as the combo item text, such as "Kertas A4", not the shortened text
        // the renderer draws.
        printAttr.setPaperSize(cmbBoxPaper.getSelectedItem().toString());
        printAttr.setPaperOrientation(getSelectedOrientation());
        return printAttr;
    }

    private void reorderJobList() {
        // Numbers start at 1 and follow the map's iteration order, which can differ from the order
        // in which rows appear in the stack.
        int count = 1;
        for (PnlPrintList pnlPrintList : mapPnlPrintList.values()) {
            pnlPrintList.setLblorder(count);
            count ++;
        }
    }// </editor-fold>
}
