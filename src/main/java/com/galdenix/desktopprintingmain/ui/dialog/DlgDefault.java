/*
 * Builds a GridBag panel with an icon, a message label and a button row, and gives the row a
 * positive button. initButton styles a button, sets its action command and wires it to one shared
 * listener. That listener records which command was pressed in result and disposes the dialog.
 * Subclasses add more buttons through the same method.
 */
package com.galdenix.desktopprintingmain.ui.dialog;

import com.galdenix.desktopprintingmain.DesktopPrinting;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.IconUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Message dialog with an icon and one button that closes it.
 */
public class DlgDefault extends javax.swing.JDialog {

    private JLabel lblIcon;
    private JLabel lblMessage;
    private JPanel jPanel1;
    /**
     * Protected so a subclass can add its own buttons to this row through initButton.
     */
    protected JPanel pnlButton;
    protected JButton btnPositive;

    /**
     * BeeConstants.DIALOG_RESULT_POSITIVE or _NEGATIVE after a button closed the dialog, else 0.
     */
    protected int result;

    /**
     * Field initialisers run before the constructor body, so this listener exists by the time
     * initComponents calls initButton.
     */
    private final EventListeners eventListeners = new EventListeners();

    public DlgDefault(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        addListeners();
        setViews();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        lblIcon = new JLabel();
        lblMessage = new JLabel();
        // Must be created before initButton runs further down, because initButton adds the button
        // to this panel.
        pnlButton = new JPanel();
        btnPositive = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(20, 20, 10, 15);
        jPanel1.add(lblIcon, gridBagConstraints);

        lblMessage.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        lblMessage.setForeground(new java.awt.Color(8, 176, 205));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(20, 0, 10, 20);
        jPanel1.add(lblMessage, gridBagConstraints);

        pnlButton.setBackground(new java.awt.Color(255, 255, 255));
        initButton(btnPositive, BeeConstants.DIALOG_COMMAND_POSITIVE);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 15, 20);
        jPanel1.add(pnlButton, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Styles a dialog button, gives it its command and puts it in the button row.
     */
    protected void initButton(JButton button, String command) {
        button.setBackground(new java.awt.Color(8, 176, 205));
        button.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        button.setForeground(new java.awt.Color(255, 255, 255));
        // With no border, no content fill and opaque set, the button paints as a flat block of its
        // background colour.
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setOpaque(true);
        button.setPreferredSize(new java.awt.Dimension(80, 30));
        button.setActionCommand(command);
        // Each button gets the same listener, which tells buttons apart by their action command,
        // not by their source.
        button.addActionListener(eventListeners);
        button.addChangeListener(eventListeners);
        pnlButton.add(button);
    }

    private void addListeners() {
        // Enter presses the positive button, so it sets the positive result and closes the dialog.
        getRootPane().setDefaultButton(btnPositive);
    }

    private void setViews() {
        setIconImage(IconUtil.getInstance().getIconFrame());
    }

    public void setPositivetText(String text) {
        btnPositive.setText(text);
    }

    public void setMessageText(String text) {
        // Wrapping in html and turning newlines into <br> lets the label show several lines. For
        // example, "A\nB" becomes "<html>A<br>B</html>".
        lblMessage.setText("<html>" + text.replace("\n", "<br>") + "</html>");
        // The size is recomputed after the text changes, and the dialog is then centred on the
        // screen.
        pack();
        setLocationRelativeTo(null);
    }

    public void setMessageIcon(Icon icon) {
        lblIcon.setIcon(icon);
        pack();
        setLocationRelativeTo(null);
    }

    private class EventListeners implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // A button with any other command leaves result unchanged but still closes the dialog.
            if (BeeConstants.DIALOG_COMMAND_POSITIVE.equals(e.getActionCommand())) {
                result = BeeConstants.DIALOG_RESULT_POSITIVE;
            } else if (BeeConstants.DIALOG_COMMAND_NEGATIVE.equals(e.getActionCommand())) {
                result = BeeConstants.DIALOG_RESULT_NEGATIVE;
            }
            dispose();
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            // Called on every state change of any dialog button, such as hover or press.
            DesktopPrinting.changeBtnColor((JButton) e.getSource());
        }
    }
}
