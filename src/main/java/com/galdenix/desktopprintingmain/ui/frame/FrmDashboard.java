/*
 * Provides the application's main window as a single shared instance. It is created from an
 * optional data string and torn down together with several shared services. A non-empty data
 * string puts the window in print mode: the string is split into type, id and apiKey, which are
 * registered with DesktopPrinting, and the loading card is shown. Two cards, printing and loading,
 * are swapped through a CardLayout, and the isLoading flag keeps showLoading and hideLoading in
 * step. Menu items open dialogs through DialogBuilder. Closing the window goes through doClose,
 * which may ask for confirmation before destroying everything.
 */
package com.galdenix.desktopprintingmain.ui.frame;

import com.galdenix.desktopprintingmain.DesktopPrinting;
import com.galdenix.desktopprintingmain.bl.api.ApiUtils;
import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.ui.panel.PnlLoading;
import com.galdenix.desktopprintingmain.ui.panel.PnlPrinting;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.DialogBuilder;
import com.galdenix.desktopprintingmain.util.IconUtil;
import com.galdenix.desktopprintingmain.util.JasperManager;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class FrmDashboard extends javax.swing.JFrame {

    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenuBar mainMenuBar;
    private JMenu menuHelp;
    private JMenuItem menuItmAbout;
    private JMenuItem menuItmDownloadTemplate;
    private JMenuItem menuItmLokalSetting;
    private JMenuItem menuItmPanduan;
    private JMenuItem menuItmreportSupport;
    private JPanel pnlMain;
    
    /**
     * Holds the single shared window. getInstance creates it lazily, and DestroyFrm sets it back
     * to null so the next getInstance builds a new one.
     */
    private static FrmDashboard frmDashBoard;
    private PnlPrinting pnlPrinting;
    private PnlLoading pnlLoading;
    private ActionListener actionListener;
    private WindowListener windowListener;
    
    private CardLayout cardLayout;
    /**
     * True when the constructor received any non-empty data string. It is set only once, at
     * construction.
     */
    private boolean printMode;
    
    /**
     * Holds the raw input string. Its first 8 characters are skipped, and the rest is expected to
     * be type/id/apiKey separated by slashes.
     */
    private String data;
    private String type;
    private String id;
    private String apiKey;
    
    /**
     * True while the loading card is shown. It prevents showLoading or hideLoading from advancing
     * the CardLayout twice, which would display the wrong card.
     */
    private boolean isLoading;
    
    public static FrmDashboard getInstance() {
        return getInstance("");
    }
    
    /**
     * Only the first call creates the window, so the data passed to any later call is ignored
     * while an instance exists. initData(String) replaces the data of an existing window.
     */
    public static FrmDashboard getInstance(String data) {
        if (frmDashBoard == null) {
            frmDashBoard = new FrmDashboard(data);
        }
        return frmDashBoard;
    }
    
    /**
     * Disposes the window and clears the shared reference. It then resets ApiUtils, BeeConstants,
     * JasperManager and the print-data map, so the next getInstance starts with fresh shared
     * state.
     */
    public static void DestroyFrm()
    {
        frmDashBoard.dispose();
        frmDashBoard = null;
        
        ApiUtils.resetService();
        BeeConstants.resetInstance();
        JasperManager.resetInstance();
        DesktopPrinting.getInstance().resetMapPrintData();
    }
    
    // init PanelPrinting & assign data
    private FrmDashboard(String data) {
        
        // data must be set before setViews, which reads it to decide whether to show loading and
        // parse the input. A null data would fail at the equals call.
        this.data = data;
        this.printMode = !data.equals("");
        
        initFontsFolder();
        initComponents();
        
        initListeners();
        addListeners();
        setViews();
    }
    
    private void initFontsFolder() {
        // The java.awt.fonts property is set to the Windows fonts folder only when that folder
        // exists. This happens before initComponents creates any component or font.
        if (Files.isDirectory(Paths.get("C:\\Windows\\Fonts"))) {
            System.setProperty("java.awt.fonts", "C:\\Windows\\Fonts");
        }
    }
    
    private void initComponents() {
        pnlMain = new JPanel();
        mainMenuBar = new JMenuBar();
        menuHelp = new JMenu();
        menuItmreportSupport = new JMenuItem();
        menuItmPanduan = new JMenuItem();
        menuItmAbout = new JMenuItem();
        jMenu2 = new JMenu();
        menuItmLokalSetting = new JMenuItem();
        jMenu1 = new JMenu();
        menuItmDownloadTemplate = new JMenuItem();
        // The frame does not close itself. Closing is handled entirely by the window listener,
        // which calls doClose.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("Desktop Printing");
        setResizable(false);
        pnlMain.setBackground(new java.awt.Color(255, 255, 255));
        pnlMain.setLayout(new CardLayout());
        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);
        mainMenuBar.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        menuHelp.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        menuHelp.setText("Help");
        menuHelp.setToolTipText("");
        menuHelp.setFont(new java.awt.Font("Arial", 0, 15)); // NOI18N
        menuItmreportSupport.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        menuItmreportSupport.setText("Report Support");
        menuHelp.add(menuItmreportSupport);
        menuItmPanduan.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        menuItmPanduan.setText("Panduan");
        menuHelp.add(menuItmPanduan);
        menuItmAbout.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        menuItmAbout.setText("About");
        menuHelp.add(menuItmAbout);
        mainMenuBar.add(menuHelp);
        jMenu2.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jMenu2.setText("Setting");
        jMenu2.setFont(new java.awt.Font("Arial", 0, 15)); // NOI18N
        menuItmLokalSetting.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        menuItmLokalSetting.setText("Local Setting");
        jMenu2.add(menuItmLokalSetting);
        mainMenuBar.add(jMenu2);
        jMenu1.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jMenu1.setText("Download");
        jMenu1.setFont(new Font("Arial", Font.PLAIN, 15));
        menuItmDownloadTemplate.setFont(new Font("Arial", Font.PLAIN, 14));
        menuItmDownloadTemplate.setText("Template Desain Nota");
        jMenu1.add(menuItmDownloadTemplate);
        mainMenuBar.add(jMenu1);
        setJMenuBar(mainMenuBar);
        pack();
    }
    
    public String getApiKey()
    {
        return this.apiKey;
    }
    
    private void initListeners()
    {
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(e.getSource() == menuItmAbout)
                {
                    showAboutDlg();
                }
                else if(e.getSource() == menuItmreportSupport)
                {
                    showReportSupport();
                }
                else if(e.getSource() == menuItmPanduan)
                {
                    showPanduan();
                }
                else if(e.getSource() == menuItmDownloadTemplate)
                {
                    showDownloadJasper();
                }
                else if(e.getSource() == menuItmLokalSetting)
                {
                    showLocalSetting();
                }
            }
        };
        
        windowListener = new WindowListener() {
            @Override
            public void windowOpened(WindowEvent e) {

            }

            @Override
            public void windowClosing(WindowEvent e) {
                doClose();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                
            }

            @Override
            public void windowIconified(WindowEvent e) {

            }

            @Override
            public void windowDeiconified(WindowEvent e) {

            }

            @Override
            public void windowActivated(WindowEvent e) {

            }

            @Override
            public void windowDeactivated(WindowEvent e) {

            }
        };
    }
    
    private void addListeners()
    {
        menuItmAbout.addActionListener(actionListener);
        menuItmreportSupport.addActionListener(actionListener);
        menuItmPanduan.addActionListener(actionListener);
        menuItmDownloadTemplate.addActionListener(actionListener);
        menuItmLokalSetting.addActionListener(actionListener);
        
        addWindowListener(windowListener);
    }
    
    private void setViews()
    {
        cardLayout = (CardLayout) pnlMain.getLayout();
        
        pnlPrinting = new PnlPrinting(this);
        pnlLoading = new PnlLoading();
        
        // Adding order fixes the cards: pnlPrinting is first and shown initially, and pnlLoading
        // is second. With exactly two cards, cardLayout.next switches between them and wraps from
        // the last card back to the first.
        pnlMain.add(pnlPrinting);
        pnlMain.add(pnlLoading);
        pack();
        setLocationRelativeTo(null);
        
        setIconImage(IconUtil.getInstance().getIconFrame());
        
        // When data is given, the window shows the loading card and parses the data as soon as it
        // is built.
        if(!data.isEmpty())
        {
            showLoading();
            initData();
        }
    }
    
    private void doClose()
    {
        // Confirmation is asked only when data was given. A negative result from the choice dialog
        // keeps the window open; any other result destroys it.
        if(!data.isEmpty())
        {
            int result = DialogBuilder.showChoiceDialog("Keluar", "Apakah anda yakin ingin keluar?");
            
            if(result == BeeConstants.DIALOG_RESULT_NEGATIVE){
                return;
            }
        }
            
        DestroyFrm();
    }
    
    public void initData() {
        // skip the 8-character prefix, the rest is type/id/apiKey
        String[] dataArray = data.substring(8).split("/");

        // Input is accepted only when it has exactly three parts. Example: an 8-character prefix
        // followed by "sale/17/k9" gives type "sale", id "17" and apiKey "k9". "sale/17/" splits
        // into two parts because split drops trailing empty strings, and "a/b/c/d" gives four, so
        // both are ignored and nothing is registered.
        if (dataArray.length == 3){
            type = dataArray[0];
            id = dataArray[1];
            apiKey = dataArray[2];
            
            DesktopPrinting.getInstance().addMapPrintData(id, type, apiKey);
        }
    }
    
    /**
     * Replaces the stored data and parses it the same way as initData(), but it does not switch to
     * the loading card and does not change printMode.
     */
    public void initData(String data) {
        
        this.data = data;
        
        String[] dataArray = data.substring(8).split("/");

        if (dataArray.length == 3){
            type = dataArray[0];
            id = dataArray[1];
            apiKey = dataArray[2];
            
            DesktopPrinting.getInstance().addMapPrintData(id, type, apiKey);
        }
    }
    
    public boolean isPrintMode()
    {
        return printMode;
    }
    
    public void addJobToList(int index, PrintData printData) {
        
        pnlPrinting.addJobToList(index, printData);
    }
    
    private void showAboutDlg() {
        DialogBuilder.showAboutDialog();
    }
    
    private void showDownloadJasper() {
        String path = (String) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_PATH_DESIGN, "");
        
        if(path.isEmpty())
        {
            DialogBuilder.showWarningDialog("Operasi Gagal", "Untuk menggunakan fitur ini harap tentukan dan simpan lokasi desain terlebih dahulu!");
        }
        else
        {
            // Once an API key is known, from parsed data or an earlier login, it is cached in the
            // field and the login dialog is skipped afterwards. A null result from the login
            // dialog is treated as a cancel.
            if(apiKey == null){
                apiKey = DialogBuilder.showLoginDialog();
                
                if(apiKey == null){
                    return;
                }
            }

            DialogBuilder.showDownloadJasperDialog(apiKey);
        }
    }
    
    private void showLocalSetting()
    {
        DialogBuilder.showLocalSettingDialog();
    }
    
    /**
     * Moves from the printing card to the loading card and hides the menu bar, so menu actions are
     * unreachable while loading.
     */
    private void showLoading() {
        if (!isLoading){
            
            isLoading = true;
            
            cardLayout.next(pnlMain);
            mainMenuBar.setVisible(false);
        }
    }
    
    private void showReportSupport()
    {
        DialogBuilder.showReportSupportDialog();
    }
    
    private void showPanduan()
    {
        DialogBuilder.showPanduanDialog();
    }
    
    public void setLoadingText(String s) {

        pnlLoading.setLoadingText(s);
    }
    
    /**
     * Uses cardLayout.next to wrap from the loading card back to the printing card and shows the
     * menu bar again. It does nothing if the loading card is not showing.
     */
    public void hideLoading() {
        if (isLoading) {
            
            isLoading = false;
            
            cardLayout.next(pnlMain);
            mainMenuBar.setVisible(true);
        }
    }
}
