/*
 * Answers whether one device-type code has the feature of a numeric category, using a fixed set of
 * accepted codes per category; it keeps no state, so calls need no order and can come from any
 * thread. Taken together, category 0 accepts "200" and "201"; categories 1, 4, 7 and 8 accept
 * "200"; category 2 accepts the widest set; categories 5, 9, 10 and 11 accept "203" to "209",
 * "300" and "501"; categories 12 and 13 drop "501"; category 14 drops "300" as well; categories 3
 * and 6 accept nothing.
 */
package net.solreren.wecare.bitmap;

/**
 * Tells whether a device type has the feature of a given category.
 * Unknown categories and unlisted types have no feature.
 */
public class DeviceTypeChecker {

    /**
     * Returns true only when deviceType exactly equals one of the codes listed as true under the
     * category, with no trimming, parsing or leading zeros, so " 200" or "0200" is not accepted.
     * For a category from 0 to 14 a null deviceType throws NullPointerException, because a
     * switch on a String reads it first. Any other category returns false without reading the
     * string.
     */
    public static boolean hasFeature(int category, String deviceType) {
        // Every branch here and in the inner switches ends in a return, so no category falls
        // through into the next. A new case must also return, or it runs on into the following
        // label.
        switch (category) {
            // Accepts only "200" and "201".
            case 0:
                // Example: hasFeature(0, "201") returns true here, while hasFeature(0, "203")
                // falls to default and returns false.
                switch (deviceType) {
                    case "200":
                        return true;
                    case "201":
                        return true;
                    default:
                        return false;
                }
            // Accepts only "200". Listed codes that return false act exactly like unlisted ones,
            // so they can be dropped or added without changing any result.
            case 1:
                // Example: hasFeature(1, "300") hits its listed case and returns false, the same
                // result that an unlisted "999" gets from default.
                switch (deviceType) {
                    case "200":
                        return true;
                    case "201":
                        return false;
                    case "203":
                        return false;
                    case "208":
                        return false;
                    case "209":
                        return false;
                    case "300":
                        return false;
                    default:
                        return false;
                }
            // This is the widest set: "200", "201", "203" to "209", "300" and "501". "202" is
            // missing from the list, so it is not accepted here or in any other category.
            case 2:
                // The only category holding both the "200"/"201" pair and the "203" to "501"
                // group, so a device passes here if it passes any other category.
                switch (deviceType) {
                    case "200":
                        return true;
                    case "201":
                        return true;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "300":
                        return true;
                    case "501":
                        return true;
                    // Example: hasFeature(2, "202") ends here and returns false.
                    default:
                        return false;
                }
            // Every branch returns false, so this category accepts nothing and matches an unknown
            // category.
            case 3:
                // Any string, listed or not, returns false, so hasFeature(3, x) is false for every
                // non-null x.
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return false;
                    case "208":
                        return false;
                    case "209":
                        return false;
                    default:
                        return false;
                }
            // Same result as category 1: only "200".
            case 4:
                switch (deviceType) {
                    case "200":
                        return true;
                    case "201":
                        return false;
                    case "203":
                        return false;
                    case "208":
                        return false;
                    case "209":
                        return false;
                    case "300":
                        return false;
                    default:
                        return false;
                }
            // Accepts "203" to "209", "300" and "501", and refuses "200" and "201". Categories 9,
            // 10 and 11 use the same set, so a change meant for all of them must be made in each
            // one.
            case 5:
                // Example: hasFeature(5, "200") returns false here, while hasFeature(2, "200")
                // returns true, so these two sets differ only in "200" and "201".
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "300":
                        return true;
                    case "501":
                        return true;
                    default:
                        return false;
                }
            // Like category 3, it accepts nothing.
            case 6:
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return false;
                    case "208":
                        return false;
                    case "209":
                        return false;
                    default:
                        return false;
                }
            // Only "200", the same as categories 1, 4 and 8.
            case 7:
                // Same result as categories 1, 4 and 8, but "300" is not listed here; it reaches
                // default and still returns false.
                switch (deviceType) {
                    case "200":
                        return true;
                    case "201":
                        return false;
                    case "203":
                        return false;
                    case "208":
                        return false;
                    case "209":
                        return false;
                    default:
                        return false;
                }
            // Only "200".
            case 8:
                switch (deviceType) {
                    case "200":
                        return true;
                    case "201":
                        return false;
                    case "203":
                        return false;
                    case "208":
                        return false;
                    case "209":
                        return false;
                    default:
                        return false;
                }
            // Same set as category 5.
            case 9:
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "300":
                        return true;
                    case "501":
                        return true;
                    default:
                        return false;
                }
            // Same set as category 5.
            case 10:
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "300":
                        return true;
                    case "501":
                        return true;
                    default:
                        return false;
                }
            // Same set as category 5.
            case 11:
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "300":
                        return true;
                    case "501":
                        return true;
                    default:
                        return false;
                }
            // Like category 5, but "501" is refused, so the set is "203" to "209" and "300".
            case 12:
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "300":
                        return true;
                    case "501":
                        // The single difference from categories 5, 9, 10 and 11: hasFeature(12,
                        // "501") returns false where hasFeature(5, "501") returns true.
                        return false;
                    default:
                        return false;
                }
            // Same set as category 12.
            case 13:
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "300":
                        return true;
                    case "501":
                        return false;
                    default:
                        return false;
                }
            // Narrower than category 12: "300" is not listed and falls to default, so only "203"
            // to "209" are accepted.
            case 14:
                switch (deviceType) {
                    case "200":
                        return false;
                    case "201":
                        return false;
                    case "203":
                        return true;
                    case "204":
                        return true;
                    case "205":
                        return true;
                    case "206":
                        return true;
                    case "207":
                        return true;
                    case "208":
                        return true;
                    case "209":
                        return true;
                    case "501":
                        return false;
                    // Example: hasFeature(14, "300") ends here and returns false, while
                    // hasFeature(13, "300") returns true.
                    default:
                        return false;
                }
            // Categories outside 0 to 14, negative values included, never accept any code.
            default:
                return false;
        }
    }

}
