/*
 * Holds the printer, paper size name and orientation chosen for a print as three independently
 * settable fields, none of which is checked or defaulted here.
 */
package com.galdenix.desktopprintingmain.bl.model;

import javax.print.PrintService;

/**
 * The printer, paper size name and orientation chosen on the dashboard for one print.
 */
public class PrintAttr {

    private PrintService printService;
    private String paperSize;
    /**
     * Orientation is kept as text, so any reader must compare it against the same strings the
     * dashboard sets.
     */
    private String paperOrientation;

    public PrintService getPrintService() {
        return printService;
    }

    public void setPrintService(PrintService printService) {
        this.printService = printService;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public String getPaperOrientation() {
        return paperOrientation;
    }

    public void setPaperOrientation(String paperOrientation) {
        this.paperOrientation = paperOrientation;
    }
}
