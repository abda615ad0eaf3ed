/*
 * Maps a set of advertisement position codes for the running app. It returns them as given when
 * Utils.isYMMApp() is true, otherwise it translates each one through a fixed table into a new
 * array of the same length.
 */
package com.lorvonix.biz.advertisement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;

public class AdPositionCodeUtil {
    public static int[] adPosCodeConvert(int... positionCode) {
        AppMethodBeat.i(213125);
        if (Utils.isYMMApp()) {
            AppMethodBeat.o(213125);
            // Returns the caller's own array, not a copy.
            return positionCode;
        } else {
            int[] newPositionCode = new int[positionCode.length];
            for (int i = 0; i < positionCode.length; i++) {
                newPositionCode[i] = getHcbPosCode(positionCode[i]);
            }
            AppMethodBeat.o(213125);
            return newPositionCode;
        }
    }

    /**
     * Known codes map to fixed values, e.g. 106 gives 22082 and 170 gives 2224, so {106, 999}
     * becomes {22082, -1}.
     */
    private static int getHcbPosCode(int positionCode) {
        AppMethodBeat.i(213126);
        switch (positionCode) {
            case 106:
                AppMethodBeat.o(213126);
                return 22082;
            case 110:
                AppMethodBeat.o(213126);
                return 22022;
            case 112:
                AppMethodBeat.o(213126);
                return 22080;
            case 113:
            case 209:
                // 113 and 209 share a result that also depends on the client type: 22015 when
                // getAppClientType() is 7, otherwise 20019.
                if (ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7) {
                    AppMethodBeat.o(213126);
                    return 22015;
                }
                AppMethodBeat.o(213126);
                return 20019;
            case 117:
                AppMethodBeat.o(213126);
                return 22025;
            case 120:
                AppMethodBeat.o(213126);
                return 22033;
            case 170:
                AppMethodBeat.o(213126);
                return 2224;
            case 171:
                AppMethodBeat.o(213126);
                return 2225;
            case 201:
                AppMethodBeat.o(213126);
                return 20034;
            case 202:
                AppMethodBeat.o(213126);
                return 20003;
            case 204:
                AppMethodBeat.o(213126);
                return 20032;
            case 208:
                AppMethodBeat.o(213126);
                return 20014;
            case 232:
                AppMethodBeat.o(213126);
                return 2017;
            // 704 maps to -2, which differs from the -1 every unlisted code gets.
            case 704:
                AppMethodBeat.o(213126);
                return -2;
            // 2013 and 2218 pass through unchanged, unlike the other listed codes.
            case 2013:
                AppMethodBeat.o(213126);
                return 2013;
            case 2218:
                AppMethodBeat.o(213126);
                return 2218;
            // Any code not listed, including negatives and 0, becomes -1.
            default:
                AppMethodBeat.o(213126);
                return -1;
        }
    }
}
