/*
 * Starts the program and keeps only one copy of it running through a Unique4j lock. The first
 * start opens the dashboard with its own request. A later start writes its request to the first
 * copy over the lock's stream and exits, and the first copy hands that string to the Swing thread.
 * A lazily made singleton holds the pending print jobs in a map keyed by a running counter. Adding
 * a job builds its PrintData with numbered file paths and starts a GetDataService under the same
 * key.
 */
package com.galdenix.desktopprintingmain;

import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.FileManager;
import com.galdenix.desktopprintingmain.util.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import in.pratanumandal.unique4j.Unique4j;
import in.pratanumandal.unique4j.Unique4jLock;

public class DesktopPrinting {

    private static DesktopPrinting instance;

    /**
     * Starts the program with the print request in args[0], or in menu mode without one. Only one
     * program runs: a later start hands its request to the running one and exits.
     */
    public static void main(String[] args) throws IOException {
        UIHandler.setUI(BeeConstants.UI_WINDOWS);
        String data = args.length > 0 ? args[0] : "";

        Unique4jLock lock = Unique4j.newLock("com.galdenix.desktopprintingmain",
                firstInstance -> {
                    // This runs in the first copy when a later start connects. readUTF pairs with
                    // the writeUTF below, which carries at most 65535 encoded bytes.
                    String request = new DataInputStream(firstInstance.getInputStream()).readUTF();
                    // Swing components are touched only on the event dispatch thread, so the
                    // request is queued there.
                    SwingUtilities.invokeLater(() -> showRequest(request));
                },
                otherInstance -> new DataOutputStream(otherInstance.getOutputStream()).writeUTF(data));
        // This is true only in the copy that got the lock first, and that copy opens the
        // dashboard.
        if (lock.tryLock()) {
            SwingUtilities.invokeLater(() -> FrmDashboard.getInstance(data).setVisible(true));
        } else {
            System.exit(0);
        }
    }

    /**
     * A request from a later start: a new dashboard is made from it when none is shown, else it
     * joins the shown one's queue.
     */
    private static void showRequest(String request) {
        FrmDashboard frmDashboard = FrmDashboard.getInstance(request);
        if (!frmDashboard.isVisible()) {
            frmDashboard.setVisible(true);
        } else if (!request.isEmpty()) {
            // A non-empty request is queued on the shown dashboard, and an empty one is dropped.
            frmDashboard.initData(request);
        }
    }

    public static DesktopPrinting getInstance() {
        if (null == instance) {
            instance = new DesktopPrinting();
        }
        return instance;
    }
    
    public static void changeBtnColor(JButton button) {
        // Disabled buttons keep their colour. Pressed is checked after rollover, so a pressed
        // button under the mouse ends dark blue. With neither state set, the button goes back to
        // the base blue.
        if (button.isEnabled()) {
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();
            if (isRollover) {
                button.setBackground(BeeConstants.BUTTON_LIGHT_BLUE_COLOR);
            }
            if (isPressed) {
                button.setBackground(BeeConstants.BUTTON_DARK_BLUE_COLOR);
            }
            if (!isRollover && !isPressed) {
                button.setBackground(BeeConstants.BUTTON_BLUE_COLOR);
            }
        }
    }

    /**
     * This is the last key handed out. It grows by one per added job and is not reset by removal
     * or reset, so keys are not reused.
     */
    private int counter = 0;
    private Map<Integer, PrintData> mapPrintData = new HashMap<>();

    public void addMapPrintData(String id, String type, String apiKey) {
        PrintData printData = null;
        try {
            printData = createPrintData(id, type, apiKey);
            counter++;
            mapPrintData.put(counter, printData);
        } finally {
            new GetDataService(counter, printData).start();
        }
    }

    public void removeMapPrintData(int key) {
        mapPrintData.remove(key);
    }

    public void resetMapPrintData() {
        mapPrintData.clear();
    }

    public int getMapSize() {
        return mapPrintData.size();
    }

    /**
     * Returns the map itself, so a caller's changes alter the job list.
     */
    public Map<Integer, PrintData> getMapPrintData() {
        return mapPrintData;
    }

    private PrintData createPrintData(String id, String type, String apiKey) {
        PrintData printData = new PrintData();
        String jasperFile = BeeConstants.getInstance().getMapJasperFile().get(type);
        printData.setId(id);
        printData.setType(type);
        printData.setApiKey(apiKey);
        printData.setStatus("Pending");
        // counter is raised only after this returns, so counter + 1 equals the map key. With
        // counter 0, the code is 1 and the files are logo1.jpg, data1.json and report1.pdf in the
        // data directory.
        printData.setCode(counter + 1);
        printData.setName(BeeConstants.getInstance().getMapTemplateTitle().get(jasperFile));
        printData.setLogo(FileManager.getDataDir().getAbsolutePath() + File.separator + "logo" + (counter + 1) + ".jpg");
        printData.setData(FileManager.getDataDir().getAbsolutePath() + File.separator + "data" + (counter + 1) + ".json");
        printData.setReport(FileManager.getDataDir().getAbsolutePath() + File.separator + "report" + (counter + 1) + ".pdf");
        return printData;
    }
}
