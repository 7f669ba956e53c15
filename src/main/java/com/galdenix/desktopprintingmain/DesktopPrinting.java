package com.galdenix.desktopprintingmain;

import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.FileManager;

import java.awt.Color;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;

/**
 * Process-wide holder of queued print jobs, keyed by a running counter that starts at 1 and is
 * never reused after a removal.
 */
public class DesktopPrinting {

    private static DesktopPrinting instance;

    /**
     * Lazy singleton with no synchronization; two threads calling first at once could each build
     * an instance.
     */
    public static DesktopPrinting getInstance() {
        if (null == instance) {
            instance = new DesktopPrinting();
        }
        return instance;
    }
    
    /**
     * Sets the background from the model's rollover and pressed flags; a disabled button keeps
     * whatever colour it already had.
     */
    public static void changeBtnColor(JButton button) {
        if (button.isEnabled()) {
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();
            if (isRollover) {
                button.setBackground(new Color(8, 198, 255));
            }
            // Checked after rollover so that pressed wins when both flags are set.
            if (isPressed) {
                button.setBackground(new Color(8, 152, 179));
            }
            if (!isRollover && !isPressed) {
                button.setBackground(new Color(8, 176, 205));
            }
        }
    }

    private int counter = 0;
    private Map<Integer, PrintData> mapPrintData = new HashMap<>();

    /**
     * Builds the job, stores it under the next counter value, then starts its fetch.
     */
    public void addMapPrintData(String id, String type, String apiKey) {
        PrintData printData = null;
        try {
            // createPrintData reads counter before the increment, so codes and file names use
            // counter + 1, matching the key used below.
            printData = createPrintData(id, type, apiKey);
            counter++;
            mapPrintData.put(counter, printData);
        } finally {
            // Runs in finally, so if createPrintData throws, the service still starts with the old
            // counter and a null PrintData, and the exception propagates afterwards.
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
     * Returns the live map, not a copy; callers' changes affect the queue.
     */
    public Map<Integer, PrintData> getMapPrintData() {
        return mapPrintData;
    }

    private PrintData createPrintData(String id, String type, String apiKey) {
        PrintData printData = new PrintData();
        // An unknown type yields a null template file, and then a null name.
        String jasperFile = (String) BeeConstants.getInstance().getMapJasperFile().get(type);
        printData.setId(id);
        printData.setType(type);
        printData.setApiKey(apiKey);
        printData.setStatus("Pending");
        printData.setCode(counter + 1);
        printData.setName((String) BeeConstants.getInstance().getMapTemplateTitle().get(jasperFile));
        // Per-job file names carry the job number, e.g. with counter 2 the files are logo3.jpg,
        // data3.json and report3.pdf in the data directory.
        printData.setLogo(FileManager.getDataDir().getAbsolutePath() + File.separator + "logo" + (counter + 1) + ".jpg");
        printData.setData(FileManager.getDataDir().getAbsolutePath() + File.separator + "data" + (counter + 1) + ".json");
        printData.setReport(FileManager.getDataDir().getAbsolutePath() + File.separator + "report" + (counter + 1) + ".pdf");
        return printData;
    }
}
