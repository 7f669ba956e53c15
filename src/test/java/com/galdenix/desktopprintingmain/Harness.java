/*
 * Shared setup and UI helpers for the Swing tests. The static initializer runs once per JVM. It
 * copies stubs/data into a temp folder, starts stubs/server.py on that copy, reads the port from
 * the script's first output line, and then points the beedtp properties and the saved design
 * folder at it. Every test class therefore uses the same server and may edit the copied files. The
 * other helpers send all Swing access through edt so that it runs on the event thread, and
 * waitUntil polls such reads until a condition holds or 40 seconds pass.
 */
package com.galdenix.desktopprintingmain;

import static org.junit.jupiter.api.Assertions.fail;

import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.ui.panel.PnlPrintList;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the server stand-in on a copy of its data, points the program at it, sets a
 * design folder, and finds and presses Swing components the way a user would.
 */
public final class Harness {

    /**
     * Temp copy of stubs/data that the server process serves; tests edit files here and restore
     * them afterwards.
     */
    public static final Path DATA;
    /**
     * Temp folder saved as the design path preference; tests find the downloaded designs in its
     * COMPANY subfolder.
     */
    public static final Path DESIGN;
    public static final String KEY = "kunci-maju-01";
    public static final String COMPANY = "PT Maju Jaya";

    static {
        try {
            DATA = Files.createTempDirectory("stub-data");
            try (Stream<Path> files = Files.walk(Path.of("stubs", "data"))) {
                // Files.walk lists a directory before its contents, so each target directory
                // exists before files are copied into it. For example, stubs/data/logo/1.png
                // becomes DATA/logo/1.png.
                for (Path source : (Iterable<Path>) files::iterator) {
                    Path target = DATA.resolve(Path.of("stubs", "data").relativize(source).toString());
                    if (Files.isDirectory(source)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(source, target);
                    }
                }
            }
            // Port 0 asks the script to choose a port. Its stderr is discarded, and the shutdown
            // hook ends the process when the JVM exits.
            Process stub = new ProcessBuilder("python3", "stubs/server.py", "0", DATA.toString())
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            // readLine blocks until the script prints its first line, and the port is taken as
            // that line's second space-separated word.
            String port = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine().split(" ")[1];
            setServer("http://127.0.0.1:" + port);
            // beedtp.endpoint gets the base URL without the trailing slash that setServer adds to
            // the other two properties.
            System.setProperty("beedtp.endpoint", "http://127.0.0.1:" + port);
            DESIGN = Files.createTempDirectory("design");
            PreferencesHelper.getInstance().save("PREFERENCES_PATH_DESIGN", DESIGN.toString());
        } catch (IOException ex) {
            // A static initializer cannot throw checked exceptions, so an IO failure is rethrown
            // unchecked, and class loading then fails for every test.
            throw new UncheckedIOException(ex);
        }
    }

    private Harness() {
    }

    public static void setServer(String url) {
        System.setProperty("beedtp.api", url + "/");
        System.setProperty("beedtp.provision", url + "/");
    }

