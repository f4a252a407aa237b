package com.zalvelio.sportwatch.ble.encslib.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * The apps whose notifications go to the watch, each with its ANCS category id. Calls and SMS
 * reach the watch through EncsNotifier's own receiver, so their apps are not listed here.
 */
public final class NotifyFilter {
    /** ANCS category ids: 0 other, 4 social. */
    private static final int CATEGORY_OTHER = 0;
    private static final int CATEGORY_SOCIAL = 4;

    private static NotifyFilter instance;
    private final Map<String, Integer> categories = new HashMap<>();

    private NotifyFilter() {
        categories.put("com.tencent.mm", CATEGORY_SOCIAL);
        categories.put("com.tencent.mobileqq", CATEGORY_SOCIAL);
        categories.put("com.linkedin.android", CATEGORY_SOCIAL);
        categories.put("jp.naver.line.android", CATEGORY_SOCIAL);
        categories.put("com.whatsapp", CATEGORY_SOCIAL);
        categories.put("com.skype.raider", CATEGORY_SOCIAL);
    }

    public static synchronized NotifyFilter getInstance() {
        if (instance == null) {
            instance = new NotifyFilter();
        }
        return instance;
    }

    public boolean isPackageEnabled(String packageName) {
        return categories.containsKey(packageName);
    }

    public int getCategoryId(String packageName) {
        Integer category = categories.get(packageName);
        return category == null ? CATEGORY_OTHER : category;
    }
}
