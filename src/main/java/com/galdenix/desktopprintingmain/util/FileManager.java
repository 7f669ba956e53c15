package com.galdenix.desktopprintingmain.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * File work of the print jobs: the per-job data folder, the saved data, logo, report and design
 * files, and the design folder chooser.
 */
public class FileManager {

    /**
     * The folder for the per-job files (data, logo and report), made when missing.
     */
    public static File getDataDir() {
        // This resolves to ~/.beedtp/data. mkdirs runs on every call, so a deleted folder is made
        // again, and its result is not checked.
        File dataDir = new File(System.getProperty("user.home"), ".beedtp" + File.separator + "data");
        dataDir.mkdirs();
        return dataDir;
    }

    /**
     * A company's report design, "design folder/company/file", where the template check looks.
     */
    public static File getJasperFile(String cmpName, String jasperFile) {
        String rootPath = (String) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_PATH_DESIGN, "");
        // A design folder D, company C and file f give D/C/f.
        return new File(new File(rootPath, cmpName), jasperFile);
    }

    public static void saveData(String path, ObjectNode data) throws IOException {
        new ObjectMapper().writeValue(new File(path), data);
    }

    public static void saveLogo(String path, InputStream inputStream) throws IOException {
        saveFile(path, inputStream);
    }

    /**
     * The old design is replaced by a new file, so its creation time is the download time.
     */
    public static void saveJasper(String path, InputStream inputStream) throws IOException {
        saveFile(path, inputStream);
    }

    private static void saveFile(String path, InputStream inputStream) throws IOException {
        File file = new File(path);
        // Files.copy without REPLACE_EXISTING throws when the target already exists, so the old
        // file is deleted first.
        Files.deleteIfExists(file.toPath());
        // The stream is not closed here; the caller still owns it.
        Files.copy(inputStream, file.toPath());
    }

    public static void saveReport(JasperPrint jasperPrint, String path) throws JRException {
        // Exports the report as PDF to the given path.
        JasperExportManager.exportReportToPdfFile(jasperPrint, path);
    }

    /**
     * Gives "yyyy-MM-dd HH:mm:ss", or an empty text when the file cannot be read.
     */
    public static String getFileCreationTime(File file) {
        try {
            BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
            // The time is formatted in the local time zone. A file system without creation times
            // gives a default instead, often the last-modified time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(attributes.creationTime().toMillis()));
        } catch (IOException ex) {
            return "";
        }
    }

    /**
     * Lets the user pick a folder, starting at current; null when the chooser is cancelled.
     */
    public static String showDialogChooser(File current) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // A null current folder opens the chooser at the user's default folder.
        chooser.setCurrentDirectory(current);
        chooser.setDialogTitle("Pilih Lokasi Desain");
        // A null parent centers the chooser on the screen.
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile().getAbsolutePath();
        }
        return null;
    }
}
