// Stand-in for the InMobi SDK: no network, no fill.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
