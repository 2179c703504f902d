/*
 * Links weather warning codes, carried in a WeatherWarningBean, to enum constants, back to a bean
 * holding the code and its Traditional Chinese name, and to icon drawables. init and getStatus
 * cover the same 22 warnings, so for any listed code getStatus(init(bean)) rebuilds the code and
 * fills in the fixed Chinese label. getStatusResource works on the raw code string and skips the
 * enum entirely. Anything not listed becomes UN_KNOW, or resource 0.
 */
package com.ixrotix.user.bean.enums;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.WeatherWarningBean;

public enum WeatherWarningStatus {

    /**
     * UN_KNOW is the catch-all that init returns for unmatched codes; it has no code, label or
     * icon of its own.
     */
    UN_KNOW,
    /**
     * Constant names match their code strings exactly, but the switches compare literal strings
     * rather than using valueOf or name(), so a new warning needs a case in all three methods.
     */
    WFIREY,   //黃色火災危險警告
    WFIRER,   //紅色火災危險警告
    WRAINA,   //黃色暴雨警告信號
    WRAINR,   //紅色暴雨警告信號
    WRAINB,   //黑色暴雨警告信號
    TC1,      //一號戒備信號
    TC3,      //三號強風信號
    TC8NE,    //八號東北烈風或暴風信號
    TC8SE,    //八號東南烈風或暴風信號
    TC8SW,    //八號西南烈風或暴風信號
    TC8NW,    //八號西北烈風或暴風信號
    TC9,      //九號烈風或暴風風力增強信號
    TC10,     //十號颶風信號
    WFROST,   //霜凍警告
    WHOT,     //酷熱天氣警告
    WCOLD,    //寒冷天氣警告
    WMSGNL,   //強烈季候風信號
    WFNTSA,   //新界北部水浸特別報告
    WL,       //山泥傾瀉警告
    WTCSGNL,  //熱帶氣旋警告信號
    WTMW,     //海嘯警告
    WTS;      //雷暴警告;

    /**
     * Compares the exact, case-sensitive code, so "wraina" or " WRAINA" returns UN_KNOW; a null
     * bean or a null code throws NullPointerException.
     */
    public static WeatherWarningStatus init(WeatherWarningBean weatherWarningBean) {
        switch (weatherWarningBean.getCode()) {
            case "WFIREY":
                return WFIREY;
            case "WFIRER":
                return WFIRER;
            case "WFROST":
                return WFROST;
            case "WHOT":
                return WHOT;
            case "WMSGNL":
                return WMSGNL;
            case "WTCSGNL":
                return WTCSGNL;
            case "WRAINA":
                return WRAINA;
            case "WRAINR":
                return WRAINR;
            case "WRAINB":
                return WRAINB;
            case "WCOLD":
                return WCOLD;
            case "WFNTSA":
                return WFNTSA;
            case "WL":
                return WL;
            case "WTMW":
                return WTMW;
            case "WTS":
                return WTS;
            case "TC1":
                return TC1;
            case "TC3":
                return TC3;
            case "TC8NE":
                return TC8NE;
            case "TC8SE":
                return TC8SE;
            case "TC8SW":
                return TC8SW;
            case "TC8NW":
                return TC8NW;
            case "TC9":
                return TC9;
            case "TC10":
                return TC10;
            // Any code not listed above, e.g. "WXYZ", lands here.
            default:
                return UN_KNOW;
        }
    }

