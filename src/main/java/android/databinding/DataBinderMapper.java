/*
 * Maps layout resource ids and view tags to the binding class for each of ten layouts.
 * getDataBinder switches on a layout id and hands the view and component to that layout's binding
 * class, returning null for ids it does not know. getLayoutId turns a tag of the form
 * "layout/<name>_0" into the matching R.layout id, returning 0 for a null or unknown tag; 0
 * matches no case in getDataBinder, which then returns null. convertBrIdToString turns a
 * binding-resource id back into its name through a one-entry table kept in step with BR.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;
    public DataBinderMapper() {
    }
    /**
     * Each case passes the view and component to that layout's static bind method, so adding a
     * layout means adding a case here and a matching tag case in getLayoutId.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                case  com.evnodex.scanning.R.layout.activity_about_us:
                    return com.evnodex.scanning.databinding.ActivityAboutUsBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.activity_conatct:
                    return com.evnodex.scanning.databinding.ActivityConatctBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.activity_date_report:
                    return com.evnodex.scanning.databinding.ActivityDateReportBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.activity_date_wise_taluka:
                    return com.evnodex.scanning.databinding.ActivityDateWiseTalukaBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.activity_date_wise_village:
                    return com.evnodex.scanning.databinding.ActivityDateWiseVillageBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.activity_home:
                    return com.evnodex.scanning.databinding.ActivityHomeBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.activity_taluka:
                    return com.evnodex.scanning.databinding.ActivityTalukaBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.activity_village:
                    return com.evnodex.scanning.databinding.ActivityVillageBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.footer_layout:
                    return com.evnodex.scanning.databinding.FooterLayoutBinding.bind(view, bindingComponent);
                case  com.evnodex.scanning.R.layout.toolbar_main:
                    return com.evnodex.scanning.databinding.ToolbarMainBinding.bind(view, bindingComponent);
        }
        // Reached for any id outside the ten cases, including the 0 that getLayoutId returns for
        // an unknown tag, so callers must check for null.
        return null;
    }
    /**
     * The overload for several root views returns null for every input; none of the ten layouts is
     * bound through it.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * A tag is turned into an id. For example, "layout/activity_home_0" leads to
     * R.layout.activity_home, and a tag such as "layout/activity_home_1" falls through to 0.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0 before hashCode is called, which would otherwise throw.
        if (tag == null) {
            return 0;
        }
        // The hash only picks a case. The equals test inside each case is what decides, because
        // different strings can share a hash; on a mismatch the case breaks and the method returns
        // 0.
        final int code = tag.hashCode();
        switch(code) {
            case 434650220: {
                if(tag.equals("layout/activity_conatct_0")) {
                    return  com.evnodex.scanning.R.layout.activity_conatct;
                }
                break;
            }
            case - 683461688: {
                if(tag.equals("layout/activity_date_wise_village_0")) {
                    return  com.evnodex.scanning.R.layout.activity_date_wise_village;
                }
                break;
            }
            case 1403264818: {
                if(tag.equals("layout/activity_village_0")) {
                    return  com.evnodex.scanning.R.layout.activity_village;
                }
                break;
            }
            case 1472312819: {
                if(tag.equals("layout/toolbar_main_0")) {
                    return  com.evnodex.scanning.R.layout.toolbar_main;
                }
                break;
            }
            case 293647131: {
                if(tag.equals("layout/activity_home_0")) {
                    return  com.evnodex.scanning.R.layout.activity_home;
                }
                break;
            }
            case - 546463334: {
                if(tag.equals("layout/footer_layout_0")) {
                    return  com.evnodex.scanning.R.layout.footer_layout;
                }
                break;
            }
            case - 1177875086: {
                if(tag.equals("layout/activity_date_wise_taluka_0")) {
                    return  com.evnodex.scanning.R.layout.activity_date_wise_taluka;
                }
                break;
            }
            case - 26156885: {
                if(tag.equals("layout/activity_date_report_0")) {
                    return  com.evnodex.scanning.R.layout.activity_date_report;
                }
                break;
            }
            case - 1387655992: {
                if(tag.equals("layout/activity_taluka_0")) {
                    return  com.evnodex.scanning.R.layout.activity_taluka;
                }
                break;
            }
            case 1018757388: {
                if(tag.equals("layout/activity_about_us_0")) {
                    return  com.evnodex.scanning.R.layout.activity_about_us;
                }
                break;
            }
        }
        // 0 means no layout was matched; it is not a valid resource id.
        return 0;
    }
    String convertBrIdToString(int id) {
        // Ids are valid from 0 to sKeys.length - 1. With one key, -1 and 1 both give null, while 0
        // gives "_all".
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * An array index here equals a BR constant, so entry 0 must stay "_all" to match BR._all.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}
