/*
 * Mutable holder passed through the print flow. Callers fill it step by step with setters, and
 * nothing here validates a field or ties one to another.
 */
package com.galdenix.desktopprintingmain.bl.model;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * One queued print job: what to fetch (id, type, apiKey), where its per-job files are stored (logo,
 * data, report) and the filled report once it has been prepared.
 */
public class PrintData {

    private String id;
    private String type;
    private String apiKey;
    private String status;
    /**
     * A primitive int, so it reads 0 until setCode is called, unlike the String fields, which read
     * null.
     */
    private int code;
    private String name;
    private String logo;
    /**
     * Like logo and report, a stored string that other steps read back. This class does not open
     * or check it.
     */
    private String data;
    private String report;
    /**
     * RequestJasper reads this as the company folder when a job downloads its design, so it must
     * be set before that download starts.
     */
    private String cmpName;
    /**
     * null until a caller stores the filled report. Nothing here fills it.
     */
    private JasperPrint jasperPrint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getCmpName() {
        return cmpName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

    public JasperPrint getJasperPrint() {
        return jasperPrint;
    }

    public void setJasperPrint(JasperPrint jasperPrint) {
        this.jasperPrint = jasperPrint;
    }
}