    /**
     * Builds a new bean on every call and sets only code and value. UN_KNOW reaches the default
     * branch and returns the bean with neither field set, and a null status throws
     * NullPointerException.
     */
    public static WeatherWarningBean getStatus(WeatherWarningStatus status) {
        WeatherWarningBean warningBean = new WeatherWarningBean();
        switch (status) {
            case WFIREY:
                warningBean.setCode("WFIREY");
                // Values are fixed Traditional Chinese names that match the comments on the
                // constants; unlike the Context-based labels in the other enums, they do not
                // depend on the device locale.
                warningBean.setValue("黃色火災危險警告");
                break;
            case WFIRER:
                warningBean.setCode("WFIRER");
                warningBean.setValue("紅色火災危險警告");
                break;
            case WFROST:
                warningBean.setCode("WFROST");
                warningBean.setValue("霜凍警告");
                break;
            case WHOT:
                warningBean.setCode("WHOT");
                warningBean.setValue("酷熱天氣警告");
                break;
            case WMSGNL:
                warningBean.setCode("WMSGNL");
                warningBean.setValue("強烈季候風信號");
                break;
            case WTCSGNL:
                warningBean.setCode("WTCSGNL");
                warningBean.setValue("熱帶氣旋警告信號");
                break;
            case WRAINA:
                warningBean.setCode("WRAINA");
                warningBean.setValue("黃色暴雨警告信號");
                break;
            case WRAINR:
                warningBean.setCode("WRAINR");
                warningBean.setValue("紅色暴雨警告信號");
                break;
            case WRAINB:
                warningBean.setCode("WRAINB");
                warningBean.setValue("黑色暴雨警告信號");
                break;
            case WCOLD:
                warningBean.setCode("WCOLD");
                warningBean.setValue("寒冷天氣警告");
                break;
            case WFNTSA:
                warningBean.setCode("WFNTSA");
                warningBean.setValue("新界北部水浸特別報告");
                break;
            case WL:
                warningBean.setCode("WL");
                warningBean.setValue("山泥傾瀉警告");
                break;
            case WTMW:
                warningBean.setCode("WTMW");
                warningBean.setValue("海嘯警告");
                break;
            case WTS:
                warningBean.setCode("WTS");
                warningBean.setValue("雷暴警告");
                break;
            // Signal 8 has four codes, one per direction (NE, SE, SW, NW), and each has its own
            // label here and its own icon in getStatusResource.
            case TC1:
                warningBean.setCode("TC1");
                warningBean.setValue("一號戒備信號");
                break;
            case TC3:
                warningBean.setCode("TC3");
                warningBean.setValue("三號強風信號");
                break;
            case TC8NE:
                warningBean.setCode("TC8NE");
                warningBean.setValue("八號東北烈風或暴風信號");
                break;
            case TC8SE:
                warningBean.setCode("TC8SE");
                warningBean.setValue("八號東南烈風或暴風信號");
                break;
            case TC8SW:
                warningBean.setCode("TC8SW");
                warningBean.setValue("八號西南烈風或暴風信號");
                break;
            case TC8NW:
                warningBean.setCode("TC8NW");
                warningBean.setValue("八號西北烈風或暴風信號");
                break;
            case TC9:
                warningBean.setCode("TC9");
                warningBean.setValue("九號烈風或暴風風力增強信號");
                break;
            case TC10:
                warningBean.setCode("TC10");
                warningBean.setValue("十號颶風信號");
                break;
            default:
                break;
        }
        return warningBean;
    }

    /**
     * Takes the raw code string rather than a constant; e.g. "TC8NE" gives icon_tc8ne. Unmatched
     * codes, including "UN_KNOW", return 0, and a null code throws NullPointerException.
     */
    public static int getStatusResource(String weatherWarningStatus) {
        int resource;
        switch (weatherWarningStatus){
            case "WFIREY":
                resource = R.drawable.icon_wfirey;
                break;
            case "WFIRER":
                resource = R.drawable.icon_wfirer;
                break;
            case "WFNTSA":
                resource = R.drawable.icon_wfntsa;
                break;
            case "WFROST":
                resource = R.drawable.icon_wfrost;
                break;
            case "WMSGNL":
                resource = R.drawable.icon_wmsgnl;
                break;
            case "WTCSGNL":
                resource = R.drawable.icon_wtcsgnl;
                break;
            case "WRAINA":
                resource = R.drawable.icon_wraina;
                break;
            case "WRAINR":
                resource = R.drawable.icon_wrainr;
                break;
            case "WRAINB":
                resource = R.drawable.icon_wrainb;
                break;
            case "WCOLD":
                resource = R.drawable.icon_wcold;
                break;
            case "WL":
                resource = R.drawable.icon_wl;
                break;
            case "WTMW":
                resource = R.drawable.icon_wtmw;
                break;
            case "WHOT":
                resource = R.drawable.icon_whot;
                break;
            case "WTS":
                resource = R.drawable.icon_wts;
                break;
            case "TC1":
                resource = R.drawable.icon_tc1;
                break;
            case "TC3":
                resource = R.drawable.icon_tc3;
                break;
            case "TC8NE":
                resource = R.drawable.icon_tc8ne;
                break;
            case "TC8SE":
                resource = R.drawable.icon_tc8se;
                break;
            case "TC8SW":
                resource = R.drawable.icon_tc8sw;
                break;
            case "TC8NW":
                resource = R.drawable.icon_tc8nw;
                break;
            case "TC9":
                resource = R.drawable.icon_tc9;
                break;
            case "TC10":
                resource = R.drawable.icon_tc10;
                break;
            default:
                // 0 means no icon; it is not a usable resource id, so it must be checked before
                // use.
                resource = 0;
        }
        return resource;
    }
}
