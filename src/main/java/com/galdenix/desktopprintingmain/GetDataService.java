/*
 * Carries one print job, its map key and its PrintData, through fetching. start passes the job's
 * type, id and API key to ApiGetBuilder along with this object. The request classes started here
 * also receive this object as parent, so they can call the next step. Each step shows a loading
 * message on the dashboard before it starts its request.
 */
package com.galdenix.desktopprintingmain;

import com.galdenix.desktopprintingmain.bl.api.ApiGetBuilder;
import com.galdenix.desktopprintingmain.bl.api.get.GetLastUpdateJasper;
import com.galdenix.desktopprintingmain.bl.api.get.GetUserData;
import com.galdenix.desktopprintingmain.bl.api.request.RequestJasper;
import com.galdenix.desktopprintingmain.bl.api.request.RequestLogo;
import com.galdenix.desktopprintingmain.bl.model.PrintData;
import com.galdenix.desktopprintingmain.ui.frame.FrmDashboard;
import com.galdenix.desktopprintingmain.util.BeeConstants;
import com.galdenix.desktopprintingmain.util.PreferencesHelper;

public class GetDataService {

    /**
     * This is the job's key in DesktopPrinting's map, used to list the job on the dashboard and to
     * remove it when it is cancelled.
     */
    private final int index;
    private final PrintData printData;

    public GetDataService(int index, PrintData printData) {
        this.index = index;
        this.printData = printData;
    }

    public void start() {
        getData();
    }

    private void getData() {
        ApiGetBuilder.Build(printData.getType(), printData.getId(), printData.getApiKey(), this);
    }

    public String getLogoPath() {
        return printData.getLogo();
    }
    
    public String getDataPath() {
        return printData.getData();
    }
    
    public PrintData getPrintData() {
        return printData;
    }

    public void getUserData() {
        FrmDashboard.getInstance().setLoadingText("Memuat data user");
        new GetUserData(printData.getApiKey(), this).start();
    }

    public void getLastUpdateJasper() {
        String jasperPath = (String) PreferencesHelper.getInstance().get(BeeConstants.PREFERENCES_PATH_DESIGN, "");
        // The jasper check runs only when a design path is saved in preferences. Otherwise loading
        // is hidden and no request starts.
        if (!jasperPath.equals("")) {
            FrmDashboard.getInstance().setLoadingText("Mengecek template jasper");
            new GetLastUpdateJasper(printData.getType(), printData.getApiKey(), this).start();
        } else {
            FrmDashboard.getInstance().hideLoading();
        }
    }

    public void requestJasper() {
        FrmDashboard.getInstance().setLoadingText("Mengunduh template jasper");
        new RequestJasper(printData.getApiKey(), this).start();
    }

    public void requestLogo(String branchId) {
        // A branch id of 7 becomes "?branch_id=7", a query suffix for the logo request, while null
        // gives no suffix.
        if (null == branchId) {
            branchId = "";
        } else {
            branchId = "?branch_id=" + branchId;
        }
        FrmDashboard.getInstance().setLoadingText("Mengunduh file logo");
        new RequestLogo(printData.getApiKey(), branchId, this).start();
    }

    public void addJobToList() {
        FrmDashboard.getInstance().addJobToList(index, printData);
        FrmDashboard.getInstance().hideLoading();
    }

    public void cancelJob() {
        DesktopPrinting.getInstance().removeMapPrintData(index);
        // Once the last job is removed, the dashboard is destroyed.
        if (DesktopPrinting.getInstance().getMapSize() == 0) {
            FrmDashboard.DestroyFrm();
        }
    }
}
