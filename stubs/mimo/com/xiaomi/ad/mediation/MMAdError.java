// Stand-in for the Xiaomi Mimo ad mediation SDK: only the members this project calls. Loads fail
// for an empty position id and succeed otherwise; banner and splash show a solid-colour placeholder.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_NO_POSITION = -100;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * The error a load gets for a missing position id, or null when there is one.
     */
    public static MMAdError checkPosition(String posId) {
        return posId == null || posId.isEmpty() ? new MMAdError(LOAD_NO_POSITION, "empty position id") : null;
    }
}
