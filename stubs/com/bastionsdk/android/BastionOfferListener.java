// Stand-in for the Bastion offers SDK's listener interface.
package com.bastionsdk.android;

public interface BastionOfferListener {

	void onRedeemOffer(Offer offer);
}
