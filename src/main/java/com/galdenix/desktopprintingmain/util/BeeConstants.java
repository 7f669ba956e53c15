/*
 * Holds the fixed settings of the desktop printing program: icon and dialog codes, paper sizes in
 * inches and millimetres, button colours, preference keys, print-type codes, report template file
 * names, template titles and server URLs built on one endpoint. The static constants are used
 * directly. A lazily created shared instance builds three lookup maps from them: print type or
 * template file to URL, print type to template file, and template file to title. getInstance
 * creates that instance on first call and reuses it until resetInstance clears it, while the two
 * static paper lists pair labels with size strings by index.
 */
package com.galdenix.desktopprintingmain.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class BeeConstants {

	public static final String PROGRAM_VERSION = "2.7.1";
	/**
	 * Read once from the beedtp.endpoint system property when the class initialises, with the
	 * given default used when that property is not set; every URL_REQUEST_ constant below is this
	 * value with a path appended.
	 */
	public static final String API_ENDPOINT = System.getProperty("beedtp.endpoint", "https://api.printing.example");

	/**
	 * Icon codes are distinct plain ints from 1 to 10; nothing in this class ties them to images.
	 */
	public static final int ICON_PRINT = 1;
	public static final int ICON_SAVE = 2;
	public static final int ICON_ERROR = 3;
	public static final int ICON_WARNING = 4;
	public static final int ICON_INFO = 5;
	public static final int ICON_HELP = 6;
	public static final int ICON_SUCCESS = 7;
	public static final int ICON_CIRCLE = 8;
	public static final int ICON_VIEW = 9;
	public static final int ICON_REMOVE = 10;

	/**
	 * Numeric results 1 and 2 are kept apart from the DIALOG_COMMAND_ strings further down, which
	 * carry the same positive/negative split as text.
	 */
	public static final int DIALOG_RESULT_POSITIVE = 1;
	public static final int DIALOG_RESULT_NEGATIVE = 2;

	/**
	 * Each inch width is the millimetre width below divided by 25.4, given to two decimals, e.g.
	 * 210 / 25.4 = 8.2677 gives 8.27, so a size change must update both forms together.
	 */
	public static final double PAPER_F4_WIDTH_INCH = 8.27D;
	public static final double PAPER_A4_WIDTH_INCH = 8.27D;
	public static final double PAPER_A5_WIDTH_INCH = 8.27D;
	public static final double PAPER_A5_CONTINUOUS_WIDTH_INCH = 8.27D;
	public static final double PAPER_B5_WIDTH_INCH = 6.93D;
	public static final double PAPER_DEMY_WIDTH_INCH = 8.42D;

	public static final int PAPER_F4_WIDTH_MM = 210;
	public static final int PAPER_A4_WIDTH_MM = 210;
	public static final int PAPER_A5_WIDTH_MM = 210;
	public static final int PAPER_A5_CONTINUOUS_WIDTH_MM = 210;
	public static final int PAPER_B5_WIDTH_MM = 176;
	public static final int PAPER_DEMY_WIDTH_MM = 214; //DEMY

	/**
	 * Heights follow the same mm / 25.4 rule, e.g. 297 / 25.4 = 11.69 for A4 and 330 / 25.4 =
	 * 12.99 for F4; A5 and A5 continuous share identical numbers.
	 */
	public static final double PAPER_F4_HEIGHT_INCH = 12.99D;
	public static final double PAPER_A4_HEIGHT_INCH = 11.69D;
	public static final double PAPER_A5_HEIGHT_INCH = 5.83D;
	public static final double PAPER_A5_CONTINUOUS_HEIGHT_INCH = 5.83D;
	public static final double PAPER_B5_HEIGHT_INCH = 9.84D;
	public static final double PAPER_DEMY_HEIGHT_INCH = 5.39D;

	public static final int PAPER_F4_HEIGHT_MM = 330;
	public static final int PAPER_A4_HEIGHT_MM = 297;
	public static final int PAPER_A5_HEIGHT_MM = 148;
	public static final int PAPER_A5_CONTINUOUS_HEIGHT_MM = 148;
	public static final int PAPER_B5_HEIGHT_MM = 250;
	public static final int PAPER_DEMY_HEIGHT_MM = 137; //DEMY

	public static final int PAPER_POS_HEIGHT_MM = 1;

	/**
	 * Each button hue comes in three shades: blue lowers its green and blue parts for the dark
	 * shade (176, 205 to 152, 179) and raises them for the light one, while red varies only its
	 * red part, 230 base, 200 dark and 255 light.
	 */
	public static final Color BUTTON_BLUE_COLOR		  = new Color(  8, 176, 205);
	public static final Color BUTTON_RED_COLOR		    = new Color(230,   0,   0);

	public static final Color BUTTON_DARK_BLUE_COLOR	= new Color(  8, 152, 179);
	public static final Color BUTTON_DARK_RED_COLOR	  = new Color(200,   0,   0);

	public static final Color BUTTON_LIGHT_BLUE_COLOR	= new Color(  8, 198, 255);
	public static final Color BUTTON_LIGHT_RED_COLOR	= new Color(255,   0,   0);

	public static final String DIALOG_COMMAND_POSITIVE = "DIALOG_COMMAND_POSITIVE";
	public static final String DIALOG_COMMAND_NEGATIVE = "DIALOG_COMMAND_NEGATIVE";

	/**
	 * Each preference key string equals its constant name; changing the string changes the key
	 * that is looked up, so a value stored under the old string is no longer reached through it.
	 */
	public static final String PREFERENCES_PATH_DESIGN 			= "PREFERENCES_PATH_DESIGN";
	public static final String PREFERENCES_PRINTER_NAME 		= "PREFERENCES_PRINTER_NAME";

	public static final String PREFERENCES_PAPER_SIZE 			= "PREFERENCES_PAPER_SIZE";
	public static final String PREFERENCES_DOWNLOAD_HISTORY = "PREFERENCES_DOWNLOAD_HISTORY";

	public static final String PREFERENCES_CUSTOM_WIDTH = "PREFERENCES_CUSTOM_WIDTH";
	public static final String PREFERENCES_CUSTOM_HEIGHT = "PREFERENCES_CUSTOM_HEIGHT";
	
	public static final String UI_WINDOWS = "Windows";
	public static final String UI_NIMBUS  = "Nimbus";

	public static final String PRINT_ORIENTATION_POTRAIT 	 = "potrait";
	public static final String PRINT_ORIENTATION_LANDSCAPE = "landscape";

	/**
	 * Short lowercase print-type codes serve as keys in mapJasperUrl and mapJasperFile.
	 */
	public static final String PRINT_TYPE_SALE_INVOICE 	 = "sale";
	public static final String PRINT_TYPE_SQ 					   = "sq";
	public static final String PRINT_TYPE_SO 					   = "so";
	public static final String PRINT_TYPE_DEO 					 = "deo";
	public static final String PRINT_TYPE_DELI				   = "deli";
	public static final String PRINT_TYPE_SRET  				 = "sret";
	public static final String PRINT_TYPE_SREQ  				 = "sreq";
	public static final String PRINT_TYPE_PREQ  			 	 = "preq";
	public static final String PRINT_TYPE_PO  					 = "po";
	public static final String PRINT_TYPE_PRCV  				 = "prcv";
	public static final String PRINT_TYPE_PURC  				 = "purc";
	public static final String PRINT_TYPE_PURCDFA 			 = "purcdfa";
	public static final String PRINT_TYPE_PRET  				 = "pret";
	public static final String PRINT_TYPE_SALE_PID 			 = "salepid";
	public static final String PRINT_TYPE_SALE_SURAT_JALAN = "suratjalan";
	public static final String PRINT_TYPE_SALE_FAKTUR_PAJAK= "fakturpajak";
	public static final String PRINT_TYPE_STTR  				 = "sttr";
	public static final String PRINT_TYPE_SADJ  				 = "sadj";
	public static final String PRINT_TYPE_SOUT  				 = "sout";
	public static final String PRINT_TYPE_SIN     			 = "sin";
	public static final String PRINT_TYPE_RCV     			 = "rcv";
	public static final String PRINT_TYPE_PAY     			 = "pay";
	/**
	 * CADJ and CSTR are not put into any of the three maps, so a get with either code returns
	 * null.
	 */
	public static final String PRINT_TYPE_CADJ			     = "cadj";
	public static final String PRINT_TYPE_CSTR			     = "cstr";


	/**
	 * Display labels for paper choices; getListPaper returns them in its own order, not in the
	 * order declared here.
	 */
	public static final String PAPER_SIZE_F4 					            = "Kertas F4";
	public static final String PAPER_SIZE_A4 					            = "Kertas A4";
	public static final String PAPER_SIZE_A5 					            = "Kertas A5";
	public static final String PAPER_SIZE_A5_CONTINUOUS 		        = "Kertas A5 (continuous)";
	public static final String PAPER_SIZE_B5 					            = "Kertas B5";
	public static final String PAPER_SIZE_DEMY 					          = "Kertas Demy";
	public static final String PAPER_SIZE_CUSTOM 				          = "Kertas Custom";
	public static final String FILE_LOGO 						              = "logo.png";
	public static final String FILE_DATA 						              = "data.json";
	public static final String FILE_REPORT 						            = "report.pdf";

	/**
	 * SADJ, SIN and SOUT name the same template file, so wherever these names are used as map keys
	 * they collapse into a single entry.
	 */
	public static final String FILE_JASPER_SALE_INVOICE 				  = "InvoicePenjualan.jrxml";
	public static final String FILE_JASPER_SO 						        = "InvoiceOrderPenjualan.jrxml";
	public static final String FILE_JASPER_SQ 				            = "InvoicePenawaranPenjualan.jrxml";
	public static final String FILE_JASPER_DEO 	 			            = "InvoiceOrderPengiriman.jrxml";
	public static final String FILE_JASPER_DELI 	 		            = "InvoicePengiriman.jrxml";
	public static final String FILE_JASPER_SRET							      = "InvoiceReturPenjualan.jrxml";
	public static final String FILE_JASPER_SREQ							      = "InvoicePermintaanStock.jrxml";
	public static final String FILE_JASPER_PREQ							      = "InvoicePermintaanPembelian.jrxml";
	public static final String FILE_JASPER_PO							        = "InvoiceOrderPembelian.jrxml";
	public static final String FILE_JASPER_PRCV							      = "InvoicePenerimaanPembelian.jrxml";
	public static final String FILE_JASPER_PURC 						      = "InvoicePembelian.jrxml";
	public static final String FILE_JASPER_PURCDFA 						    = "InvoicePembelianAsetTetap.jrxml";
	public static final String FILE_JASPER_PRET 						      = "InvoiceReturPembelian.jrxml";
	public static final String FILE_JASPER_SALE_PID 					    = "InvoicePIDPenjualan.jrxml";
	public static final String FILE_JASPER_SALE_SURAT_JALAN			  = "SuratJalan.jrxml";
	public static final String FILE_JASPER_SALE_FAKTUR_PAJAK		  = "FakturPajak.jrxml";
	public static final String FILE_JASPER_STTR							      = "InvoiceMutasiStock.jrxml";
	public static final String FILE_JASPER_SADJ							      = "InvoiceSAdj.jrxml";
	public static final String FILE_JASPER_SIN							      = "InvoiceSAdj.jrxml";
	public static final String FILE_JASPER_SOUT							      = "InvoiceSAdj.jrxml";
	public static final String FILE_JASPER_RCV							      = "InvoicePenerimaanPembayaran.jrxml";
	public static final String FILE_JASPER_PAY							      = "InvoicePembayaran.jrxml";

	public static final String TITLE_TEMPLATE_SALE_INVOICE				 = "Invoice Penjualan";
	public static final String TITLE_TEMPLATE_SO							   = "Invoice Order Penjualan";
	public static final String TITLE_TEMPLATE_SQ							   = "Invoice Penawaran Penjualan";
	public static final String TITLE_TEMPLATE_DEO							 = "Invoice Order Pengiriman";
	public static final String TITLE_TEMPLATE_DELI						 = "Invoice Pengiriman";
	public static final String TITLE_TEMPLATE_SRET						 = "Invoice Retur Penjualan";
	public static final String TITLE_TEMPLATE_SREQ						 = "Invoice Permintaan Stock";
	public static final String TITLE_TEMPLATE_PREQ						 = "Invoice Permintaan Pembelian";
	public static final String TITLE_TEMPLATE_PO							 = "Invoice Order Pembelian";
	public static final String TITLE_TEMPLATE_PRCV						 = "Invoice Penerimaan Pembelian";
	public static final String TITLE_TEMPLATE_PURC						 = "Invoice Pembelian";
	public static final String TITLE_TEMPLATE_PURCDFA				   = "Invoice Pembelian Aset Tetap";
	public static final String TITLE_TEMPLATE_PRET						 = "Invoice Retur Pembelian";
	public static final String TITLE_TEMPLATE_SALE_PID 				 = "Invoice PID Penjualan";
	public static final String TITLE_TEMPLATE_SALE_SURAT_JALAN = "Surat Jalan";
	public static final String TITLE_TEMPLATE_SALE_FAKTUR_PAJAK = "Faktur Pajak";
	public static final String TITLE_TEMPLATE_STTR						 = "Invoice Mutasi Stock";
	/**
	 * The SOUT and SIN titles have no key of their own in mapTemplateTitle, because their template
	 * file name is the SADJ one, which maps to the SADJ title.
	 */
	public static final String TITLE_TEMPLATE_SOUT						 = "Invoice Stock Keluar";
	public static final String TITLE_TEMPLATE_SIN							 = "Invoice Stock Masuk";
	public static final String TITLE_TEMPLATE_SADJ						 = "Invoice Penyesuaian Stock";
	public static final String TITLE_TEMPLATE_RCV							 = "Invoice Penerimaan Pembayaran";
	public static final String TITLE_TEMPLATE_PAY							 = "Invoice Pembayaran";

	/**
	 * Built from API_ENDPOINT when this class is loaded, so the "beedtp.endpoint" setting must be
	 * in place before then.
	 */
	public static final String URL_REQUEST_IMAGE_LOGO = API_ENDPOINT + "/api/v1/logoinv";
	/**
	 * The four sale documents share the salejrxml path and differ only in the type query
	 * parameter.
	 */
	public static final String URL_REQUEST_JASPER_SALE_INVOICE = API_ENDPOINT + "/api/v1/salejrxml?type=invoice";
	public static final String URL_REQUEST_JASPER_SALE_PID  = API_ENDPOINT + "/api/v1/salejrxml?type=invoicepid";
	public static final String URL_REQUEST_JASPER_SALE_SURAT_JALAN = API_ENDPOINT + "/api/v1/salejrxml?type=suratjalan";
	public static final String URL_REQUEST_JASPER_SALE_FAKTUR_PAJAK = API_ENDPOINT + "/api/v1/salejrxml?type=fakturpajak";
	public static final String URL_REQUEST_JASPER_SO          = API_ENDPOINT + "/api/v1/sojrxml";
	public static final String URL_REQUEST_JASPER_SQ          = API_ENDPOINT + "/api/v1/sqjrxml";
	public static final String URL_REQUEST_JASPER_DEO         = API_ENDPOINT + "/api/v1/deojrxml";
	public static final String URL_REQUEST_JASPER_DELI        = API_ENDPOINT + "/api/v1/delijrxml";
	public static final String URL_REQUEST_JASPER_SRET        = API_ENDPOINT + "/api/v1/sretjrxml";
	public static final String URL_REQUEST_JASPER_PREQ        = API_ENDPOINT + "/api/v1/preqjrxml";
	public static final String URL_REQUEST_JASPER_PO          = API_ENDPOINT + "/api/v1/pojrxml";
	public static final String URL_REQUEST_JASPER_PRCV        = API_ENDPOINT + "/api/v1/prcvjrxml";
	public static final String URL_REQUEST_JASPER_PURC        = API_ENDPOINT + "/api/v1/purcjrxml";
	public static final String URL_REQUEST_JASPER_PURCDFA     = API_ENDPOINT + "/api/v1/purcdfajrxml";
	public static final String URL_REQUEST_JASPER_PRET        = API_ENDPOINT + "/api/v1/pretjrxml";
	public static final String URL_REQUEST_JASPER_SREQ        = API_ENDPOINT + "/api/v1/sreqjrxml";
	public static final String URL_REQUEST_JASPER_STTR        = API_ENDPOINT + "/api/v1/sttrjrxml";
	public static final String URL_REQUEST_JASPER_SADJ        = API_ENDPOINT + "/api/v1/sadjjrxml";
	/**
	 * SIN and SOUT reuse the SADJ path, so all three print types resolve to the same URL.
	 */
	public static final String URL_REQUEST_JASPER_SIN         = API_ENDPOINT + "/api/v1/sadjjrxml";
	public static final String URL_REQUEST_JASPER_SOUT        = API_ENDPOINT + "/api/v1/sadjjrxml";
	public static final String URL_REQUEST_JASPER_RCV         = API_ENDPOINT + "/api/v1/rcvjrxml";
	public static final String URL_REQUEST_JASPER_PAY         = API_ENDPOINT + "/api/v1/payjrxml";
	
	/**
	 * Shared instance, null until the first getInstance call and again after resetInstance.
	 */
	private static BeeConstants instance;

	/**
	 * Dropping the cached instance makes the next getInstance build fresh maps; maps that callers
	 * already fetched from the old instance stay as they were.
	 */
	public static void resetInstance() {
		BeeConstants.instance = null;
	}

	/**
	 * Creates the instance on first use, then returns that same object on every call until
	 * resetInstance is called.
	 */
	public static BeeConstants getInstance() {
		if (null == BeeConstants.instance)
			BeeConstants.instance = new BeeConstants();

		return BeeConstants.instance;
	}

	/**
	 * Returns a new array on each call, so a caller may change it without affecting others. Index
	 * i matches getListPaperSize for the first six labels, and the seventh, Kertas Custom, has no
	 * size string.
	 */
	public static String[] getListPaper(){
		return new String[] {
				PAPER_SIZE_A4, PAPER_SIZE_A5, PAPER_SIZE_A5_CONTINUOUS,
				PAPER_SIZE_B5, PAPER_SIZE_F4, PAPER_SIZE_DEMY,
				PAPER_SIZE_CUSTOM
		};
	}

	/**
	 * Same order as getListPaper, e.g. index 4 is Kertas F4 and 210 x 330 mm, matching
	 * PAPER_F4_WIDTH_MM and PAPER_F4_HEIGHT_MM; this list holds six entries, one fewer than the
	 * labels.
	 */
	public static String[] getListPaperSize(){
		return new String[] {"210 x 297 mm", "210 x 148 mm",
				"210 x 148 mm", "176 x 250 mm", "210 x 330 mm",
				"214 x 137 mm"
		};
	}

	/**
	 * Filled once by the constructor. The getters hand out these same HashMaps, so a change made
	 * through one caller's reference is seen by every later user of the shared instance.
	 */
	private Map<String, String> mapJasperUrl;
	private Map<String, String> mapJasperFile;
	private Map<String, String> mapTemplateTitle;

	/**
	 * Public, so an instance made here rather than through getInstance gets its own separate maps.
	 */
	public BeeConstants() {
		initMap();
	}

	/**
	 * Each map is filled only from the static constants, never from another map, so the order of
	 * these three calls does not matter.
	 */
	private void initMap(){
		initMapJasperUrl();
		initMapJasperFile();
		initMaptemplateTitle();
	}

	/**
	 * Holds both print-type codes and template file names as keys, so one map answers either kind
	 * of lookup; the two key sets never clash because the codes lack the .jrxml suffix. For
	 * example, "po" and "InvoiceOrderPembelian.jrxml" both give API_ENDPOINT + "/api/v1/pojrxml".
	 */
	private void initMapJasperUrl(){
		mapJasperUrl = new HashMap<>();
		mapJasperUrl.put(PRINT_TYPE_DELI	,	URL_REQUEST_JASPER_DELI);
		mapJasperUrl.put(PRINT_TYPE_DEO	,	URL_REQUEST_JASPER_DEO);
		mapJasperUrl.put(PRINT_TYPE_PO	,	URL_REQUEST_JASPER_PO);
		mapJasperUrl.put(PRINT_TYPE_PRCV	,	URL_REQUEST_JASPER_PRCV);
		mapJasperUrl.put(PRINT_TYPE_PREQ	,	URL_REQUEST_JASPER_PREQ);
		mapJasperUrl.put(PRINT_TYPE_PRET	,	URL_REQUEST_JASPER_PRET);
		mapJasperUrl.put(PRINT_TYPE_PURC	,	URL_REQUEST_JASPER_PURC);
		mapJasperUrl.put(PRINT_TYPE_PURCDFA	,	URL_REQUEST_JASPER_PURCDFA);
		mapJasperUrl.put(PRINT_TYPE_SADJ	,	URL_REQUEST_JASPER_SADJ);
		mapJasperUrl.put(PRINT_TYPE_SALE_FAKTUR_PAJAK	,	URL_REQUEST_JASPER_SALE_FAKTUR_PAJAK);
		mapJasperUrl.put(PRINT_TYPE_SALE_INVOICE	,	URL_REQUEST_JASPER_SALE_INVOICE);
		mapJasperUrl.put(PRINT_TYPE_SALE_PID	,	URL_REQUEST_JASPER_SALE_PID);
		mapJasperUrl.put(PRINT_TYPE_SALE_SURAT_JALAN	,	URL_REQUEST_JASPER_SALE_SURAT_JALAN);
		mapJasperUrl.put(PRINT_TYPE_SIN	,	URL_REQUEST_JASPER_SIN);
		mapJasperUrl.put(PRINT_TYPE_SO	,	URL_REQUEST_JASPER_SO);
		mapJasperUrl.put(PRINT_TYPE_SOUT	,	URL_REQUEST_JASPER_SOUT);
		mapJasperUrl.put(PRINT_TYPE_SQ	,	URL_REQUEST_JASPER_SQ);
		mapJasperUrl.put(PRINT_TYPE_SREQ	,	URL_REQUEST_JASPER_SREQ);
		mapJasperUrl.put(PRINT_TYPE_SRET	,	URL_REQUEST_JASPER_SRET);
		mapJasperUrl.put(PRINT_TYPE_STTR	,	URL_REQUEST_JASPER_STTR);
		mapJasperUrl.put(PRINT_TYPE_RCV	,	URL_REQUEST_JASPER_RCV);
		mapJasperUrl.put(PRINT_TYPE_PAY	,	URL_REQUEST_JASPER_PAY);

		// The SADJ, SIN and SOUT file-name keys are one string, so the later puts overwrite the
		// earlier one with the same URL and leave a single entry.
		mapJasperUrl.put(FILE_JASPER_DELI  	,	URL_REQUEST_JASPER_DELI );
		mapJasperUrl.put(FILE_JASPER_DEO	,	URL_REQUEST_JASPER_DEO);
		mapJasperUrl.put(FILE_JASPER_PO		,	URL_REQUEST_JASPER_PO);
		mapJasperUrl.put(FILE_JASPER_PRCV	,	URL_REQUEST_JASPER_PRCV);
		mapJasperUrl.put(FILE_JASPER_PREQ	,	URL_REQUEST_JASPER_PREQ);
		mapJasperUrl.put(FILE_JASPER_PRET	,	URL_REQUEST_JASPER_PRET);
		mapJasperUrl.put(FILE_JASPER_PURC	,	URL_REQUEST_JASPER_PURC);
		mapJasperUrl.put(FILE_JASPER_PURCDFA,	URL_REQUEST_JASPER_PURCDFA );
		mapJasperUrl.put(FILE_JASPER_SADJ	,	URL_REQUEST_JASPER_SADJ);
		mapJasperUrl.put(FILE_JASPER_SALE_FAKTUR_PAJAK	,	URL_REQUEST_JASPER_SALE_FAKTUR_PAJAK);
		mapJasperUrl.put(FILE_JASPER_SALE_INVOICE	,	URL_REQUEST_JASPER_SALE_INVOICE    	);
		mapJasperUrl.put(FILE_JASPER_SALE_PID	,	URL_REQUEST_JASPER_SALE_PID  );
		mapJasperUrl.put(FILE_JASPER_SALE_SURAT_JALAN	,	URL_REQUEST_JASPER_SALE_SURAT_JALAN);
		mapJasperUrl.put(FILE_JASPER_SIN	,	URL_REQUEST_JASPER_SIN      );
		mapJasperUrl.put(FILE_JASPER_SO		,	URL_REQUEST_JASPER_SO	  );
		mapJasperUrl.put(FILE_JASPER_SOUT	,	URL_REQUEST_JASPER_SOUT    	);
		mapJasperUrl.put(FILE_JASPER_SQ		,	URL_REQUEST_JASPER_SQ	  );
		mapJasperUrl.put(FILE_JASPER_SREQ	,	URL_REQUEST_JASPER_SREQ   	);
		mapJasperUrl.put(FILE_JASPER_SRET	,	URL_REQUEST_JASPER_SRET   	);
		mapJasperUrl.put(FILE_JASPER_STTR	,	URL_REQUEST_JASPER_STTR   	);
		mapJasperUrl.put(FILE_JASPER_RCV	,	URL_REQUEST_JASPER_RCV   	);
		mapJasperUrl.put(FILE_JASPER_PAY	,	URL_REQUEST_JASPER_PAY   	);

	}

	/**
	 * Every print type keyed in mapJasperUrl gets a template file here as well, with sin, sout and
	 * sadj all pointing at the same file.
	 */
	private void initMapJasperFile(){
		mapJasperFile = new HashMap<>();
		mapJasperFile.put(PRINT_TYPE_DELI	,	FILE_JASPER_DELI);
		mapJasperFile.put(PRINT_TYPE_DEO	,	FILE_JASPER_DEO);
		mapJasperFile.put(PRINT_TYPE_PO		,	FILE_JASPER_PO);
		mapJasperFile.put(PRINT_TYPE_PRCV	,	FILE_JASPER_PRCV);
		mapJasperFile.put(PRINT_TYPE_PREQ	,	FILE_JASPER_PREQ);
		mapJasperFile.put(PRINT_TYPE_PRET	,	FILE_JASPER_PRET);
		mapJasperFile.put(PRINT_TYPE_PURC	,	FILE_JASPER_PURC);
		mapJasperFile.put(PRINT_TYPE_PURCDFA,	FILE_JASPER_PURCDFA);
		mapJasperFile.put(PRINT_TYPE_SADJ	,	FILE_JASPER_SADJ);
		mapJasperFile.put(PRINT_TYPE_SALE_FAKTUR_PAJAK	,	FILE_JASPER_SALE_FAKTUR_PAJAK);
		mapJasperFile.put(PRINT_TYPE_SALE_INVOICE	,	FILE_JASPER_SALE_INVOICE);
		mapJasperFile.put(PRINT_TYPE_SALE_PID	,	FILE_JASPER_SALE_PID);
		mapJasperFile.put(PRINT_TYPE_SALE_SURAT_JALAN	,	FILE_JASPER_SALE_SURAT_JALAN);
		mapJasperFile.put(PRINT_TYPE_SIN	,	FILE_JASPER_SIN);
		mapJasperFile.put(PRINT_TYPE_SO		,	FILE_JASPER_SO);
		mapJasperFile.put(PRINT_TYPE_SOUT	,	FILE_JASPER_SOUT);
		mapJasperFile.put(PRINT_TYPE_SQ		,	FILE_JASPER_SQ);
		mapJasperFile.put(PRINT_TYPE_SREQ	,	FILE_JASPER_SREQ);
		mapJasperFile.put(PRINT_TYPE_SRET	,	FILE_JASPER_SRET);
		mapJasperFile.put(PRINT_TYPE_STTR	,	FILE_JASPER_STTR);
		mapJasperFile.put(PRINT_TYPE_RCV	,	FILE_JASPER_RCV);
		mapJasperFile.put(PRINT_TYPE_PAY	,	FILE_JASPER_PAY);
	}

	/**
	 * Keyed by template file name, not by print type, so a title lookup from a print type first
	 * goes through mapJasperFile: "po" gives InvoiceOrderPembelian.jrxml, which then gives Invoice
	 * Order Pembelian.
	 */
	private void initMaptemplateTitle(){
		mapTemplateTitle = new HashMap<>();
		mapTemplateTitle.put(FILE_JASPER_DELI	,	TITLE_TEMPLATE_DELI);
		mapTemplateTitle.put(FILE_JASPER_DEO	,	TITLE_TEMPLATE_DEO);
		mapTemplateTitle.put(FILE_JASPER_PO		,	TITLE_TEMPLATE_PO);
		mapTemplateTitle.put(FILE_JASPER_PRCV	,	TITLE_TEMPLATE_PRCV);
		mapTemplateTitle.put(FILE_JASPER_PREQ	,	TITLE_TEMPLATE_PREQ);
		mapTemplateTitle.put(FILE_JASPER_PRET	,	TITLE_TEMPLATE_PRET);
		mapTemplateTitle.put(FILE_JASPER_PURC	,	TITLE_TEMPLATE_PURC);
		mapTemplateTitle.put(FILE_JASPER_PURCDFA,	TITLE_TEMPLATE_PURCDFA);
		mapTemplateTitle.put(FILE_JASPER_SADJ	,	TITLE_TEMPLATE_SADJ);
		mapTemplateTitle.put(FILE_JASPER_SALE_FAKTUR_PAJAK	,	TITLE_TEMPLATE_SALE_FAKTUR_PAJAK);
		mapTemplateTitle.put(FILE_JASPER_SALE_INVOICE	,	TITLE_TEMPLATE_SALE_INVOICE);
		mapTemplateTitle.put(FILE_JASPER_SALE_PID	,	TITLE_TEMPLATE_SALE_PID);
		mapTemplateTitle.put(FILE_JASPER_SALE_SURAT_JALAN	,	TITLE_TEMPLATE_SALE_SURAT_JALAN);
		mapTemplateTitle.put(FILE_JASPER_SO		,	TITLE_TEMPLATE_SO);
		mapTemplateTitle.put(FILE_JASPER_SQ		,	TITLE_TEMPLATE_SQ);
		mapTemplateTitle.put(FILE_JASPER_SREQ	,	TITLE_TEMPLATE_SREQ);
		mapTemplateTitle.put(FILE_JASPER_SRET	,	TITLE_TEMPLATE_SRET);
		mapTemplateTitle.put(FILE_JASPER_STTR	,	TITLE_TEMPLATE_STTR);
		mapTemplateTitle.put(FILE_JASPER_RCV	,	TITLE_TEMPLATE_RCV);
		mapTemplateTitle.put(FILE_JASPER_PAY	,	TITLE_TEMPLATE_PAY);
	}

	public Map<String, String> getMapJasperFile() {
		return mapJasperFile;
	}

	public Map<String, String> getMapTemplateTitle() {
		return mapTemplateTitle;
	}

	public Map<String, String> getMapJasperUrl() {
		return mapJasperUrl;
	}

}
