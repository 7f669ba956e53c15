/*
 * Drives the fetch of print requests end to end against the local server that Harness starts.
 * Results are checked only through the queue panels, the design file on disk and the dialogs
 * shown. Each test opens a dashboard with start and adds requests through initData on the event
 * thread. It then waits on the queue size, because a fetch finishes later than the call that
 * starts it. Server files and system properties that a test changes are put back in finally
 * blocks, and tearDown's reset closes the windows and empties the print map so that no job carries
 * over.
 */
package com.galdenix.desktopprintingmain;

import static com.galdenix.desktopprintingmain.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The fetch of a print request: the design check, and the retry dialog on failed replies.
 */
class GetDataServiceTest {

    /**
     * Local design that the fetch is expected to fill from the server's templates folder, stored
     * under the design folder and the COMPANY subfolder that Harness sets up.
     */
    private static final Path DESIGN_FILE = DESIGN.resolve(COMPANY).resolve("InvoicePenjualan.jrxml");

    @AfterEach
    void tearDown() {
        reset();
    }

    /**
     * Adds one more request to an open dashboard and blocks until the queue holds size panels.
     * size is the expected total, not an increment, so callers pass the running count, for example
     * 2 and then 3.
     */
    private static void queueAnother(FrmDashboard frmDashboard, String id, int size) {
        edt(() -> {
            frmDashboard.initData(request("sale", id));
            return null;
        });
        waitUntil("job " + size, () -> queue(frmDashboard).size() == size);
    }

    @Test
    void designIsDownloadedWhenMissingOrOlderThanTheServersButNotWhenUpToDate() throws Exception {
        // With no local copy, the first fetch has to download the design.
        Files.deleteIfExists(DESIGN_FILE);
        FrmDashboard frmDashboard = start(request("sale", "1001"));
        waitUntil("job", () -> queue(frmDashboard).size() == 1);
        assertTrue(Files.isRegularFile(DESIGN_FILE));

        Path serverDesign = DATA.resolve("templates").resolve("InvoicePenjualan.jrxml");
        String marker = "<!-- local copy -->";
        // The marker shows whether the local copy was overwritten. It survives while the server
        // copy is dated a day older, and it is gone once the server copy is dated a day newer.
        Files.writeString(DESIGN_FILE, marker, StandardOpenOption.APPEND);
        Files.setLastModifiedTime(serverDesign, FileTime.from(Instant.now().minus(1, ChronoUnit.DAYS)));
        queueAnother(frmDashboard, "1002", 2);
        assertTrue(Files.readString(DESIGN_FILE).endsWith(marker));

        Files.setLastModifiedTime(serverDesign, FileTime.from(Instant.now().plus(1, ChronoUnit.DAYS)));
        // Requesting id 1001 a second time still brings the queue to three, so a repeated id is
        // queued again.
        queueAnother(frmDashboard, "1001", 3);
        assertFalse(Files.readString(DESIGN_FILE).contains(marker));
    }

    @Test
    void failedFetchOffersRetryYesTriesAgainNoCancelsTheJob() throws Exception {
        FrmDashboard frmDashboard = start(request("sale", "7001"));
        Path reports = DATA.resolve("reports.json");
        // Kept so that the finally block can restore reports.json even if a wait times out.
        String original = Files.readString(reports);
        try {
            // The first dialog is only awaited, not pressed. Replacing the first "1002" with
            // "7001" before pressing Ya lets the retry find the job.
            dialog("Gagal memuat data");
            Files.writeString(reports, original.replaceFirst("\"1002\"", "\"7001\""));
            press(dialog("Gagal memuat data"), "Ya");
            waitUntil("job after retry", () -> queue(frmDashboard).size() == 1);
        } finally {
            Files.writeString(reports, original);
        }

        edt(() -> {
            frmDashboard.initData(request("sale", "7002"));
            return null;
        });
        // Answering Tidak drops the failed request, so the print map returns to one entry and only
        // the 7001 panel stays.
        press(dialog("Gagal memuat data"), "Tidak");
        waitUntil("job cancelled", () -> DesktopPrinting.getInstance().getMapSize() == 1);
        assertEquals(1, queue(frmDashboard).size());
    }

    @Test
    void replyWithStatusNotTrueUnknownKeyOrNoLogoEndsInTheRetryDialog() throws Exception {
        // A wrong key fails the fetch. Pressing Tidak with no other job queued closes the whole
        // window.
        FrmDashboard frmDashboard = start("abcdefghsale/1001/kunci-salah");
        press(dialog("Gagal memuat data"), "Tidak");
        waitUntil("window closed", () -> !frmDashboard.isDisplayable());

        // Port 0 lets the system pick a free port. The handler answers every path with status 200
        // and a status field of FALSE, so a well-formed reply that is not true is tested apart
        // from a failed connection.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"FALSE\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Saved before beedtp.api is pointed at this server, and put back in finally.
        String api = System.getProperty("beedtp.api");
        try {
            System.setProperty("beedtp.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            FrmDashboard next = start(request("sale", "1001"));
            press(dialog("Gagal memuat data"), "Tidak");
            waitUntil("window closed", () -> !next.isDisplayable());
        } finally {
            System.setProperty("beedtp.api", api);
            server.stop(0);
        }

        Path logo = DATA.resolve("logo").resolve("1.png");
        Path moved = DATA.resolve("logo").resolve("1.moved");
        // Moving the logo aside makes a request fail that otherwise succeeds; the finally block
        // moves it back.
        Files.move(logo, moved);
        try {
            FrmDashboard third = start(request("sale", "1001"));
            press(dialog("Gagal memuat data"), "Tidak");
            waitUntil("window closed", () -> !third.isDisplayable());
        } finally {
            Files.move(moved, logo);
        }
    }
}
