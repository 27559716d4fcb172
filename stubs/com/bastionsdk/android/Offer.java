// Stand-in for the Bastion offers SDK's Offer, which no registry here serves.
package com.bastionsdk.android;

public class Offer {
}
