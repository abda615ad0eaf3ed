/*
 * Sends advertisement analytics events and opens an ad's target when it is tapped, all through one
 * shared instance. The three report methods and reportVideoDuration each log one event on the
 * advertisement page, keyed by the ad's position code, id and campaign. Each of them returns
 * silently when the ad is null. handleClick turns the ad's URL into an Intent through Router and
 * starts it, and reportAndHandleClick runs the click report before the navigation. Every method
 * brackets its body with AppMethodBeat enter and exit calls, so each early return repeats the exit
 * call.
 */
package com.lorvonix.biz.advertisement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

public class DefaultAdHandle implements MBAdHandleApi {
    public static final String PAGE_NAME = "advertisement";

    /**
     * Lazy holder: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private final static DefaultAdHandle INSTANCE = new DefaultAdHandle();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DefaultAdHandle() {

    }

    public static DefaultAdHandle getInstance() {
        AppMethodBeat.i(213173);
        DefaultAdHandle instance = Holder.INSTANCE;
        AppMethodBeat.o(213173);
        return instance;
    }

    @Override
    public void reportView(IAdvertisement advertisement) {
        AppMethodBeat.i(213174);
        if (advertisement == null) {
            AppMethodBeat.o(213174);
            return;
        }
        // pageview is logged as a view event, while click and close below are tap events; all
        // three carry the same three parameters and differ only in action and element id.
        YmmLogger.commonLog().page(PAGE_NAME).view().elementId("pageview")
                .param("position_id", advertisement.getPositionCode())
                .param("ad_id", advertisement.getId())
                .param("utmCampaign", advertisement.getUtmCampaign())
                .enqueue();
        AppMethodBeat.o(213174);
    }

    @Override
    public void reportClick(IAdvertisement advertisement) {
        AppMethodBeat.i(213175);
        if (advertisement == null) {
            AppMethodBeat.o(213175);
            return;
        }
        YmmLogger.commonLog().page(PAGE_NAME).tap().elementId("ad_block")
                .param("position_id", advertisement.getPositionCode())
                .param("ad_id", advertisement.getId())
                .param("utmCampaign", advertisement.getUtmCampaign())
                .enqueue();
        AppMethodBeat.o(213175);
    }

    @Override
    public void reportClose(IAdvertisement advertisement) {
        AppMethodBeat.i(213176);
        if (advertisement == null) {
            AppMethodBeat.o(213176);
            return;
        }
        YmmLogger.commonLog().page(PAGE_NAME).tap().elementId("ad_close")
                .param("position_id", advertisement.getPositionCode())
                .param("ad_id", advertisement.getId())
                .param("utmCampaign", advertisement.getUtmCampaign())
                .enqueue();
        AppMethodBeat.o(213176);
    }

    @Override
    public void handleClick(Context context, IAdvertisement advertisement) {
        AppMethodBeat.i(213177);
        // A null or empty URL ends here with no navigation.
        String url = advertisement.getUrl();
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(213177);
            return;
        }
        Intent intent;
        // The prefix check is case-sensitive, so only lower-case http and https links go through
        // UriFactory.web; anything else, including an upper-case HTTPS link, is parsed as it
        // stands and handed to Router.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            Uri uri = UriFactory.web(url, "");
            intent = Router.route(context, uri);
        } else {
            Uri uri = Uri.parse(url);
            intent = Router.route(context, uri);
        }

        // A null Intent from Router means nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
        AppMethodBeat.o(213177);
    }

    @Override
    public void reportAndHandleClick(Context context, IAdvertisement advertisement) {
        AppMethodBeat.i(213178);
        // The report runs first, so the click is logged even when the URL is empty or no Intent
        // comes back.
        reportClick(advertisement);
        handleClick(context, advertisement);
        AppMethodBeat.o(213178);
    }

    public void reportVideoDuration(IAdvertisement advertisement, long duration) {
        AppMethodBeat.i(213179);
        if (advertisement == null) {
            AppMethodBeat.o(213179);
            return;
        }
        // Unlike the other events, no view or tap action is set on this builder; duration is
        // passed through unchanged, in whatever unit the caller measured.
        YmmLogger.commonLog().page(PAGE_NAME).elementId("ad_video")
                .param("position_id", advertisement.getPositionCode())
                .param("ad_id", advertisement.getId())
                .param("utmCampaign", advertisement.getUtmCampaign())
                .param("duration", duration)
                .enqueue();
        AppMethodBeat.o(213179);
    }
}
