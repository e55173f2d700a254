// Stand-in for Khalti's MerchantUtil: the tab label of a payment preference value.
package com.khalti.utils;

import java.util.HashMap;

public final class MerchantUtil {
    private MerchantUtil() {
    }

    /** A map with "title" for a known preference value; empty for any other value. */
    public static HashMap<String, Object> getTab(String value) {
        HashMap<String, Object> tab = new HashMap<>();
        String title;
        switch (String.valueOf(value)) {
            case "khalti": title = "Khalti"; break;
            case "ebanking": title = "E-Banking"; break;
            case "mobilebanking": title = "Mobile Banking"; break;
            case "connectips": title = "connectIPS"; break;
            case "sct": title = "SCT Card"; break;
            default: return tab;
        }
        tab.put("title", title);
        return tab;
    }
}
