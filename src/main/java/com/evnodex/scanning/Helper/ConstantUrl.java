package com.evnodex.scanning.Helper;

public class ConstantUrl {
    /**
     * The endpoint URLs below are built by joining onto this value once, when the class is first
     * loaded. Reassigning url later leaves them unchanged, so a base change must happen before
     * first use or be repeated per endpoint. The system property "scanning.url" sets it, so that
     * runs and tests reach a server on this machine.
     */
    public static  String url = System.getProperty("scanning.url", "http://survey-service.example/scanapp/webservice/");

    public static String Login_Url = url +"wslogin.php";
    public static String counthome_Url = url +"wscounthomedata.php";
    public static String Taluka_Url = url +"wscountjillawisedata.php";
    public static String Village_Url = url +"wscounttalukawisedata.php";

    public static String DateReport_Url = url +"wscountdatewisedata.php";
    public static String DatewiseVillage_Url = url +"wscountdatewisevillagelist.php";
    public static String DatewiseTaluka_Url = url +"wscountdatewisetalukalist.php";

    /**
     * These are key names kept as plain strings. TAG_uUserIMEI has the same text as the UserIMEI
     * key that PrefManager stores under.
     */
    public static String TAG_CODE = "code";
    public static String TAG_LIST = "record";
    public static String TAG_uUserIMEI = "UserIMEI";
    public static String TAG_AppVer = "AppVer";

    public static String TAG_jilla_id = "jilla_id";
    public static String TAG_jilla_name = "jilla_name";
    public static String TAG_taluka_id = "taluka_id";
    public static String TAG_taluka = "taluka";
    public static String TAG_TOTALvillage = "village";
    public static String TAG_total_thok = "total_thok";
    public static String TAG_total_page = "total_page";
    public static String TAG_thokentry_status = "thokentry_status";
    public static String TAG_surveyentry_status = "surveyentry_status";
    public static String TAG_scan_status = "scan_status";
    public static String TAG_qc_status = "qc_status";
    public static String TAG_checklist_status = "checklist_status";
    public static String TAG_upload_status = "upload_status";
}