    /**
     * Closes every window and empties the queue, and sets the design folder again.
     */
    public static void reset() {
        // DestroyFrm runs for a dashboard that is still displayable before that dashboard is
        // disposed. Every window, dialogs included, is disposed on the event thread.
        edt(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof FrmDashboard && window.isDisplayable()) {
                    FrmDashboard.DestroyFrm();
                }
                window.dispose();
            }
            return null;
        });
        DesktopPrinting.getInstance().resetMapPrintData();
        // Written again because the Local Setting test changes this preference.
        PreferencesHelper.getInstance().save("PREFERENCES_PATH_DESIGN", DESIGN.toString());
    }

    public static String request(String type, String id) {
        // For example, request("sale", "1001") gives "abcdefghsale/1001/kunci-maju-01".
        return "abcdefgh" + type + "/" + id + "/" + KEY;
    }

    /**
     * Opens the dashboard as the program's start does.
     */
    public static FrmDashboard start(String request) {
        return edt(() -> {
            FrmDashboard frmDashboard = FrmDashboard.getInstance(request);
            frmDashboard.setVisible(true);
            return frmDashboard;
        });
    }

    /**
     * Calls the callable directly when already on the event thread, because invokeAndWait throws
     * there. Otherwise it blocks until the callable has run on that thread and hands back its
     * value through the AtomicReference. Any exception comes out as an IllegalStateException.
     */
    public static <T> T edt(Callable<T> callable) {
        AtomicReference<T> result = new AtomicReference<>();
        if (SwingUtilities.isEventDispatchThread()) {
            return uncheck(callable);
        }
        try {
            SwingUtilities.invokeAndWait(() -> result.set(uncheck(callable)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return result.get();
    }

    private static <T> T uncheck(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        // Each poll reads the condition on the event thread and then sleeps 100 ms. After 40
        // seconds, fail throws and ends the loop with what in the message.
        long end = System.currentTimeMillis() + 40000;
        while (!edt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /**
     * Searches the tree depth first. A menu's items sit in its popup menu rather than among its
     * children, so each JMenu is searched through getPopupMenu. A matching container is still
     * searched, so nested matches are returned too. This does not switch to the event thread
     * itself, so callers wrap it in edt.
     */
    public static <T extends Component> List<T> findAll(Container container, Class<T> type, Predicate<T> filter) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && filter.test(type.cast(component))) {
                found.add(type.cast(component));
            }
            if (component instanceof JMenu) {
                found.addAll(findAll(((JMenu) component).getPopupMenu(), type, filter));
            } else if (component instanceof Container) {
                found.addAll(findAll((Container) component, type, filter));
            }
        }
        return found;
    }

    /**
     * Returns the first match in that depth-first order and fails the test when there is none.
     */
    public static <T extends Component> T find(Container container, Class<T> type, Predicate<T> filter) {
        List<T> found = edt(() -> findAll(container, type, filter));
        if (found.isEmpty()) {
            fail("no " + type.getSimpleName() + " found");
        }
        return found.get(0);
    }

    /**
     * Waits for a showing JDialog whose title equals title exactly. If several match, the first in
     * Window.getWindows order is returned.
     */
    public static JDialog dialog(String title) {
        AtomicReference<JDialog> dialog = new AtomicReference<>();
        waitUntil("dialog " + title, () -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    dialog.set((JDialog) window);
                    return true;
                }
            }
            return false;
        });
        return dialog.get();
    }

    /**
     * Checks once without waiting, which suits asserting that a dialog has gone.
     */
    public static boolean isShowing(String title) {
        return edt(() -> Stream.of(Window.getWindows())
                .anyMatch(w -> w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())));
    }

    /**
     * Clicks the button (or menu item) with that text; later, since it may open a modal dialog.
     */
    public static void press(Container container, String text) {
        AbstractButton button = find(container, AbstractButton.class, b -> text.equals(b.getText()));
        SwingUtilities.invokeLater(button::doClick);
    }

    public static void menu(FrmDashboard frmDashboard, String text) {
        JMenuItem item = find(frmDashboard.getJMenuBar(), JMenuItem.class, i -> text.equals(i.getText()));
        SwingUtilities.invokeLater(item::doClick);
    }

    /**
     * One PnlPrintList panel per queued job, found anywhere in the dashboard; the list's length is
     * the queue size the tests wait on.
     */
    public static List<PnlPrintList> queue(FrmDashboard frmDashboard) {
        return edt(() -> findAll(frmDashboard, PnlPrintList.class, p -> true));
    }

    public static int printedCount() {
        // Tests read the files in the PDF folder under the user's home as printed output; a
        // missing folder counts as zero.
        File[] printed = new File(System.getProperty("user.home"), "PDF").listFiles();
        return printed == null ? 0 : printed.length;
    }
}
