/*
 * Turns an integer interaction code into a new bottom-bar button view. The switch covers codes 1
 * to 26, one view class each. The shown views return the same code from `getInteraction()` as the
 * case that builds them: 4, 10, 21 and 24. Any other code yields null.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class InteractionFactory {
    /**
     * Each call builds a fresh view on the given context. For example, `create(ctx, 21)` returns a
     * new `IMChatView`, and `create(ctx, 0)` or `create(ctx, 27)` returns null, so callers must
     * check the result.
     */
    public static AbstractInteractionView create(Context context, int interaction) {
        AppMethodBeat.i(223853);
        // Stays null when no case matches, because the switch has no default branch.
        AbstractInteractionView view = null;
        switch (interaction) {
            case 1:
                view = new CallInteractionView(context);
                break;
            case 2:
                view = new PayDepositInteractionView(context);
                break;
            case 3:
                view = new CallForBuyoutPriceInteractionView(context);
                break;
            case 4:
                view = new ImmediateGrabInteractionView(context);
                break;
            case 5:
                view = new CallForDirectionInteractionView(context);
                break;
            case 6:
                view = new PayDirectInteractionView(context);
                break;
            case 7:
                view = new CallPrivacyInteractionView(context);
                break;
            case 8:
                view = new PayDepositPrivacyInteractionView(context);
                break;
            case 9:
                view = new DisplayView(context);
                break;
            case 10:
                view = new ImmediateGrabPrivacyInteractionView(context);
                break;
            case 11:
                view = new AuctionIncreasePriceView(context);
                break;
            case 12:
                view = new ShortDistanceSlideGrabInteractionView(context);
                break;
            case 13:
                view = new ShortDistanceGrabInteractionView(context);
                break;
            case 14:
                view = new BidGrabClapView(context);
                break;
            case 15:
                view = new BidModifyPriceView(context);
                break;
            case 16:
                view = new BidWaitResultView(context);
                break;
            case 17:
                view = new BidHaveOutView(context);
                break;
            case 18:
                view = new BidVerticalFreightTextView(context);
                break;
            case 19:
                view = new ToOrderDetailView(context);
                break;
            case 20:
                view = new AuctionBidView(context);
                break;
            case 21:
                view = new IMChatView(context);
                break;
            case 22:
                view = new CallForPlatformBuyoutPriceInteractionView(context);
                break;
            case 23:
                view = new CallForCustomerInteractionView(context);
                break;
            case 24:
                view = new OfferPriceView(context);
                break;
            case 25:
                view = new DirectOfferPriceView(context);
                break;
            case 26:
                view = new BottomShareView(context);
                break;

        }
        AppMethodBeat.o(223853);
        return view;
    }
}
