/*
 * Uses a CardLayout with a "login" form card and a "database" card, PnlDatabase, which receives
 * this dialog. doLogin builds a LoginPost and starts PostLogin. PostLogin answers through one of
 * two doneLogin overloads: a database list switches cards, and a message returns to the form.
 * result changes only through setResult, so getResult stays null until a caller sets it.
 */
package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.DesktopPrinting;
import com.galdenix.desktopprintingmain.bl.api.post.PostLogin;
import com.galdenix.desktopprintingmain.bl.model.net.LoginPost;
import com.galdenix.desktopprintingmain.bl.model.net.LoginReturn;
import com.galdenix.desktopprintingmain.ui.panel.PnlDatabase;
import com.galdenix.desktopprintingmain.util.IconUtil;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Logs in to the server and gives the API key of the chosen database; getResult is null when the
 * dialog was closed without one. The login callbacks arrive off the event thread.
 */
public class DlgLogin extends javax.swing.JDialog {

    private JButton btnLogin;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel lblMessage;
    private JPanel pnlLogin;
    private JPanel pnlMain;
    private JPasswordField txtPassword;
    private JTextField txtUsername;

    private PnlDatabase pnlDatabase;
    /**
     * Taken from pnlMain in setViews. It is used to switch to the "database" card.
     */
    private CardLayout cardLayout;
    private String result;

    private final EventListeners eventListeners = new EventListeners();

    public DlgLogin(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        addListeners();
        setViews();
    }

    private void initComponents() {
        pnlMain = new JPanel();
        pnlLogin = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtUsername = new JTextField();
        txtPassword = new JPasswordField();
        lblMessage = new JLabel();
        btnLogin = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // CardLayout shows the first card added, so the "login" card added below is what opens.
        pnlMain.setLayout(new CardLayout());

        pnlLogin.setBackground(new java.awt.Color(255, 255, 255));
        pnlLogin.setPreferredSize(new java.awt.Dimension(400, 330));
        pnlLogin.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(8, 176, 205));
        jLabel1.setText("Login");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(20, 30, 20, 30);
        pnlLogin.add(jLabel1, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(8, 176, 205));
        jLabel2.setText("Username");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 5, 30);
        pnlLogin.add(jLabel2, gridBagConstraints);

        // The rows run top to bottom: title 0, username label 1, field 2, password label 3, field
        // 4, message 5, button 6.
        initField(txtUsername, 2);

        jLabel3.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(8, 176, 205));
        jLabel3.setText("Password");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 5, 30);
        pnlLogin.add(jLabel3, gridBagConstraints);

        initField(txtPassword, 4);

        lblMessage.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        lblMessage.setForeground(new java.awt.Color(230, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 10, 30);
        pnlLogin.add(lblMessage, gridBagConstraints);

        btnLogin.setBackground(new java.awt.Color(8, 176, 205));
        btnLogin.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        btnLogin.setForeground(new java.awt.Color(255, 255, 255));
        btnLogin.setText("Login");
        // Same flat styling as the dialog buttons: no border or fill, painted through opacity.
        btnLogin.setBorder(null);
        btnLogin.setBorderPainted(false);
        btnLogin.setContentAreaFilled(false);
        btnLogin.setFocusPainted(false);
        btnLogin.setOpaque(true);
        btnLogin.setPreferredSize(new java.awt.Dimension(100, 35));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 20, 30);
        pnlLogin.add(btnLogin, gridBagConstraints);

        pnlMain.add(pnlLogin, "login");
        // No pack here. setViews packs after adding the database card, and CardLayout sizes the
        // dialog to the larger of the two cards.
        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);
    }

    private void initField(JTextField field, int gridy) {
        field.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        field.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        field.setPreferredSize(new java.awt.Dimension(300, 30));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 15, 30);
        pnlLogin.add(field, gridBagConstraints);
    }

    private void addListeners() {
        btnLogin.addActionListener(eventListeners);
        btnLogin.addChangeListener(eventListeners);
        // Enter in either field starts a login.
        getRootPane().setDefaultButton(btnLogin);
    }

    private void setViews() {
        cardLayout = (CardLayout) pnlMain.getLayout();
        pnlDatabase = new PnlDatabase(this);
        pnlMain.add(pnlDatabase, "database");
        setIconImage(IconUtil.getInstance().getIconFrame());
        pack();
    }

    private void doLogin() {
        // A single space, rather than empty text, keeps the message row one line tall while the
        // request runs.
        lblMessage.setText(" ");
        // Blocks a second request while one is running. Only the message overload of doneLogin
        // enables the button again. On success it stays disabled, because the form card is left
        // behind.
        btnLogin.setEnabled(false);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        LoginPost loginPost = new LoginPost();
        loginPost.setUsername(txtUsername.getText());
        // getPassword returns a char array, which is turned into a String for the request body.
        loginPost.setPassword(new String(txtPassword.getPassword()));
        new PostLogin(this, loginPost).start();
    }

    /**
     * The user has several databases: they choose one.
     */
    public void doneLogin(List<LoginReturn.Db> listDb) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                // The list is handed to the panel before the card switch, so the panel shows
                // filled.
                pnlDatabase.loadDatabase(listDb);
                cardLayout.show(pnlMain, "database");
            }
        });
    }

    /**
     * The login did not go through: the message is shown and the user may try again.
     */
    public void doneLogin(String message) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                lblMessage.setText(message);
                btnLogin.setEnabled(true);
                // Packs again because the message can be wider than the form.
                pack();
            }
        });
    }

    public PnlDatabase getPnlDatabase() {
        return pnlDatabase;
    }

    /**
     * Reads the field at call time, so it returns whatever text the user last entered.
     */
    public String getUsername() {
        return txtUsername.getText();
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    private class EventListeners implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the login button is wired to this listener. The source check keeps it tied to
            // that button.
            if (e.getSource() == btnLogin) {
                doLogin();
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() == btnLogin) {
                DesktopPrinting.changeBtnColor(btnLogin);
            }
        }
    }
}
