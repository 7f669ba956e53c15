/*
 * The database step of the login dialog. loadDatabase fills a single-selection list with the
 * database names from a login reply and selects the first one. Pressing the choose button disables
 * it, puts a wait cursor on the parent dialog and starts a PostAuthKey request with the chosen
 * name and the dialog's username. The result comes back through one of the two done methods.
 * done(String) stores the key as the dialog's result and closes it. done() enables the button
 * again and passes a message back to the dialog.
 */
package com.galdenix.desktopprintingmain.ui.panel;

import com.galdenix.desktopprintingmain.DesktopPrinting;
import com.galdenix.desktopprintingmain.bl.api.post.PostAuthKey;
import com.galdenix.desktopprintingmain.bl.model.net.AuthKeyPost;
import com.galdenix.desktopprintingmain.bl.model.net.LoginReturn;
import com.galdenix.desktopprintingmain.ui.dialog.DlgLogin;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The login's database choice; choosing one asks the server for that database's key.
 */
public class PnlDatabase extends JPanel {

    /**
     * The owning login dialog. It supplies the username, receives the result and carries the wait
     * cursor.
     */
    private final DlgLogin parent;

    private ActionListener actionListener;
    private ChangeListener changeListener;

    private DefaultListModel<String> listModel;
    private JButton btnChoose;
    private JLabel jLabel1;
    private JList<String> listDatabase;
    private JScrollPane jScrollPane1;

    public PnlDatabase(DlgLogin parent) {
        this.parent = parent;
        initComponents();
        initListeners();
        addListeners();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        listModel = new DefaultListModel<>();
        listDatabase = new JList<>(listModel);
        btnChoose = new JButton();

        setBackground(new Color(255, 255, 255));
        setLayout(new GridBagLayout());

        jLabel1.setFont(new Font("Arial", 1, 18)); // NOI18N
        jLabel1.setForeground(new Color(8, 176, 205));
        jLabel1.setText("Pilih Database");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(20, 30, 15, 30);
        add(jLabel1, gridBagConstraints);

        listDatabase.setFont(new Font("Arial", Font.PLAIN, 14));
        listDatabase.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2));
        jScrollPane1.setPreferredSize(new Dimension(300, 150));
        jScrollPane1.setViewportView(listDatabase);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 30, 15, 30);
        add(jScrollPane1, gridBagConstraints);

        btnChoose.setBackground(new Color(8, 176, 205));
        btnChoose.setFont(new Font("Arial", Font.BOLD, 16));
        btnChoose.setForeground(new Color(255, 255, 255));
        btnChoose.setText("Pilih");
        btnChoose.setBorder(null);
        btnChoose.setBorderPainted(false);
        btnChoose.setContentAreaFilled(false);
        btnChoose.setFocusPainted(false);
        btnChoose.setOpaque(true);
        btnChoose.setPreferredSize(new Dimension(100, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 30, 20, 30);
        add(btnChoose, gridBagConstraints);
    }

    private void initListeners() {
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Both listeners check the event source, so they act only for the choose button.
                if (e.getSource() == btnChoose) {
                    doChoose();
                }
            }
        };

        // This runs on every change to the button's model state, such as press or rollover, so
        // changeBtnColor can restyle the button each time.
        changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (e.getSource() == btnChoose) {
                    DesktopPrinting.changeBtnColor(btnChoose);
                }
            }
        };
    }

    private void addListeners() {
        btnChoose.addActionListener(actionListener);
        btnChoose.addChangeListener(changeListener);
    }

    public void loadDatabase(List<LoginReturn.Db> listDb) {
        // Clearing first means a second login reply replaces the list instead of adding to it.
        listModel.clear();
        for (LoginReturn.Db db : listDb) {
            listModel.addElement(db.getDbname());
        }
        // If the reply is empty there is no index 0, so JList ignores the call and nothing is
        // selected; a press of the button then does nothing.
        listDatabase.setSelectedIndex(0);
    }

    private void doChoose() {
        String dbname = listDatabase.getSelectedValue();
        // With no selection the press is ignored and the button stays enabled.
        if (dbname != null) {
            // The button stays disabled until done() enables it again or done(String) closes the
            // dialog, so a second request cannot start while one is pending.
            btnChoose.setEnabled(false);
            parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            AuthKeyPost authKeyPost = new AuthKeyPost();
            authKeyPost.setDbname(dbname);
            // The username is read from the owning dialog at the moment of the press.
            authKeyPost.setUsername(parent.getUsername());
            new PostAuthKey(this, authKeyPost).start();
        }
    }

    /**
     * The key of the chosen database ends the login.
     */
    public void done(String authKey) {
        // The result is stored before dispose, so it is already set once the dialog is gone.
        parent.setResult(authKey);
        parent.dispose();
    }

    /**
     * The key could not be had and the user declined a retry: they may choose or log in again.
     */
    public void done() {
        // Enabling the button again lets the user pick a database again. The failure text goes to
        // the dialog's doneLogin.
        btnChoose.setEnabled(true);
        parent.doneLogin("Database gagal dimuat.");
    }
}
