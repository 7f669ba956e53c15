/*
 * Edits and stores a single preference, the design folder path. The constructor builds the layout,
 * attaches one shared listener object to both buttons, and then fills the read-only text field
 * from the stored preference. Browse opens a folder chooser and copies the chosen path into the
 * field, but only if that path exists on disk. Save writes whatever the field holds back to the
 * same preference key and closes the dialog when the write succeeds. Button colours are refreshed
 * through DesktopPrinting.changeBtnColor whenever a button's state changes.
 */
package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.DesktopPrinting;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.FileManager;
import com.galdenix.desktopprintingmain.util.IconUtil;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog that edits one preference, the design folder path, stored under the key
 * BeeConstants.PREFERENCES_PATH_DESIGN. Closing without Save leaves the stored value as it was.
 */
public class DlgSettting extends javax.swing.JDialog {
    
    private JButton btnBrowse;
    private JButton btnSave;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    /**
     * Holds the path that doSave stores. Because the field is not editable, its text changes only
     * through loadDesignPath and doBrowse.
     */
    private JTextField txtDesignPath;

    /**
     * Builds a white GridBag panel that sits inside a scroll pane. The panel holds the title
     * label, a titled, bordered group and the Save button in row 2. Inside the group, an inner
     * panel puts the "Lokasi Desain" label in row 0, and the path field and Browse button side by
     * side in row 1.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        txtDesignPath = new JTextField();
        btnBrowse = new JButton();
        jLabel5 = new JLabel();
        jLabel2 = new JLabel();
        btnSave = new JButton();

        // Closing the window disposes it rather than hiding it, so edits that were not saved are
        // dropped along with the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMaximumSize(new java.awt.Dimension(550, 350));
        setMinimumSize(new java.awt.Dimension(550, 350));
        setResizable(false);

        jScrollPane1.setMaximumSize(new java.awt.Dimension(550, 340));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(550, 340));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(550, 340));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setMinimumSize(new java.awt.Dimension(385, 330));
        jPanel1.setPreferredSize(new java.awt.Dimension(385, 330));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(8, 176, 205), 2, true), "Setting", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Arial", 1, 14), new java.awt.Color(8, 176, 205))); // NOI18N
        jPanel6.setMaximumSize(new java.awt.Dimension(200, 200));
        jPanel6.setMinimumSize(new java.awt.Dimension(200, 200));
        jPanel6.setPreferredSize(new java.awt.Dimension(200, 150));
        jPanel6.setRequestFocusEnabled(false);
        jPanel6.setLayout(new java.awt.GridBagLayout());

        jPanel7.setBackground(new java.awt.Color(255, 255, 255));
        jPanel7.setMaximumSize(new java.awt.Dimension(150, 60));
        jPanel7.setMinimumSize(new java.awt.Dimension(150, 60));
        jPanel7.setPreferredSize(new java.awt.Dimension(150, 60));
        jPanel7.setRequestFocusEnabled(false);
        jPanel7.setLayout(new java.awt.GridBagLayout());

        // The field is read-only so that users cannot type a path; a new value must come from the
        // folder chooser, which checks that the path exists.
        txtDesignPath.setEditable(false);
        txtDesignPath.setBackground(new java.awt.Color(255, 255, 255));
        txtDesignPath.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        txtDesignPath.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205),2));
        txtDesignPath.setMaximumSize(new java.awt.Dimension(330, 30));
        txtDesignPath.setMinimumSize(new java.awt.Dimension(330, 30));
        txtDesignPath.setPreferredSize(new java.awt.Dimension(330, 30));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel7.add(txtDesignPath, gridBagConstraints);

        btnBrowse.setBackground(new java.awt.Color(8, 176, 205));
        btnBrowse.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        btnBrowse.setForeground(new java.awt.Color(255, 255, 255));
        btnBrowse.setText("Browse");
        btnBrowse.setToolTipText("");
        btnBrowse.setBorder(null);
        // Content-area filling is turned off while the button stays opaque (set below). The
        // background colour is therefore painted as the component's own background and not by the
        // look and feel's button fill.
        btnBrowse.setContentAreaFilled(false);
        btnBrowse.setFocusPainted(false);
        btnBrowse.setMaximumSize(new java.awt.Dimension(80, 30));
        btnBrowse.setMinimumSize(new java.awt.Dimension(80, 30));
        btnBrowse.setOpaque(true);
        btnBrowse.setPreferredSize(new java.awt.Dimension(80, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        // The 20-pixel left inset is the gap between the path field and the Browse button in the
        // same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel7.add(btnBrowse, gridBagConstraints);

        jLabel5.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(8, 176, 205));
        jLabel5.setText("Lokasi Desain");
        jLabel5.setMaximumSize(new java.awt.Dimension(150, 15));
        jLabel5.setMinimumSize(new java.awt.Dimension(150, 20));
        jLabel5.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning three columns lets the label sit above both the field in column 0 and the
        // Button in column 1.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel7.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(15, 15, 10, 15);
        jPanel6.add(jPanel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 20, 20);
        jPanel1.add(jPanel6, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(8, 176, 205));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Konfigurasi Sistem");
        jLabel2.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(30, 30, 30, 30);
        jPanel1.add(jLabel2, gridBagConstraints);

        btnSave.setBackground(new java.awt.Color(8, 176, 205));
        btnSave.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        btnSave.setForeground(new java.awt.Color(255, 255, 255));
        btnSave.setText("Save");
        btnSave.setBorder(null);
        btnSave.setBorderPainted(false);
        btnSave.setContentAreaFilled(false);
        btnSave.setFocusPainted(false);
        btnSave.setMaximumSize(new java.awt.Dimension(100, 35));
        btnSave.setMinimumSize(new java.awt.Dimension(100, 35));
        btnSave.setOpaque(true);
        btnSave.setPreferredSize(new java.awt.Dimension(100, 35));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 30, 30);
        jPanel1.add(btnSave, gridBagConstraints);

        jScrollPane1.setViewportView(jPanel1);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private final EventListeners eventListeners = new EventListeners();
    private ActionListener actionListener;
    private ChangeListener changeListener;

    /**
     * Creates new form DlgSetting
     *
     * @param parent parent
     * @param modal boolean
     */
    public DlgSettting(java.awt.Frame parent, boolean modal) {
        // The order matters. initComponents must create the buttons and the field before
        // addListeners and setViews use them. setViews can show a warning before the dialog itself
        // becomes visible.
        super(parent, modal);
        initComponents();
        addListeners();
        setViews();
    }
    
