// Stand-in for Google's ads-consent SDK (see ConsentInformation): the consent states.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