    private void initListeners()
    {
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(e.getSource() == btnBrowse)
                {
                    doBrowse();
                }
            }
        };

        changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if(e.getSource() == btnBrowse)
                {
                    DesktopPrinting.changeBtnColor(btnBrowse);
                }
            }
        };
    }
    
    /**
     * A single EventListeners instance serves both buttons as action and change listener, and it
     * tells them apart by event source.
     */
    private void addListeners()
    {
        btnBrowse.addActionListener(eventListeners);
        btnSave.addActionListener(eventListeners);

        btnBrowse.addChangeListener(eventListeners);
        btnSave.addChangeListener(eventListeners);
    }
    
    private void setViews()
    {
        loadDesignPath();
        setIconImage(IconUtil.getInstance().getIconFrame());
    }
    
    private void loadDesignPath() {
        // If the key has never been saved, the default "" is used and no existence check runs. The
        // value is cast to String because the helper returns it untyped.
        String path = (String) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_PATH_DESIGN, "");
        
        // A non-empty path that no longer exists on disk triggers a warning. The path is still
        // placed in the field afterwards, so the user can see the stale value and replace it.
        if(!path.isEmpty()){
            File file = new File(path);

            if(!file.exists()){
                DialogBuilder.showWarningDialog("Peringatan", "Lokasi folder Desain tidak ditemukan. Harap periksa lokasi kembali.");
            }
        }

        txtDesignPath.setText(path);
    }
    
    private void doBrowse() {
        // The chooser starts from the path currently in the field. A null result is treated as a
        // cancel and leaves the field unchanged.
        String path = FileManager.showDialogChooser(new File(txtDesignPath.getText()));
        
        if(path != null){
            
            File file = new File(path);
            
            // A chosen path is accepted only if it exists. Otherwise the warning is shown and the
            // field keeps its previous text.
            if(file.exists()){
                txtDesignPath.setText(path);
            }else{
                DialogBuilder.showWarningDialog("Peringatan", "Lokasi folder Desain tidak ditemukan. Harap periksa lokasi kembali.");
            }

        }
    }
    
    /**
     * Saves the field text exactly as shown, including an empty string. When save throws, an error
     * is shown and the dialog stays open.
     */
    private void doSave() {
        try{
            PreferencesHelper.getInstance().save(BeeConstants.PREFERENCES_PATH_DESIGN, txtDesignPath.getText());
        }catch(RuntimeException ex){
            DialogBuilder.showErrorDialog("Simpan Gagal", "Konfigurasi gagal disimpan.");
            return;
        }
        DialogBuilder.showSuccessDialog("Simpan Berhasil", "Konfigurasi telah berhasil disimpan.");
        // The dialog is disposed only after the save call returned normally and the success
        // message was shown.
        dispose();
    }
    
    /**
     * Routes events by comparing the source with the two buttons; events from any other source are
     * ignored. Change events fire on button-model changes such as rollover or press, and each one
     * asks DesktopPrinting to repaint that button's colour.
     */
    private class EventListeners implements ActionListener, ChangeListener {
        
        @Override
        public void actionPerformed(ActionEvent e) {
            if(e.getSource() == btnBrowse)
            {
                doBrowse();
            }
            else if(e.getSource() == btnSave)
            {
                doSave();
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if(e.getSource() == btnBrowse)
            {
                DesktopPrinting.changeBtnColor(btnBrowse);
            }
            else if(e.getSource() == btnSave)
            {
                DesktopPrinting.changeBtnColor(btnSave);
            }
        }
    }
}
